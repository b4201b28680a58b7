/*
 * Per-Activity helper that passes the Activity and itself to FastDelegateManager when constructed,
 * and releases any ButterKnife binding in onDestroy.
 */
package com.alvolix.distributor.fast;

import android.app.Activity;

import butterknife.Unbinder;

import com.alvolix.distributor.fast.manager.LoggerManager;

public class BasisHelper {
    protected String mTag = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * Null until a binding is assigned; onDestroy unbinds it and clears it, so a second onDestroy
     * does nothing.
     */
    protected Unbinder mUnBinder;

    public BasisHelper(Activity context) {
        mContext = context;
        FastDelegateManager.getInstance().putBasisHelper(context, this);
    }

    public void onDestroy() {
        LoggerManager.i(mTag, "onDestroy");
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }
}
