/*
 * Keeps the context given at construction and uses its resources to size every title bar it is
 * asked to set up. When the class passed in is an Activity subclass, the bar also gets a back
 * arrow whose click walks the clicked view's context chain to the hosting Activity and finishes
 * it.
 */
package com.alvolix.distributor.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.content.ContextCompat;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.i.DefaultRefreshHeader;
import com.alvolix.distributor.fast.i.FastObserverControl;
import com.alvolix.distributor.fast.i.FastRecyclerViewControl;
import com.alvolix.distributor.fast.i.LoadMoreFoot;
import com.alvolix.distributor.fast.i.LoadingDialog;
import com.alvolix.distributor.fast.i.MultiStatusView;
import com.alvolix.distributor.fast.i.QuitAppControl;
import com.alvolix.distributor.fast.i.TitleBarViewControl;
import com.alvolix.distributor.fast.i.ToastControl;
import com.aries.ui.view.title.TitleBarView;

/**
 * App 对 FastLib 的全局配置. Of these controls only the title bar one has work to do: every title
 * bar gets the app's title height, and an Activity's bar a back arrow that closes it.
 */
public class AppImpl implements LoadMoreFoot, FastRecyclerViewControl, MultiStatusView, LoadingDialog,
        DefaultRefreshHeader, TitleBarViewControl, FastObserverControl, QuitAppControl, ToastControl {

    /**
     * Its resources give the title height; it is held for the whole life of this object.
     */
    private final Context mContext;

    public AppImpl(Context context) {
        mContext = context;
    }

    @Override
    public void createTitleBarViewControl(TitleBarView titleBar, Class<?> cls) {
        titleBar.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_title_height));
        // isAssignableFrom tests the class, not an instance, so any Activity subclass qualifies;
        // classes that are not Activities, such as Fragments, get no back arrow.
        if (Activity.class.isAssignableFrom(cls)) {
            titleBar.setLeftTextDrawable(ContextCompat.getDrawable(titleBar.getContext(), R.drawable.fast_ic_back))
                    .setOnLeftTextClickListener(v -> {
                        // The view's context may be a wrapper around the Activity rather than the
                        // Activity itself, so it is unwrapped; if no Activity is found, the click
                        // does nothing.
                        Activity activity = findActivity(v.getContext());
                        if (activity != null) {
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * Follows getBaseContext links until an Activity turns up, and returns null once the chain
     * reaches a context that is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
