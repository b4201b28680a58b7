/*
 * FileProvider that initialises FastManager with the Application when the provider is created,
 * which Android does before Application.onCreate, then runs the normal FileProvider setup.
 */
package com.alvolix.distributor.fast;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alvolix.distributor.fast.util.FastUtil;

public class FastFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext().getApplicationContext();
        // Falls back to FastUtil.getApplication() when no application context is available.
        if (context == null) {
            context = FastUtil.getApplication();
        }
        Log.d("FastFileProvider", "context:" + context);
        // The context must be an Application instance, or this cast throws ClassCastException.
        FastManager.init((Application) context);
        return super.onCreate();
    }
}
