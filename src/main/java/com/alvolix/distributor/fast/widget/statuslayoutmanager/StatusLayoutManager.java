/*
 * Swaps the content view for a loading, empty, error or custom layout and back, keeping its place
 * in the parent. Each status layout is built on first use and reused later; custom layouts are
 * cached by layout id. replaceLayout tracks the view now in the parent as mCurrentLayout, and
 * every show method goes through it. Status layouts are given the content layout's LayoutParams,
 * so they take the content's size. The loading indicator only animates while the loading layout is
 * shown.
 */
package com.alvolix.distributor.fast.widget.statuslayoutmanager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.distributor.fast.widget.loadingindicatorview.LoadingIndicatorView;

/**
 * 多状态布局: swaps the content view, in its parent and at its place, for a loading, empty, error
 * or custom layout, and back. Clicks on the empty and error layouts go to the retry listener,
 * clicks on the given ids of a custom layout to the customer listener.
 */
public class StatusLayoutManager {

    private static final String DEFAULT_LOADING_TEXT = "加载中...";
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String DEFAULT_ERROR_TEXT = "加载失败";
    private static final String RETRY_TEXT = "点击重试";

    private final View mContentLayout;
    private final View.OnClickListener mOnRetryClickListener;
    private final View.OnClickListener mOnCustomerClickListener;
    /**
     * Custom layouts by layout resource id, inflated once and kept for every later
     * showCustomLayout with that id.
     */
    private final SparseArray<View> mCustomLayouts = new SparseArray<>();
    /**
     * The view now sitting in the parent, starting as the content; replaceLayout takes its parent
     * and index.
     */
    private View mCurrentLayout;
    private View mLoadingLayout;
    private LoadingIndicatorView mLoadingView;
    private TextView mEmptyLayout;
    private TextView mErrorLayout;

    private StatusLayoutManager(Builder builder) {
        mContentLayout = builder.mContentLayout;
        mOnRetryClickListener = builder.mOnRetryClickListener;
        mOnCustomerClickListener = builder.mOnCustomerClickListener;
        mCurrentLayout = mContentLayout;
    }

    private Context getContext() {
        return mContentLayout.getContext();
    }

    /** Puts the layout where the current one is. */
    private void replaceLayout(View layout) {
        // Showing the current layout again changes nothing, which also keeps a second
        // showLoadingLayout from re-adding its view.
        if (layout == mCurrentLayout) {
            return;
        }
        // Leaving the loading layout stops the indicator, so no frames keep posting while it is
        // off screen.
        if (mLoadingView != null && layout != mLoadingLayout) {
            mLoadingView.hide();
        }
        // The parent comes from the current layout, so the content needs a parent before any
        // status is shown; without one nothing is swapped.
        ViewGroup parent = (ViewGroup) mCurrentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mCurrentLayout);
        // The content's params are used for every layout, so each status layout fills exactly the
        // content's slot.
        ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
        parent.removeViewAt(index);
        // addView rejects a child that already has a parent, so any old parent gives the layout up
        // first.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, params);
        mCurrentLayout = layout;
    }

    private TextView createTextLayout(boolean clickToRetry) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only the empty and error layouts pass true; without a retry listener they are not
        // clickable.
        if (clickToRetry && mOnRetryClickListener != null) {
            textView.setOnClickListener(mOnRetryClickListener);
        }
        return textView;
    }

    public void showSuccessLayout() {
        replaceLayout(mContentLayout);
    }

    public void showLoadingLayout() {
        if (mLoadingLayout == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            mLoadingView = new LoadingIndicatorView(getContext());
            layout.addView(mLoadingView);
            TextView textView = createTextLayout(false);
            textView.setText(DEFAULT_LOADING_TEXT);
            layout.addView(textView);
            mLoadingLayout = layout;
        }
        replaceLayout(mLoadingLayout);
        // Runs after replaceLayout, because replaceLayout stops the indicator when switching to
        // any other layout.
        mLoadingView.show();
    }

    public void showEmptyLayout() {
        showEmptyLayout(null);
    }

    /** An empty message shows the default text. */
    public void showEmptyLayout(String message) {
        if (mEmptyLayout == null) {
            mEmptyLayout = createTextLayout(true);
        }
        mEmptyLayout.setText(TextUtils.isEmpty(message) ? DEFAULT_EMPTY_TEXT : message);
        replaceLayout(mEmptyLayout);
    }

    public void showErrorLayout() {
        showErrorLayout(null);
    }

    /** An empty message shows the default text; a retry hint follows when retry is possible. */
    public void showErrorLayout(String message) {
        if (mErrorLayout == null) {
            mErrorLayout = createTextLayout(true);
        }
        String text = TextUtils.isEmpty(message) ? DEFAULT_ERROR_TEXT : message;
        // For example, "timeout" with a retry listener set becomes "timeout", a line break, then
        // RETRY_TEXT. Without a listener, only "timeout" is shown.
        mErrorLayout.setText(mOnRetryClickListener != null ? text + "\n" + RETRY_TEXT : text);
        replaceLayout(mErrorLayout);
    }

    /** Shows the layout; clicks on the views with the given ids go to the customer listener. */
    public void showCustomLayout(int customLayoutId, int... clickViewIds) {
        View layout = mCustomLayouts.get(customLayoutId);
        if (layout == null) {
            ViewGroup parent = (ViewGroup) mCurrentLayout.getParent();
            // The parent is passed with attach set to false only so the XML's layout attributes
            // are read; replaceLayout still adds the view with the content's params.
            layout = LayoutInflater.from(getContext()).inflate(customLayoutId, parent, false);
            mCustomLayouts.put(customLayoutId, layout);
        }
        // Listeners are set again on every call, so ids passed later also work on a cached layout;
        // ids not found in the layout are skipped.
        if (clickViewIds != null && mOnCustomerClickListener != null) {
            for (int id : clickViewIds) {
                View view = layout.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(mOnCustomerClickListener);
                }
            }
        }
        replaceLayout(layout);
    }

    public static class Builder {

        private final View mContentLayout;
        /**
         * Optional. When null, the empty and error layouts ignore clicks and the error text has no
         * retry hint.
         */
        private View.OnClickListener mOnRetryClickListener;
        private View.OnClickListener mOnCustomerClickListener;

        /** The content layout must sit in a parent when a status is shown. */
        public Builder(View contentLayout) {
            mContentLayout = contentLayout;
        }

        public Builder setOnRetryClickListener(View.OnClickListener listener) {
            mOnRetryClickListener = listener;
            return this;
        }

        public Builder setOnCustomerClickListener(View.OnClickListener listener) {
            mOnCustomerClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
