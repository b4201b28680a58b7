package com.alvolix.distributor.fast.util;

import android.annotation.SuppressLint;
import android.app.Application;

import com.alvolix.distributor.fast.FastManager;

/**
 * 通用工具.
 */
public class FastUtil {

    private FastUtil() {
    }

    /**
     * The Application: the one FastManager was initialised with, else the running one, read from
     * the framework's ActivityThread. Null if neither is there.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        Application application = FastManager.getInstance().getApplication();
        if (application != null) {
            return application;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
