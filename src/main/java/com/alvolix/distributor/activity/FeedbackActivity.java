/*
 * Feedback form. A filter limits the length of the text, and on submit the text is trimmed and
 * rejected with an error banner when empty. Otherwise it is sent through CallServer together with
 * a waiting message. On success the screen shows a confirmation and closes one second later; on
 * failure it shows the server's error text.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.widget.MaxTextLengthLimitFilter;

public class FeedbackActivity extends FastTitleActivity {

    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.sbt_submit)
    SuperButton mSbtSubmit;
    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("意见反馈");
    }

    /**
     * Filter array built when the activity object is constructed and applied to the edit text in
     * initView; 256 is the limit passed to the project's filter.
     */
    MaxTextLengthLimitFilter[] filters = {new MaxTextLengthLimitFilter(this,256)};

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtFeedback.setFilters(filters);
    }

    @OnClick(R.id.sbt_submit)
    public void onViewClicked() {
        String feedbackContent = mEtFeedback.getText().toString().trim();
        // Because the text is trimmed first, input of only spaces counts as empty and sends
        // nothing.
        if (StringUtils.isEmpty(feedbackContent)) {
            showPuddingErrorView("请输入意见反馈");
            return;
        }
        submitFeedbackContent(feedbackContent);
    }

    private void submitFeedbackContent(String feedbackContent) {
        LauEntityRequest request = ApiClient.submitFeedbackContentRequest(feedbackContent);
        CallServer.getInstance().request(0, mContext, request, (requestWhat, response) -> {
            if (response.isSucceed()) {
                showPuddingSuccessView("意见反馈成功!");
                // Finishing is delayed by 1000 ms, so the success banner stays visible until the
                // screen closes.
                ViewUtils.runOnUiThreadDelayed(() -> mContext.finish(), 1000);
            } else {
                showPuddingErrorView(response.error());
            }
        }, false, true, "正在提交意见,请稍等...");
    }
}
