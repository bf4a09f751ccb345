/*
 * Callbacks for MQTT connect success or failure code, arriving messages, and connection loss.
 */
package com.ixralin.listener;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MQTTListener {
    void mqttConnSuccess();

    void mqttConnFailure(int retCode);

    void mqttMessageArrived(String topic, MqttMessage message);

    void connectionLost();
}
