package com.fenlanor.mclient.client;

/**
 * Told of each message that arrives on the signed-in user's MQTT topic (a door panel calling up), after the
 * client has stored it.
 */
public interface ZghlMqttListener {
    void onMessage(String topic, String message);
}
