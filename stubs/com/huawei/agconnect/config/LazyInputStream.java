// Stand-in for the AppGallery Connect config SDK (com.huawei.agconnect.config.LazyInputStream), which the registry does not serve.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/**
 * Opens a configuration file only when it is read.
 */
public abstract class LazyInputStream {

    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}
