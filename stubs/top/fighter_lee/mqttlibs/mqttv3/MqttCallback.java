// Stand-in for the mqttlibs MQTT wrapper (top.fighter_lee.mqttlibs.mqttv3.MqttCallback), which the registry does not serve.
package top.fighter_lee.mqttlibs.mqttv3;

/**
 * Receives the events of the connection that MqttManager holds.
 */
public interface MqttCallback {

    void connectionLost(Throwable cause);

    void messageArrived(String topic, MqttMessage message) throws Exception;

    void deliveryComplete(IMqttDeliveryToken token);
}
