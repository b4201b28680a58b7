/*
 * A read-only five-star bar. setStar clamps the value and redraws. onMeasure sizes the stars from
 * the height, with a quarter-star gap between them. onDraw paints each star grey, then clips to
 * the filled fraction and repaints it yellow. The star outline is rebuilt from the current height
 * on every draw.
 */
package com.alvolix.distributor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级: five stars, filled up to the star value (fractions fill part of a star). Display only.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#fece48");
    private static final int EMPTY_COLOR = Color.parseColor("#dddddd");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mStar;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param star 0 to 5, e.g. 3.5 fills three and a half stars
     */
    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (16 * getResources().getDisplayMetrics().density);
        // With an exact height, the star size is that height minus the vertical padding; otherwise
        // it is 16dp.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : defaultSize;
        // For example, 16 px stars give 5 * 16 + 4 * 4 = 96 px, plus the horizontal padding.
        int width = size * STAR_COUNT + size / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = (int) size / 4;
        buildStarPath(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            // The fraction of star i to fill: with mStar 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets -0.5, so star 4 is skipped.
            float fill = Math.min(1, mStar - i);
            if (fill > 0) {
                // Clipping inside the save/restore pair limits the fill to the left part of this
                // star only.
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStarPath, mPaint);
            }
            canvas.restore();
        }
    }

    /** A five-pointed star in a size x size square. */
    private void buildStarPath(float size) {
        mStarPath.reset();
        float radius = size / 2;
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points at 36-degree steps, starting straight up; even points are tips at the
            // full radius, and odd points are inner corners at 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (radius + r * Math.cos(angle));
            float y = (float) (radius + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
