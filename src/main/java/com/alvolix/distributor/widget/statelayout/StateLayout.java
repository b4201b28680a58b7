/*
 * Swaps the layout's own children for one state panel and back. Each show method passes showState
 * a loading flag, a message and a fallback text, and the error, no-network and login methods then
 * add the action button through showAction. The panel of progress bar, message and button is built
 * once, on first use. While it shows, the children are hidden, and their earlier visibility is
 * kept in mContentVisibility until showContentView puts it back.
 */
package com.alvolix.distributor.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 多状态布局: shows either its own children (the content) or one state in their place: loading,
 * empty, error, no network or login needed. Error and no-network offer a retry button that calls
 * {@link OnViewRefreshListener#refreshClick()}, the login state a button that calls
 * {@link OnViewRefreshListener#loginClick()}.
 */
public class StateLayout extends FrameLayout {

    /**
     * Built lazily by createStateView; it and the next three views stay null until a state is
     * first shown.
     */
    private LinearLayout mStateView;
    private ProgressBar mProgressBar;
    private TextView mMessageView;
    private Button mActionButton;
    private OnViewRefreshListener mRefreshListener;
    /** Visibility of each content child while a state hides it. */
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void showContentView() {
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
        for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        // Cleared so that the next state records the children's visibility afresh.
        mContentVisibility.clear();
    }

    public void showLoadingView() {
        // The loading text is passed as the message with no fallback, so it always shows.
        showState(true, "加载中...", null);
    }

    public void showEmptyView() {
        showEmptyView(null);
    }

    public void showEmptyView(String msg) {
        showState(false, msg, "暂无数据");
    }

    public void showErrorView() {
        showErrorView(null);
    }

    public void showErrorView(String msg) {
        showState(false, msg, "加载失败");
        showAction("重新加载", false);
    }

    public void showNoNetworkView(String msg) {
        showState(false, msg, "网络连接失败,请检查网络");
        showAction("重新加载", false);
    }

    public void showLoginView() {
        showLoginView(null);
    }

    public void showLoginView(String msg) {
        showState(false, msg, "登录已失效,请重新登录");
        showAction("重新登录", true);
    }

    private void showState(boolean loading, String msg, String defaultMsg) {
        if (mStateView == null) {
            createStateView();
        }
        // The content children are hidden; showContentView gives back their own visibility.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children already recorded are skipped, so showing loading and then error does not
            // store the GONE set by the first call. Example: a VISIBLE child is saved as VISIBLE
            // and hidden by showLoadingView, skipped by showErrorView, and made VISIBLE again by
            // showContentView.
            if (child != mStateView && !mContentVisibility.containsKey(child)) {
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        mStateView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        // A null or empty message falls back to the state's default text.
        mMessageView.setText(msg == null || msg.isEmpty() ? defaultMsg : msg);
        // Hidden for every state; the error, no-network and login methods show it again right
        // after through showAction.
        mActionButton.setVisibility(GONE);
    }

    private void showAction(String text, boolean login) {
        mActionButton.setText(text);
        mActionButton.setVisibility(VISIBLE);
        // The click listener is replaced on each call, so the button runs the action of the latest
        // state. With no refresh listener set, a tap does nothing.
        mActionButton.setOnClickListener(v -> {
            if (mRefreshListener == null) {
                return;
            }
            if (login) {
                mRefreshListener.loginClick();
            } else {
                mRefreshListener.refreshClick();
            }
        });
    }

    private void createStateView() {
        Context context = getContext();
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        // Taps on the state view do not reach the hidden content.
        mStateView.setClickable(true);

        mProgressBar = new ProgressBar(context);
        mStateView.addView(mProgressBar, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels: at a density of 2.0 this is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mMessageView.setPadding(padding, padding, padding, padding);
        mStateView.addView(mMessageView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mActionButton = new Button(context);
        mStateView.addView(mActionButton, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Added last, so it is drawn above the content children and fills the whole layout.
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Taps on the retry and login buttons.
     */
    public interface OnViewRefreshListener {
        /** 重新加载 */
        void refreshClick();

        /** 重新登录 */
        void loginClick();
    }
}
