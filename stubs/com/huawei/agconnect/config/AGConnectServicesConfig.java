// Stand-in for the AppGallery Connect config SDK (com.huawei.agconnect.config.AGConnectServicesConfig), which the registry does not serve.
package com.huawei.agconnect.config;

import android.content.Context;

/**
 * Holds the configuration source the app overlays. Nothing in the app reads settings back, and
 * there is no vendor service to pass them to, so the source is kept and never opened.
 */
public class AGConnectServicesConfig {

    private final Context mContext;
    private LazyInputStream mOverlay;

    private AGConnectServicesConfig(Context context) {
        mContext = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public void overlayWith(LazyInputStream inputStream) {
        mOverlay = inputStream;
    }
}
