package com.fenlanor.mclient.client.beans;

/**
 * An MQTT message of the cloud: its content is in m.
 */
public class MqttData {
    public Object m;

    public Object getM() {
        return m;
    }
}
