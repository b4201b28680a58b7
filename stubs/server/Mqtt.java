// Part of the stand-in for the app's backend server (which cannot be had): publishes order messages
// to the MQTT broker named by the system property distributor.mqtt.broker, with Eclipse Paho.
package server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Connects on the first message; without a broker it only prints what it would publish. */
final class Mqtt {

    private MqttClient mClient;

    void publish(String topic, String payload) {
        String broker = System.getProperty("distributor.mqtt.broker");
        System.out.println("MQTT publish to " + topic + ": " + payload + (broker == null ? " (no broker set)" : ""));
        if (broker == null) {
            return;
        }
        try {
            if (mClient == null || !mClient.isConnected()) {
                close();
                mClient = new MqttClient(broker, "stub-server-" + UUID.randomUUID().toString().substring(0, 8),
                        new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                options.setConnectionTimeout(5);
                mClient.connect(options);
            }
            MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
            message.setQos(1);
            mClient.publish(topic, message);
        } catch (MqttException e) {
            System.out.println("MQTT publish failed (" + broker + "): " + e);
        }
    }

    void close() {
        if (mClient != null) {
            try {
                if (mClient.isConnected()) {
                    mClient.disconnect();
                }
                mClient.close();
            } catch (MqttException e) {
                System.out.println("MQTT close failed: " + e);
            }
            mClient = null;
        }
    }
}
