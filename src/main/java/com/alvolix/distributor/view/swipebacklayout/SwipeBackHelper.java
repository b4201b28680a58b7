package com.alvolix.distributor.view.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

/**
 * 滑动返回助手: closes its Activity on back. There is no edge-drag gesture here, so a swipe is
 * never in progress and the Delegate's slide callbacks are not called.
 */
public class SwipeBackHelper {

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSliding;

    /**
     * @param problemViewClasses views that would conflict with the gesture; unused without it
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClasses) {
    }

    public SwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
    }

    public boolean isSliding() {
        return mSliding;
    }

    /**
     * The back key: closes the Activity.
     */
    public void backward() {
        mActivity.finish();
    }

    /**
     * A finished swipe: closes the Activity.
     */
    public void swipeBackward() {
        mActivity.finish();
    }

    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
