// Stand-in for the mqttlibs MQTT wrapper (top.fighter_lee.mqttlibs.mqttv3.IMqttDeliveryToken), which the registry does not serve.
package top.fighter_lee.mqttlibs.mqttv3;

/**
 * Stands for a published message whose delivery has completed.
 */
public interface IMqttDeliveryToken {

    int getMessageId();
}
