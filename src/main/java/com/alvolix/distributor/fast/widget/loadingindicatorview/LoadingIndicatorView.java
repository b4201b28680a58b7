/*
 * Draws eight dots on a ring and moves the brightest one round, one step per 100 ms. show sets
 * mAnimating and posts mNextFrame, which advances mHead, redraws and posts itself again while the
 * flag holds. hide and detaching clear the flag and remove the pending post, which ends the chain.
 */
package com.alvolix.distributor.fast.widget.loadingindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示器: a ring of dots whose brightest dot goes round while the view is shown.
 */
public class LoadingIndicatorView extends View {

    private static final int DOT_COUNT = 8;
    private static final long FRAME_DELAY = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the brightest dot, always in 0..DOT_COUNT-1 because every step is taken modulo
     * DOT_COUNT.
     */
    private int mHead;
    /**
     * True while a frame chain is posted; show reads it so that no second chain is started.
     */
    private boolean mAnimating;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mAnimating) {
                mHead = (mHead + 1) % DOT_COUNT;
                invalidate();
                // Reposts itself, so the chain runs until mAnimating is cleared or the callback is
                // removed.
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public LoadingIndicatorView(Context context) {
        this(context, null);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    /** Shows the view and starts turning. */
    public void show() {
        setVisibility(VISIBLE);
        // Without this guard, a second show would start a second chain and the dots would turn
        // twice as fast.
        if (!mAnimating) {
            mAnimating = true;
            postDelayed(mNextFrame, FRAME_DELAY);
        }
    }

    /** Stops turning and hides the view. */
    public void hide() {
        mAnimating = false;
        // Clearing the flag alone would leave one pending post; removing it stops the chain at
        // once.
        removeCallbacks(mNextFrame);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAnimating = false;
        removeCallbacks(mNextFrame);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 40 dp square. resolveSize keeps it unless the parent's spec is exact
        // or smaller; for example, 80 px at density 2 under an at-most spec of 60 px gives 60.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Pulling the ring in by one dot radius keeps every dot inside the view. With a side of 80
        // px: radius 40, dot radius about 6.7, ring radius about 33.3.
        float dotRadius = radius / 6;
        float ringRadius = radius - dotRadius;
        for (int i = 0; i < DOT_COUNT; i++) {
            // The dot at mHead is opaque, the ones behind it fade out.
            int age = (mHead - i + DOT_COUNT) % DOT_COUNT;
            // Alpha falls with age: age 0 gives 255, age 7 gives 255 - 1785/8 = 255 - 223 = 32.
            mPaint.setAlpha(255 - age * 255 / DOT_COUNT);
            double angle = 2 * Math.PI * i / DOT_COUNT;
            // Angle 0 is the top of the ring and the angle grows clockwise on screen, so the head,
            // which moves to i + 1 each frame, turns clockwise.
            canvas.drawCircle(cx + (float) (ringRadius * Math.sin(angle)), cy - (float) (ringRadius * Math.cos(angle)), dotRadius, mPaint);
        }
    }
}
