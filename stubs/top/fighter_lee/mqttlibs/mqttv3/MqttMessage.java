// Stand-in for the mqttlibs MQTT wrapper (top.fighter_lee.mqttlibs.mqttv3.MqttMessage), which the registry does not serve.
package top.fighter_lee.mqttlibs.mqttv3;

/**
 * A message that arrived: its payload bytes, QoS and retained flag.
 */
public class MqttMessage {

    private final byte[] mPayload;
    private final int mQos;
    private final boolean mRetained;

    public MqttMessage(byte[] payload, int qos, boolean retained) {
        mPayload = payload;
        mQos = qos;
        mRetained = retained;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public int getQos() {
        return mQos;
    }

    public boolean isRetained() {
        return mRetained;
    }

    @Override
    public String toString() {
        return new String(mPayload);
    }
}
