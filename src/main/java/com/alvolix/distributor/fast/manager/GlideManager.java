/*
 * Loads an image source into an ImageView through Glide: as is, circle-cropped, or center-cropped
 * with rounded corners. Each public method builds its RequestOptions and passes them to load,
 * which does nothing for a null view. A nonzero placeholder is shown both while loading and on
 * failure.
 */
package com.alvolix.distributor.fast.manager;

import android.widget.ImageView;

import com.alvolix.distributor.fast.util.SizeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide). The source may be anything Glide loads: a URL or path String, a File, a Uri,
 * a resource id. A placeholder id of 0 means none.
 */
public class GlideManager {

    private GlideManager() {
    }

    private static void load(Object source, ImageView imageView, RequestOptions options, int placeholder) {
        if (imageView == null) {
            return;
        }
        // A placeholder of 0 adds neither option, so Glide's own defaults apply.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(imageView).load(source).apply(options).into(imageView);
    }

    public static void loadImg(Object source, ImageView imageView) {
        loadImg(source, imageView, 0);
    }

    public static void loadImg(Object source, ImageView imageView, int placeholder) {
        load(source, imageView, new RequestOptions(), placeholder);
    }

    public static void loadCircleImg(Object source, ImageView imageView) {
        loadCircleImg(source, imageView, 0);
    }

    public static void loadCircleImg(Object source, ImageView imageView, int placeholder) {
        load(source, imageView, RequestOptions.circleCropTransform(), placeholder);
    }

    /** Corners rounded by radius dp. */
    public static void loadRoundImg(Object source, ImageView imageView, int radius) {
        // The radius is in dp and converted with SizeUtil.dp2px. CenterCrop comes first, so the
        // corners are cut from the cropped image. Rounded images never get a placeholder.
        load(source, imageView, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SizeUtil.dp2px(radius))), 0);
    }
}
