/*
 * Process-wide registry holding the Application and a set of pluggable controls that shared
 * screens read back, for example the HttpRequestControl used by the paged lists. getInstance
 * creates the single manager lazily with double-checked locking. The Application is static and is
 * set by init, separately from the instance. Each control is stored by its setter, which replaces
 * any earlier value. Every control starts as null and stays null until set, so its getter returns
 * null before setup.
 */
package com.alvolix.distributor.fast;

import android.app.Application;

import com.alvolix.distributor.fast.i.ActivityDispatchEventControl;
import com.alvolix.distributor.fast.i.ActivityFragmentControl;
import com.alvolix.distributor.fast.i.ActivityKeyEventControl;
import com.alvolix.distributor.fast.i.DefaultRefreshHeader;
import com.alvolix.distributor.fast.i.FastObserverControl;
import com.alvolix.distributor.fast.i.FastRecyclerViewControl;
import com.alvolix.distributor.fast.i.HttpRequestControl;
import com.alvolix.distributor.fast.i.LoadMoreFoot;
import com.alvolix.distributor.fast.i.LoadingDialog;
import com.alvolix.distributor.fast.i.MultiStatusView;
import com.alvolix.distributor.fast.i.QuitAppControl;
import com.alvolix.distributor.fast.i.TitleBarViewControl;
import com.alvolix.distributor.fast.i.ToastControl;

/**
 * FastLib 全局配置: the Application and the controls that App registers. Setters return the
 * manager for chaining.
 */
public class FastManager {

    /**
     * volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * manager.
     */
    private static volatile FastManager sInstance;
    /**
     * Static, unlike the controls, so init can run before getInstance creates the manager, and the
     * value does not depend on the instance.
     */
    private static Application mApplication;

    private LoadMoreFoot mLoadMoreFoot;
    private FastRecyclerViewControl mFastRecyclerViewControl;
    private MultiStatusView mMultiStatusView;
    private LoadingDialog mLoadingDialog;
    private DefaultRefreshHeader mDefaultRefreshHeader;
    private TitleBarViewControl mTitleBarViewControl;
    private ActivityFragmentControl mActivityFragmentControl;
    private ActivityKeyEventControl mActivityKeyEventControl;
    private ActivityDispatchEventControl mActivityDispatchEventControl;
    private HttpRequestControl mHttpRequestControl;
    private FastObserverControl mFastObserverControl;
    private QuitAppControl mQuitAppControl;
    private ToastControl mToastControl;

    private FastManager() {
    }

    /**
     * The unsynchronized read is the fast path once the manager exists. The second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static FastManager getInstance() {
        if (sInstance == null) {
            synchronized (FastManager.class) {
                if (sInstance == null) {
                    sInstance = new FastManager();
                }
            }
        }
        return sInstance;
    }

    /** Called once the Application exists (FastFileProvider does it at start-up). */
    public static void init(Application application) {
        // No null check and no guard against repeat calls; the last call wins.
        mApplication = application;
    }

    public Application getApplication() {
        // null if init has not run yet.
        return mApplication;
    }

    public FastManager setLoadMoreFoot(LoadMoreFoot control) {
        // Replaces any earlier control, and passing null clears it; the same holds for every
        // setter below.
        mLoadMoreFoot = control;
        return this;
    }

    public FastManager setFastRecyclerViewControl(FastRecyclerViewControl control) {
        mFastRecyclerViewControl = control;
        return this;
    }

    public FastManager setMultiStatusView(MultiStatusView control) {
        mMultiStatusView = control;
        return this;
    }

    public FastManager setLoadingDialog(LoadingDialog control) {
        mLoadingDialog = control;
        return this;
    }

    public FastManager setDefaultRefreshHeader(DefaultRefreshHeader control) {
        mDefaultRefreshHeader = control;
        return this;
    }

    public FastManager setTitleBarViewControl(TitleBarViewControl control) {
        mTitleBarViewControl = control;
        return this;
    }

    public TitleBarViewControl getTitleBarViewControl() {
        // Returns null until setTitleBarViewControl has been called.
        return mTitleBarViewControl;
    }

    public FastManager setActivityFragmentControl(ActivityFragmentControl control) {
        mActivityFragmentControl = control;
        return this;
    }

    public FastManager setActivityKeyEventControl(ActivityKeyEventControl control) {
        mActivityKeyEventControl = control;
        return this;
    }

    public FastManager setActivityDispatchEventControl(ActivityDispatchEventControl control) {
        mActivityDispatchEventControl = control;
        return this;
    }

    public FastManager setHttpRequestControl(HttpRequestControl control) {
        mHttpRequestControl = control;
        return this;
    }

    public HttpRequestControl getHttpRequestControl() {
        // Returns null until set. WithdrawMoneyHistoryRecordListActivity calls methods on the
        // result directly, so it must be set before any list loads.
        return mHttpRequestControl;
    }

    public FastManager setFastObserverControl(FastObserverControl control) {
        mFastObserverControl = control;
        return this;
    }

    public FastManager setQuitAppControl(QuitAppControl control) {
        mQuitAppControl = control;
        return this;
    }

    public FastManager setToastControl(ToastControl control) {
        mToastControl = control;
        return this;
    }
}
