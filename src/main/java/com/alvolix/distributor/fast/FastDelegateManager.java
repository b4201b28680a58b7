/*
 * Ties helper objects to an Activity's lifetime. putBasisHelper files each helper under its
 * Activity. On the first call, it also registers a lifecycle callback with the Application. When
 * an Activity is destroyed, that callback removes the Activity's list and calls onDestroy on every
 * helper in it. The map holds Activities until then, and nothing here synchronizes it, so calls
 * belong on the main thread, where lifecycle callbacks run.
 */
package com.alvolix.distributor.fast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the BasisHelpers of each Activity and calls their onDestroy when the Activity is
 * destroyed.
 */
public class FastDelegateManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile FastDelegateManager sInstance;

    /**
     * Keyed by Activity identity, since Activity does not override equals. Several helpers per
     * Activity are kept in insertion order.
     */
    private final Map<Activity, List<BasisHelper>> mBasisHelpers = new HashMap<>();
    /**
     * Makes the callback register once per process, whichever Activity calls first.
     */
    private boolean mCallbacksRegistered;

    private FastDelegateManager() {
    }

    public static FastDelegateManager getInstance() {
        if (sInstance == null) {
            synchronized (FastDelegateManager.class) {
                if (sInstance == null) {
                    sInstance = new FastDelegateManager();
                }
            }
        }
        return sInstance;
    }

    public void putBasisHelper(Activity activity, BasisHelper basisHelper) {
        // Null arguments are ignored rather than stored.
        if (activity == null || basisHelper == null) {
            return;
        }
        if (!mCallbacksRegistered) {
            mCallbacksRegistered = true;
            // Registered on the Application, not the Activity, so it keeps receiving events for
            // every later Activity.
            activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
        List<BasisHelper> helpers = mBasisHelpers.get(activity);
        if (helpers == null) {
            helpers = new ArrayList<>();
            mBasisHelpers.put(activity, helpers);
        }
        // Adding the same helper twice stores it twice, and its onDestroy then runs twice.
        helpers.add(basisHelper);
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityDestroyed(Activity activity) {
            // remove both fetches and drops the entry, so the Activity is no longer referenced
            // here and a second destroy event finds nothing.
            List<BasisHelper> helpers = mBasisHelpers.remove(activity);
            if (helpers != null) {
                for (BasisHelper helper : helpers) {
                    helper.onDestroy();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
