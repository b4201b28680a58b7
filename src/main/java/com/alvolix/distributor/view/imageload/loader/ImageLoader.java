/*
 * Wraps Glide in a fluent request: with() creates a Request that collects a URL and an error
 * drawable, and into() passes both to Glide for the given ImageView. init() stores the application
 * context that the two memory calls need; before init, those calls do nothing.
 */
package com.alvolix.distributor.view.imageload.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载 (Glide): ImageLoader.with(context).url(url).error(resId).into(imageView).
 */
public class ImageLoader {

    private static Context sContext;

    private ImageLoader() {
    }

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no Activity.
        sContext = context.getApplicationContext();
    }

    public static Request with(Context context) {
        return new Request(context);
    }

    /**
     * Lets the memory caches shrink for the given ComponentCallbacks2 level; nothing before init.
     */
    public static void trimMemory(int level) {
        if (sContext != null) {
            Glide.get(sContext).trimMemory(level);
        }
    }

    public static void clearAllMemoryCaches() {
        if (sContext != null) {
            Glide.get(sContext).clearMemory();
        }
    }

    public static class Request {

        private final Context mContext;
        private String mUrl;
        private int mErrorRes;

        Request(Context context) {
            mContext = context;
        }

        public Request url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * @param errorRes drawable shown when the image cannot be loaded
         */
        public Request error(int errorRes) {
            mErrorRes = errorRes;
            return this;
        }

        public void into(ImageView imageView) {
            // Loading uses the caller's context rather than the one from init, so it works without
            // init; mErrorRes stays 0 if error() was never called.
            Glide.with(mContext).load(mUrl).error(mErrorRes).into(imageView);
        }
    }
}
