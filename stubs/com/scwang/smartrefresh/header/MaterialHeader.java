// Stand-in for SmartRefreshHeader 1.1.x (com.scwang.smartrefresh.header.MaterialHeader),
// which the registry does not serve: only the members this app uses.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A round spinner: its arc grows with the pull and turns while refreshing, cycling through the
 * colour scheme.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private int[] mColorSchemeColors = {Color.DKGRAY};
    private float mPercent;
    private float mRotation;
    private int mColorIndex;
    private boolean mRefreshing;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.WHITE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColorSchemeColors = colors;
            mColorIndex = 0;
            invalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = 20 * density;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        float arcRadius = radius * 0.55f;
        mArcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        mArcPaint.setColor(mColorSchemeColors[mColorIndex % mColorSchemeColors.length]);
        // The arc stays a fixed 270-degree sweep while refreshing. The library's MaterialHeader
        // uses a progress drawable whose arc keeps lengthening and shortening as it turns, and
        // draws it inside a shadowed circle.
        float sweep = mRefreshing ? 270 : 270 * Math.min(1f, mPercent);
        canvas.drawArc(mArcBounds, mRotation, sweep, false, mArcPaint);
        if (mRefreshing) {
            mRotation = (mRotation + 10) % 360;
            if (mRotation < 10) {
                mColorIndex++;
            }
            postInvalidateOnAnimation();
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /** The first colour paints the circle. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mCirclePaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
        mRotation = 360 * percent;
        invalidate();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mRefreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mRefreshing = false;
        invalidate();
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.None) {
            mRefreshing = false;
            mPercent = 0;
        }
    }
}
