/*
 * Draws a scanner overlay. onSizeChanged places a square frame in the middle of the view. onDraw
 * paints a translucent mask around the frame, eight corner bars and a line inside it. Each onDraw
 * moves the line down and schedules the next frame about 16 ms later, so the animation keeps
 * running while the view is drawn.
 */
package com.alvolix.distributor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框: dims everything but a centred square of 300dp (the scan frame of ScanCodeActivity),
 * marks its corners and moves a scan line down through it.
 */
public class AutoScannerView extends View {

    private static final int FRAME_SIZE_DP = 300;
    private static final int MASK_COLOR = 0x60000000;
    private static final int LINE_COLOR = Color.parseColor("#00c853");
    private static final long FRAME_DELAY = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private final float mDensity;
    /** Scan line position below the frame top, in pixels. */
    private int mLineOffset;

    public AutoScannerView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The frame is 300dp but never larger than the view's shorter side; for example, density 3
        // on a 720 x 1280 view gives min(900, 720) = 720 pixels.
        int size = Math.min((int) (FRAME_SIZE_DP * mDensity), Math.min(w, h));
        mFrame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        // Restarting the line at the top keeps an old offset from falling outside a smaller frame.
        mLineOffset = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(MASK_COLOR);
        // Four bands (above, left, right and below) cover everything outside the frame without
        // overlapping.
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        // Corner marks
        mPaint.setColor(LINE_COLOR);
        int length = (int) (20 * mDensity);
        int thick = (int) (4 * mDensity);
        Rect f = mFrame;
        canvas.drawRect(f.left, f.top, f.left + length, f.top + thick, mPaint);
        canvas.drawRect(f.left, f.top, f.left + thick, f.top + length, mPaint);
        canvas.drawRect(f.right - length, f.top, f.right, f.top + thick, mPaint);
        canvas.drawRect(f.right - thick, f.top, f.right, f.top + length, mPaint);
        canvas.drawRect(f.left, f.bottom - thick, f.left + length, f.bottom, mPaint);
        canvas.drawRect(f.left, f.bottom - length, f.left + thick, f.bottom, mPaint);
        canvas.drawRect(f.right - length, f.bottom - thick, f.right, f.bottom, mPaint);
        canvas.drawRect(f.right - thick, f.bottom - length, f.right, f.bottom, mPaint);

        // Scan line, back to the top after the bottom
        int lineY = f.top + mLineOffset;
        canvas.drawRect(f.left + thick, lineY, f.right - thick, lineY + 2 * mDensity, mPaint);
        // Moves 3dp per frame and wraps with the modulo; for example, a 900 px frame at density 3
        // moves 9 px per frame and is back at the top after 100 frames. The zero-height check
        // avoids a modulo by zero.
        mLineOffset = f.height() == 0 ? 0 : (mLineOffset + (int) (3 * mDensity)) % f.height();
        // Only the frame's area is marked for redraw on the next frame.
        postInvalidateDelayed(FRAME_DELAY, f.left, f.top, f.right, f.bottom);
    }
}
