/*
 * Serves as a SmartRefreshLayout pull-down header that plays a frame-by-frame animation held as
 * the icon's background drawable. The refresh layout drives it through callbacks. onStateChanged
 * starts or stops the animation as the pull moves between states. onMoving rescales and fades the
 * icon while the header settles back on its own. onFinish stops the animation and sets how long
 * the finished header stays shown.
 */
package com.alvolix.distributor.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvolix.distributor.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private final LinearLayout mLlRefresh;
    private final ImageView mIvRefresh;
    /**
     * Taken from the icon's background, so the layout must give ivRefresh an animation-list
     * background or the cast in the constructor throws ClassCastException.
     */
    private final AnimationDrawable mAnimDrawable;

    public CustomRefreshHeader(Context context) {
        super(context);
        View contentView = View.inflate(context, R.layout.widget_custom_refresh_header, this);
        mIvRefresh = contentView.findViewById(R.id.ivRefresh);
        mLlRefresh = contentView.findViewById(R.id.llRefresh);
        mAnimDrawable = (AnimationDrawable) mIvRefresh.getBackground();
        // Starts the animation as soon as the header is built, before any pull happens.
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide in with the pulled content rather than stay fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Acts only when no finger is dragging; during a drag, onStateChanged sets the look
        // instead. With height 100, an offset of 100 or more gives scale 0.6, an offset of 50
        // gives 0.8, and 0 gives 0.4 at 30% opacity.
        if (!isDragging) {
            if (offset >= height) {
                mIvRefresh.setScaleX(0.6f);
                mIvRefresh.setScaleY(0.6f);
                mLlRefresh.setAlpha(1);
            } else if (offset > 0 && offset < height) {
                mIvRefresh.setScaleX(0.8f);
                mIvRefresh.setScaleY(0.8f);
                mLlRefresh.setAlpha(1);
            }else{
                mIvRefresh.setScaleX(0.4f);
                mIvRefresh.setScaleY(0.4f);
                mLlRefresh.setAlpha(0.3f);
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Freezes the frame on release; entering the Refreshing state starts it again.
        mAnimDrawable.stop();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mAnimDrawable.stop();
        mLlRefresh.setAlpha(1);
        // SmartRefreshLayout waits this many milliseconds before retracting the header.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                // Resets to the small, dimmed look each time a new pull begins, the same as the
                // zero-offset case in onMoving.
                mLlRefresh.setAlpha(0.3f);
                mIvRefresh.setScaleX(0.4f);
                mIvRefresh.setScaleY(0.4f);
                if (!mAnimDrawable.isRunning()) {
                    mAnimDrawable.start();
                }
                break;
            case ReleaseToRefresh:
                mAnimDrawable.stop();
                break;
            case Refreshing:
                if (!mAnimDrawable.isRunning()) {
                    mAnimDrawable.start();
                }
                break;
            // Any other state leaves the icon as it is.
            default:
        }
    }
}
