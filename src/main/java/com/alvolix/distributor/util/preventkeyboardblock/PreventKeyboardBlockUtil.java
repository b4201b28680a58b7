package com.alvolix.distributor.util.preventkeyboardblock;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 防止软键盘遮挡按钮：键盘弹出后若按钮底部落在可见区域之外，把页面内容上移到按钮露出为止，键盘收起后复原。
 */
public class PreventKeyboardBlockUtil {

    private static PreventKeyboardBlockUtil sInstance;

    private final Activity mActivity;
    private View mContentView;
    private View mBtnView;
    private boolean mIsRegistered;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::adjust;

    private PreventKeyboardBlockUtil(Activity activity) {
        mActivity = activity;
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            mContentView = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
        }
    }

    /**
     * One instance per activity: the same activity gets the same instance back, so unRegister
     * finds what register added. A null activity gets an instance that does nothing.
     */
    public static synchronized PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new PreventKeyboardBlockUtil(activity);
        }
        return sInstance;
    }

    public PreventKeyboardBlockUtil setBtnView(View btnView) {
        mBtnView = btnView;
        return this;
    }

    public void register() {
        if (mContentView == null || mIsRegistered) {
            return;
        }
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        mIsRegistered = true;
    }

    public void unRegister() {
        if (mContentView == null || !mIsRegistered) {
            return;
        }
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mContentView.setTranslationY(0);
        mIsRegistered = false;
    }

    private void adjust() {
        if (mBtnView == null || !mBtnView.isShown()) {
            return;
        }
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mContentView.getRootView().getHeight();
        // The keyboard counts as open when it takes more than a quarter of the window.
        if (rootHeight - visible.bottom <= rootHeight / 4) {
            mContentView.setTranslationY(0);
            return;
        }
        int[] location = new int[2];
        mBtnView.getLocationOnScreen(location);
        // The button's bottom as it would be without the current shift.
        int btnBottom = location[1] + mBtnView.getHeight() - (int) mContentView.getTranslationY();
        int covered = btnBottom - visible.bottom;
        mContentView.setTranslationY(covered > 0 ? -covered : 0);
    }
}
