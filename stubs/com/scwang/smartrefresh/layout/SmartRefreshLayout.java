// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout),
// which the registry does not serve: only the members this app uses.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (any child other than the header). Pulling the content down while it
 * cannot scroll up, or {@link #autoRefresh()}, shows the header and calls the refresh listener
 * until {@link #finishRefresh()}. Scrolling a RecyclerView or NestedScrollView content to its end
 * calls the load-more listener until {@link #finishLoadMore()}, unless there is no more data.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private boolean mEnableOverScrollDrag;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private int mHeaderInsetStart;
    private int[] mPrimaryColors;
    private int mSpinner;
    private int mHeaderHeight;
    private float mTouchStartY;
    private boolean mDragging;
    private final int mTouchSlop;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                // Load-more here only starts when a RecyclerView or NestedScrollView child is
                // scrolled to its end, and no footer is ever shown. The library also shows a
                // refresh footer, which the user can pull up to load more.
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    // ---------------------------------------------------------------- children

    private void ensureHeader() {
        if (mRefreshHeader != null) {
            return;
        }
        RefreshHeader header = sHeaderCreator != null
                ? sHeaderCreator.createRefreshHeader(getContext(), this)
                : new MaterialHeader(getContext());
        mRefreshHeader = header;
        mHeaderView = header.getView();
        mHeaderView.setVisibility(INVISIBLE);
        // Added last, so the header is drawn over the content.
        addView(mHeaderView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
    }

    /** The hosted content: the first child that is not the header. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(mScrollListener);
            ((RecyclerView) child).addOnScrollListener(mScrollListener);
        } else if (child instanceof NestedScrollView) {
            ((NestedScrollView) child).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (view, x, y, oldX, oldY) -> {
                        if (y > oldY && !view.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    });
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(mScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        int measuredWidth = resolveSize(width + horizontalPadding, widthMeasureSpec);
        int measuredHeight = resolveSize(height + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        if (mHeaderView != null) {
            int headerWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidth - horizontalPadding), MeasureSpec.EXACTLY);
            int lpHeight = mHeaderView.getLayoutParams().height;
            int headerHeightSpec = lpHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeaderView.measure(headerWidthSpec, headerHeightSpec);
            int headerHeight = mHeaderView.getMeasuredHeight();
            if (headerHeight != mHeaderHeight) {
                mHeaderHeight = headerHeight;
                mRefreshHeader.onInitialized(() -> this, headerHeight, getMaxDragHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int headerTop = top + mHeaderInsetStart - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderView.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---------------------------------------------------------------- moving the header

    private int getMaxDragHeight() {
        // The library's default maximum drag is likewise 2.5 header heights.
        return (int) (mHeaderHeight * 2.5f);
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = Math.max(0, spinner);
        applySpinner();
        if (mRefreshHeader != null) {
            float percent = mHeaderHeight > 0 ? mSpinner / (float) mHeaderHeight : 0;
            mRefreshHeader.onMoving(isDragging, percent, mSpinner, mHeaderHeight, getMaxDragHeight());
        }
    }

    private void applySpinner() {
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mSpinner);
            mHeaderView.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        }
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(mEnableHeaderTranslationContent ? mSpinner : 0);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
    }

    private void startRefresh() {
        ensureHeader();
        setState(RefreshState.Refreshing);
        mRefreshHeader.onReleased(this, mHeaderHeight, getMaxDragHeight());
        moveSpinner(mHeaderHeight, false);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight, getMaxDragHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null && mState == RefreshState.None) {
            setState(RefreshState.Loading);
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- touch

    /** Whether the content, or a visible view inside it, can still scroll up. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startDragIfPulled(float y) {
        View content = getContentView();
        if (!mDragging && mState == RefreshState.None && y - mTouchStartY > mTouchSlop
                && (content == null || !canScrollUp(content))) {
            mDragging = true;
            mTouchStartY += mTouchSlop;
            setState(RefreshState.PullDownToRefresh);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    // The pull is damped to half the finger's way.
                    int spinner = Math.min((int) ((ev.getY() - mTouchStartY) / 2), Math.max(getMaxDragHeight(), 1));
                    // Past the header height the library damps the pull further along a curve.
                    // Here the offset stays half the finger's travel until it hits the 2.5-header
                    // cap.
                    moveSpinner(spinner, true);
                    setState(mHeaderHeight > 0 && mSpinner >= mHeaderHeight
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        // The header and content jump back to offset 0 at once. The library
                        // animates this rebound.
                        moveSpinner(0, false);
                        setState(RefreshState.None);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    private SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Kept for the callers; this layout never drags the content past its ends. */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        applySpinner();
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderInsetStart(float insetDp) {
        mHeaderInsetStart = (int) (insetDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData && mState == RefreshState.Loading) {
            finishLoadMore();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
        setState(RefreshState.RefreshFinish);
        Runnable hide = () -> {
            if (mState == RefreshState.RefreshFinish) {
                // Closing is instant here. The library animates the header back up, and
                // finishRefresh() without a delay also keeps the header open until some minimum
                // time has passed since it opened.
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) {
            postDelayed(hide, delay);
        } else {
            hide.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            // Load-more ends at once and in one step. There is no footer to report a finish delay
            // to, unlike the library, which asks the footer how long to wait before returning to
            // None.
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    /**
     * Starts a refresh after the current message, so listeners set right after this call are
     * used. Returns false while a refresh or a load-more is running.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None && mState != RefreshState.RefreshFinish) {
            return false;
        }
        // The refresh starts without any animation: the header is put at full height in one step.
        // The library's autoRefresh animates the header sliding down before calling the listener.
        post(() -> {
            if (mState == RefreshState.None || mState == RefreshState.RefreshFinish) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
