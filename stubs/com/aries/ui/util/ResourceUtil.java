// Stand-in for UIWidget (com.aries.ui.util.ResourceUtil), which the registry does not serve.
// This app only constructs it.
package com.aries.ui.util;

import android.content.Context;

/** Holds the context whose resources it would read. */
public class ResourceUtil {

    private final Context mContext;

    public ResourceUtil(Context context) {
        mContext = context;
    }
}
