package com.alvolix.distributor.widget.photoview;

import android.widget.ImageView;

/**
 * A single tap on the picture of a {@link PhotoView}.
 */
public interface OnPhotoTapListener {
    /**
     * @param x where the tap hit, as a fraction (0 to 1) of the picture's shown width
     * @param y the same for the height
     */
    void onPhotoTap(ImageView view, float x, float y);
}
