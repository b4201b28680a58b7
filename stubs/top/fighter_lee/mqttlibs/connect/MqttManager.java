// Stand-in for the mqttlibs MQTT wrapper (top.fighter_lee.mqttlibs.connect.MqttManager), which the registry does not serve; it runs on Eclipse Paho.
package top.fighter_lee.mqttlibs.connect;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

import java.nio.charset.StandardCharsets;

import top.fighter_lee.mqttlibs.mqttv3.IMqttDeliveryToken;
import top.fighter_lee.mqttlibs.mqttv3.MqttCallback;
import top.fighter_lee.mqttlibs.mqttv3.MqttMessage;

/**
 * Holds one MQTT connection (a blocking Paho client) and passes its events to the one listener
 * registered last. The connect, subscribe and publish calls block, so call them off the main
 * thread; each returns false (and logs) when the broker refuses or cannot be reached.
 */
public class MqttManager {

    private static final String TAG = "MqttManager";
    private static volatile MqttManager sInstance;

    private Context mContext;
    private volatile MqttClient mClient;
    private volatile MqttCallback mCallback;

    private MqttManager() {
    }

    public static MqttManager getInstance() {
        if (sInstance == null) {
            synchronized (MqttManager.class) {
                if (sInstance == null) {
                    sInstance = new MqttManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * With a context, unacknowledged messages are kept in its cache directory; without one, in
     * memory.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The listener replaces any registered before.
     */
    public void registerMessageListener(MqttCallback callback) {
        mCallback = callback;
    }

    public boolean isConneect() {
        MqttClient client = mClient;
        return client != null && client.isConnected();
    }

    /**
     * Connects to serverUri (e.g. tcp://127.0.0.1:1883) with a clean session, closing any earlier
     * connection first. userName and password may be empty.
     */
    public synchronized boolean creatConnect(String serverUri, String userName, String password, String clientId) {
        disConnect();
        try {
            MqttClientPersistence persistence = mContext != null
                    ? new MqttDefaultFilePersistence(mContext.getCacheDir().getAbsolutePath())
                    : new MemoryPersistence();
            MqttClient client = new MqttClient(serverUri, clientId, persistence);
            client.setCallback(new PahoCallback());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            if (userName != null && !userName.isEmpty()) {
                options.setUserName(userName);
            }
            if (password != null && !password.isEmpty()) {
                options.setPassword(password.toCharArray());
            }
            client.connect(options);
            mClient = client;
            return true;
        } catch (MqttException e) {
            Log.e(TAG, "connect to " + serverUri + " failed", e);
            return false;
        }
    }

    public synchronized boolean subscribe(String topic, int qos) {
        if (!isConneect()) {
            return false;
        }
        try {
            mClient.subscribe(topic, qos);
            return true;
        } catch (MqttException e) {
            Log.e(TAG, "subscribe " + topic + " failed", e);
            return false;
        }
    }

    public synchronized boolean unSubscribe(String topic) {
        if (!isConneect()) {
            return false;
        }
        try {
            mClient.unsubscribe(topic);
            return true;
        } catch (MqttException e) {
            Log.e(TAG, "unsubscribe " + topic + " failed", e);
            return false;
        }
    }

    /**
     * Sends payload as UTF-8 text.
     */
    public synchronized boolean publish(String topic, String payload, int qos) {
        if (!isConneect()) {
            return false;
        }
        try {
            mClient.publish(topic, payload.getBytes(StandardCharsets.UTF_8), qos, false);
            return true;
        } catch (MqttException e) {
            Log.e(TAG, "publish to " + topic + " failed", e);
            return false;
        }
    }

    public synchronized void disConnect() {
        if (mClient == null) {
            return;
        }
        try {
            if (mClient.isConnected()) {
                mClient.disconnect();
            }
            mClient.close();
        } catch (MqttException e) {
            Log.e(TAG, "disconnect failed", e);
        }
        mClient = null;
    }

    /**
     * Passes Paho's events on to the registered listener.
     */
    private class PahoCallback implements org.eclipse.paho.client.mqttv3.MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {
            MqttCallback callback = mCallback;
            if (callback != null) {
                callback.connectionLost(cause);
            }
        }

        @Override
        public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
            MqttCallback callback = mCallback;
            if (callback != null) {
                callback.messageArrived(topic,
                        new MqttMessage(message.getPayload(), message.getQos(), message.isRetained()));
            }
        }

        @Override
        public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
            MqttCallback callback = mCallback;
            if (callback != null) {
                final int messageId = token.getMessageId();
                callback.deliveryComplete(() -> messageId);
            }
        }
    }
}
