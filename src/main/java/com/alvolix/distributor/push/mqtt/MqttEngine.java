package com.alvolix.distributor.push.mqtt;

import android.os.Message;
import android.text.TextUtils;

import com.alvolix.distributor.App;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.fighter_lee.mqttlibs.connect.MqttManager;
import top.fighter_lee.mqttlibs.mqttv3.IMqttDeliveryToken;
import top.fighter_lee.mqttlibs.mqttv3.MqttCallback;
import top.fighter_lee.mqttlibs.mqttv3.MqttMessage;

/**
 * MQTT 连接管理：以登录手机号连接并订阅自己的主题，收到的消息交给 App 的全局 Handler（what = 1000）。
 * <p>
 * Broker address: system property {@value #BROKER_PROPERTY}, default {@value #DEFAULT_BROKER}.
 * Topic: the login phone (SP "loginPhone", the "sn" the device is registered with); client id
 * "distributor_" + phone; user name the phone, password the SP "token". Payloads are read as
 * UTF-8 text. The MQTT calls block, so they run one after another on a worker thread of their own.
 */
public class MqttEngine {

    private static final String BROKER_PROPERTY = "distributor.mqtt.broker";
    private static final String DEFAULT_BROKER = "ssl://mqtt.service.example:8883";

    private static final String CLIENT_ID_PREFIX = "distributor_";
    private static final int QOS = 1;
    /**
     * The message code App.PushHandler handles as an MQTT push.
     */
    private static final int MQTT_MSG_CODE = 1000;

    private static MqttEngine sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MqttEngine");
        thread.setDaemon(true);
        return thread;
    });
    private String mTopic;

    private final MqttCallback mCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            // The keep-alive alarm restarts MqttService, which reconnects.
            KLog.json("MQTT连接断开: " + cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String msg = new String(message.getPayload(), StandardCharsets.UTF_8);
            KLog.json("收到订阅消息 message:" + msg);
            App.PushHandler handler = App.getHandler();
            if (handler == null) {
                // Not the main process, or App has not started yet: nothing would handle it.
                return;
            }
            Message handlerMsg = Message.obtain();
            handlerMsg.what = MQTT_MSG_CODE;
            handlerMsg.obj = msg;
            handler.sendMessage(handlerMsg);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

    private MqttEngine() {
    }

    public static synchronized MqttEngine getInstance() {
        if (sInstance == null) {
            sInstance = new MqttEngine();
        }
        return sInstance;
    }

    private static String getBroker() {
        return System.getProperty(BROKER_PROPERTY, DEFAULT_BROKER);
    }

    /**
     * Connects and subscribes to the login phone's topic; nothing happens when no one is logged
     * in. A failure is only logged: the next keep-alive start tries again.
     */
    public void connect() {
        mExecutor.execute(() -> {
            String phone = SPUtils.getInstance().getString("loginPhone", "");
            if (TextUtils.isEmpty(phone)) {
                KLog.json("MQTT未连接: 没有登录手机号");
                return;
            }
            MqttManager manager = MqttManager.getInstance();
            boolean connected = manager.creatConnect(getBroker(), phone,
                    SPUtils.getInstance().getString("token", ""), CLIENT_ID_PREFIX + phone);
            if (!connected) {
                KLog.json("MQTT连接失败: " + getBroker());
                return;
            }
            manager.registerMessageListener(mCallback);
            mTopic = phone;
            KLog.json("MQTT连接成功, 订阅 " + phone + ": " + manager.subscribe(phone, QOS));
        });
    }

    /**
     * Drops the subscription made by connect (or, after a restart, the login phone's topic).
     */
    public void unsub() {
        mExecutor.execute(() -> {
            String topic = mTopic != null ? mTopic : SPUtils.getInstance().getString("loginPhone", "");
            mTopic = null;
            if (!TextUtils.isEmpty(topic)) {
                MqttManager.getInstance().unSubscribe(topic);
            }
        });
    }

    public void disconnect() {
        mExecutor.execute(() -> MqttManager.getInstance().disConnect());
    }
}
