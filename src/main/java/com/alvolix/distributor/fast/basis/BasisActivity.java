package com.alvolix.distributor.fast.basis;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvolix.distributor.fast.i.IFastRefreshView;
import com.alvolix.distributor.fast.util.PuddingUtil;
import com.alvolix.distributor.fast.util.eventbusutils.EventBusUtils;
import com.alvolix.distributor.fast.util.eventbusutils.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类. onCreate runs, in this order: beforeSetContentView, the content view from
 * getContentLayout (wrapped in a SmartRefreshLayout for an IFastRefreshView), ButterKnife,
 * applySystemBarDrawable, beforeInitView, initView, EventBus registration (if isEventBusEnable),
 * loadData.
 */
public abstract class BasisActivity extends AppCompatActivity {

    protected Activity mContext;
    protected View mContentView;
    protected Unbinder mUnBinder;

    /** Layout of the screen. */
    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public void beforeSetContentView() {
    }

    public void beforeInitView(Bundle savedInstanceState) {
    }

    /** Loads the screen's data; called once after initView. */
    public void loadData() {
    }

    /** Whether this screen is registered with EventBus while it exists. */
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * A screen that styles the system bars itself does it here and returns false; true leaves
     * them as the theme has them.
     */
    public boolean applySystemBarDrawable() {
        return true;
    }

    /** Sticky EventMessages, delivered on the main thread. */
    public void onReceiveStickyEvent(EventMessage event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventMessage(EventMessage event) {
        onReceiveStickyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        beforeSetContentView();
        mContentView = createContentView(getLayoutInflater());
        SmartRefreshLayout refreshLayout = null;
        if (this instanceof IFastRefreshView) {
            refreshLayout = new SmartRefreshLayout(this);
            refreshLayout.addView(mContentView, new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(refreshLayout);
        } else {
            setContentView(mContentView);
        }
        mUnBinder = ButterKnife.bind(this);
        if (refreshLayout != null) {
            // The listener is set first, so a screen may replace it in setRefreshLayout.
            refreshLayout.setOnRefreshListener((IFastRefreshView) this);
            ((IFastRefreshView) this).setRefreshLayout(refreshLayout);
        }
        applySystemBarDrawable();
        beforeInitView(savedInstanceState);
        initBaseView();
        initView(savedInstanceState);
        afterInitView();
        if (isEventBusEnable()) {
            EventBusUtils.register(this);
        }
        loadData();
    }

    /** The screen's own view: getContentLayout inflated. */
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(getContentLayout(), (ViewGroup) findViewById(android.R.id.content), false);
    }

    /** For the bases: views of their own, set up between beforeInitView and initView. */
    protected void initBaseView() {
    }

    /** For the bases: set-up that needs what initView has prepared. */
    protected void afterInitView() {
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }

    public void showPuddingSuccessView(String message) {
        PuddingUtil.showSuccess(this, message);
    }

    public void showPuddingWarnView(String message) {
        PuddingUtil.showWarn(this, message);
    }

    public void showPuddingErrorView(String message) {
        PuddingUtil.showError(this, message);
    }
}
