/*
 * Reports single taps on the picture to an OnPhotoTapListener. Every touch feeds a
 * GestureDetector, and each confirmed single tap goes to onTap. onTap finds where the drawable is
 * drawn, ignores taps outside it, and passes the rest on as fractions of the drawn width and
 * height.
 */
package com.alvolix.distributor.widget.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片预览: an ImageView that reports single taps on its picture, with the tap's position in
 * the picture.
 */
public class PhotoView extends ImageView {

    private GestureDetector mGestureDetector;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A single tap is confirmed only after the double-tap timeout passes without a second tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    private boolean onTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (mOnPhotoTapListener == null || drawable == null) {
            return false;
        }
        // Where the picture is drawn inside the view
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // A drawable with no intrinsic size, such as a plain color reporting -1, falls back to the
        // padded content area.
        if (rect.isEmpty()) {
            rect.set(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                    getHeight() - getPaddingTop() - getPaddingBottom());
        } else {
            getImageMatrix().mapRect(rect);
        }
        // Both branches give content coordinates, so the padding is added to match the
        // view-relative touch position.
        rect.offset(getPaddingLeft(), getPaddingTop());
        if (!rect.contains(x, y)) {
            return false;
        }
        // Example: a picture drawn from left 20 with width 200 and a tap at x 120 gives (120 - 20)
        // / 200 = 0.5.
        mOnPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        // While a listener is set, the touch is claimed even though the detector returns false on
        // the down event. The rest of the gesture then still arrives, so the tap can be confirmed.
        return handled || mOnPhotoTapListener != null || super.onTouchEvent(event);
    }
}
