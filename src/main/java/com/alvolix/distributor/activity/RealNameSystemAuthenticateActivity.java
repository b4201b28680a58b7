/*
 * Collects a name and an ID number for real-name verification and hands them to
 * UploadIdentityCardActivity in a Bundle. The next button's enabled state follows the rule set up
 * in initView. A CommonEvent flagged "PersonInfo", received on the main thread, closes this
 * screen, so a later step in the flow can dismiss it.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.util.InputTextHelper;
import com.alvolix.distributor.util.NavUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameSystemAuthenticateActivity extends FastTitleActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_idnumber)
    EditText mEtIdnumber;
    @BindView(R.id.sbt_next)
    SuperButton mSbtNext;

    @Override
    public int getContentLayout() {
        return R.layout.activity_realnamesystemauthenticate;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // The button is enabled by a 15- or 18-character ID together with a name of at least
        // 2 characters.
        InputTextHelper.with(this)
                .addView(mEtIdnumber)
                .addView(mEtName)
                .setMain(mSbtNext)
                .setListener(helper -> (mEtIdnumber.getText().toString().length() == 15
                        ||
                        mEtIdnumber.getText().toString().length() == 18) &&
                        mEtName.getText().toString().length() >= 2)
                .build();
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("实名认证");
    }

    /**
     * This flag is read by FastTitleActivity, and onMainEventBus receives events only while the
     * activity is registered with EventBus.
     */
    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent messageEvent) {

        // Events with any other flag, or with a null flag, are ignored; equals is called on the
        // literal, so a null flag does not throw.
        if ("PersonInfo".equals(messageEvent.getFlag())) {
            mContext.finish();
        }
    }

    @OnClick(R.id.sbt_next)
    public void onViewClicked() {
        // Navigation happens only when NavUtils.isSingleClick() returns true.
        if (NavUtils.isSingleClick()){
            // Both values are trimmed before they are passed on, so surrounding spaces never reach
            // the next screen. The receiving screen has to read the same "name" and "idNumber"
            // keys.
            String idNumber = mEtIdnumber.getText().toString().trim();
            String name = mEtName.getText().toString().trim();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("idNumber", idNumber);
            ActivityUtils.startActivity(bundle, UploadIdentityCardActivity.class);
        }
    }
}
