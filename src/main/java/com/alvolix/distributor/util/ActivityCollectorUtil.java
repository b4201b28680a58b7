package com.alvolix.distributor.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity，用于退出登录时全部关闭。
 */
public class ActivityCollectorUtil {

    private static final List<Activity> sActivities = new ArrayList<>();

    private ActivityCollectorUtil() {
    }

    public static void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every collected activity and empties the list. Screens that never call
     * addActivity are finished too, through the activity list that Blankj's utils keep, so an
     * activity started just before this call (not created yet) is the only one left.
     */
    public static void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(sActivities);
        sActivities.clear();
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
