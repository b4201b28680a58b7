/*
 * When a notification-click broadcast arrives, opens HomeMainActivity with the extra "what" set to
 * 2.
 */
package com.alvolix.distributor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvolix.distributor.activity.HomeMainActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TAG", "userClick:我被点击啦！！！ ");
        //可以在这里点击跳转页面
        // 首先跳转的是你应用的首页
        // 从广播接收者启动Activity需要NEW_TASK标志
        Intent intents = new Intent(context, HomeMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intents.putExtra("what", 2);
        // SINGLE_TOP makes an instance already on top of its task receive the intent, instead of a
        // new copy being stacked.
        context.startActivity(intents);
    }
}
