/*
 * Shows a PopupWindow below an anchor view, shifted by xOff and yOff, switching to screen
 * coordinates on Android 7.0.
 */
package com.alvolix.distributor.util;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow工具类
 */
public class PopupWindowUtil {

    public static void showAsDropDown(PopupWindow mWindow, View anchor) {
        showAsDropDown(mWindow,anchor,0,0);
    }

    public static void showAsDropDown(PopupWindow mWindow, View anchor,int xOff,int yOff) {
        //Android 7.0上showAsDropDown位置异常，改为按锚点屏幕坐标显示
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Example: an anchor at screen (40, 300), 60 high, with zero offsets puts the popup's
            // top-left at (40, 360).
            mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]+xOff, location[1] + anchor.getHeight()+yOff);
        } else {
            mWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }
}
