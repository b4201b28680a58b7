/*
 * Broadcast receiver whose onReceive only writes a debug log line and ignores the intent's
 * contents.
 */
package com.alvolix.distributor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvolix.distributor.util.klog.KLog;

public class LocationServices extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.d("我是广播，我结束到了消息");
    }

}
