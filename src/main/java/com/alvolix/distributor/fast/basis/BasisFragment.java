package com.alvolix.distributor.fast.basis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvolix.distributor.fast.util.PuddingUtil;
import com.alvolix.distributor.fast.util.eventbusutils.EventBusUtils;
import com.alvolix.distributor.fast.util.eventbusutils.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类. onCreateView runs beforeSetContentView and builds the view from
 * getContentLayout; onViewCreated then runs ButterKnife, applySystemBarDrawable, beforeInitView,
 * initView, EventBus registration (if isEventBusEnable) and loadData.
 */
public abstract class BasisFragment extends Fragment {

    /** The host Activity. */
    protected Activity mContext;
    protected View mContentView;
    protected Unbinder mUnBinder;

    /** Layout of the fragment. */
    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public void beforeSetContentView() {
    }

    public void beforeInitView(Bundle savedInstanceState) {
    }

    /** Loads the fragment's data; called once its view is set up. */
    public void loadData() {
    }

    /** Whether this fragment is registered with EventBus while its view exists. */
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * A fragment that styles the system bars itself does it here and returns false; true leaves
     * them as they are.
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeSetContentView();
        mContentView = createContentView(inflater, container);
        return mContentView;
    }

    /** The fragment's own view: getContentLayout inflated. */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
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

    /** For the bases: views of their own, set up between beforeInitView and initView. */
    protected void initBaseView() {
    }

    /** For the bases: set-up that needs what initView has prepared. */
    protected void afterInitView() {
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroyView();
    }

    public void showPuddingSuccessView(String message) {
        PuddingUtil.showSuccess(getActivity(), message);
    }

    public void showPuddingWarnView(String message) {
        PuddingUtil.showWarn(getActivity(), message);
    }

    public void showPuddingErrorView(String message) {
        PuddingUtil.showError(getActivity(), message);
    }
}
