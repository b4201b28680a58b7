/*
 * Shows the worker's real-name verification status, taken from the "id" intent extra.
 * beforeSetContentView stores the value in workerAuth before the views exist. initView then maps
 * it to a status text, a hint, an icon and the next button's visibility. Only the failed state
 * shows the button, which reopens the verification form and closes this screen.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;

public class RealNameSystemAuthenticateStatusActivity extends FastTitleActivity {

    /**
     * 2 认证中  3 认证未通过  4 认证已通过，骑手可接单  5 已认证  6已失效
     */

    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.sbt_next)
    SuperButton mSbtNext;
    /**
     * Read from the intent extras before the content view is set, and used by initView after the
     * views are bound.
     */
    private int workerAuth;
    private WorkerInfoModle workerInfoModle;


    @Override
    public int getContentLayout() {
        return R.layout.activity_realnamesystemauthenticatestatus;
    }

    @Override
    public void beforeSetContentView() {
        // Bundle.getInt returns 0 when the "id" key is absent, and 0 matches no case in initView.
        workerAuth = getIntent().getExtras().getInt("id");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        KLog.json("骑手状态:  " + workerAuth);
        // Values with no case, for example 0 or 1, leave the texts, icon and button as the layout
        // defines them.
        switch (workerAuth) {

            case 2://认证中
                mTvStatus.setText("认证中");
                mTvHint.setText("请耐心等待1~3个工作日");
                mSbtNext.setVisibility(View.GONE);
                GlideManager.loadCircleImg(R.mipmap.ic_waiting, mIvStatus, R.mipmap.ic_waiting);
                break;
            case 3://认证未通过
                // Cases 3 and 6 set no hint, so mTvHint keeps its layout text.
                mTvStatus.setText("认证未通过");
                mSbtNext.setVisibility(View.VISIBLE);
                GlideManager.loadCircleImg(R.mipmap.ic_fail, mIvStatus, R.mipmap.ic_fail);
                break;
            // Case 4 falls through to case 5, so a value of 4 or 5 shows the same passed state.
            case 4://通过
            case 5://已认证
                mTvStatus.setText("认证已通过");
                mTvHint.setText("可以接单咯");
                mSbtNext.setVisibility(View.GONE);
                GlideManager.loadCircleImg(R.mipmap.ic_success, mIvStatus, R.mipmap.ic_success);
                break;
            case 6://已失效
                mTvStatus.setText("已失效");
                mSbtNext.setVisibility(View.GONE);
                GlideManager.loadCircleImg(R.mipmap.ic_fail, mIvStatus, R.mipmap.ic_fail);
                break;

        }


    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("实名认证");
    }


    @OnClick(R.id.sbt_next)
    public void onViewClicked() {
        if (NavUtils.isSingleClick()){
            // Because this screen finishes when the form opens, going back from the form skips
            // this status page.
            ActivityUtils.startActivity(RealNameSystemAuthenticateActivity.class);
            mContext.finish();
        }
    }
}
