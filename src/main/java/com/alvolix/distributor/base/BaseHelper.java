/*
 * Base for helpers tied to an Activity, holding it along with a resource utility and an optional
 * ButterKnife binding that onDestroy releases.
 */
package com.alvolix.distributor.base;

import android.app.Activity;

import butterknife.Unbinder;

import com.aries.ui.util.ResourceUtil;

public class BaseHelper {

    protected Activity mContext;
    protected ResourceUtil mResourceUtil;
    protected Unbinder mUnBinder;

    public BaseHelper(Activity context) {
        mContext = context;
        mResourceUtil = new ResourceUtil(context);
    }

    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Cleared so that a repeated onDestroy call does not unbind twice.
            mUnBinder = null;
        }
    }
}
