package com.alvolix.distributor.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.alvolix.distributor.service.MqttService;

/**
 * 推送引擎：启动 MQTT 保活服务。
 */
public class PushEngine {

    /**
     * Every period the alarm starts MqttService again, which reconnects if the link dropped.
     */
    private static final long KEEP_ALIVE_INTERVAL = 60 * 1000L;
    /**
     * LoginUtil cancels the alarm with this request code and an equal Intent, so both must stay
     * as they are.
     */
    private static final int KEEP_ALIVE_REQUEST_CODE = 1;

    private static PushEngine sInstance;

    private PushEngine() {
    }

    public static synchronized PushEngine getInstance() {
        if (sInstance == null) {
            sInstance = new PushEngine();
        }
        return sInstance;
    }

    /**
     * Starts MqttService now (it connects MQTT) and sets the repeating keep-alive alarm that
     * starts it again. Setting the alarm again replaces the earlier one.
     */
    public void startMqttService(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        MqttService.startService(appContext);
        PendingIntent pendingIntent = PendingIntent.getService(appContext, KEEP_ALIVE_REQUEST_CODE,
                new Intent(appContext, MqttService.class), 0);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, pendingIntent);
        }
    }
}
