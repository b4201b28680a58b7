/*
 * Registers an MQTT message callback each time a broadcast is received. Each arriving payload is
 * decoded as GBK text and posted to the application's global Handler as message what 1000, with
 * the text as obj. A lost connection is only logged, and delivery confirmations are ignored.
 */
package com.alvolix.distributor.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alvolix.distributor.ClerkApplication;
import com.alvolix.distributor.util.klog.KLog;

import java.io.UnsupportedEncodingException;

import top.fighter_lee.mqttlibs.connect.MqttManager;
import top.fighter_lee.mqttlibs.mqttv3.IMqttDeliveryToken;
import top.fighter_lee.mqttlibs.mqttv3.MqttCallback;
import top.fighter_lee.mqttlibs.mqttv3.MqttMessage;

/**
 * 接收订阅消息
 */
public class MqttPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is registered again on every broadcast, not once for the whole receiver.
        MqttManager.getInstance().registerMessageListener(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                // 连接丢失后，一般在这里面进行重连
                KLog.json("连接断开，可以做重连  ");
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws UnsupportedEncodingException {
                // 收到订阅消息后转发给全局 Handler
                String msg = new String(message.getPayload(), "GBK");
                // The Handler tells this push apart from its other messages only by what 1000, so
                // both sides must use the same value.
                Message msg2 = new Message();
                msg2.what = 1000;
                msg2.obj = msg;
                KLog.json("收到订阅消息 message:" + msg);
                ClerkApplication.getHandler().sendMessage(msg2);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }
}
