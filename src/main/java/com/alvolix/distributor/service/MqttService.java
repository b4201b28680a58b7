/*
 * Keeps an MQTT connection alive from a started service: each start request checks the connection
 * and asks MqttEngine to reconnect when it is down. On Android 8.0 and later, onCreate first
 * creates a notification channel and moves the service to the foreground. Binding returns null,
 * and destroying the service disconnects the engine.
 */
package com.alvolix.distributor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.alvolix.distributor.push.mqtt.MqttEngine;
import com.alvolix.distributor.util.klog.KLog;

import top.fighter_lee.mqttlibs.connect.MqttManager;

public class MqttService extends Service {


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initMqttEngine();
        // Returns the default Service restart mode; the connection check repeats on every start
        // command.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Any exception from the check or reconnect is only printed, so the service keeps running
     * unconnected until the next start command.
     */
    private void initMqttEngine() {
        try {
            boolean connect = MqttManager.getInstance().isConneect();
            if (!connect) {
                KLog.json("断开连接了,重新连接");
                MqttEngine.getInstance().connect();
            } else {
                KLog.json("还在连接着,不用管");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, MqttService.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            String channelId = "40";

            String channelName = "App Service";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            manager.createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, channelId).build();

            // startForeground rejects a notification id of zero, so a nonzero id such as 2 is
            // required here.
            startForeground(2, notification);

        }
    }

    @Override
    public void onDestroy() {
        try {
            // Disconnect errors are printed and ignored so that super.onDestroy still runs.
            if (MqttEngine.getInstance() != null)
                MqttEngine.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
