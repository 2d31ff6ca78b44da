/*
 * Keeps one Paho MqttClient per process behind a synchronized singleton. connect replaces any
 * earlier client, subscribes at QoS 1 to the topic named by the user name, and subscribes again
 * after each automatic reconnect. Each incoming payload is decoded as UTF-8 and handed first to
 * AccountManager, then to the optional listener. send, reset and isConnected take the same lock as
 * connect, so a publish and a client swap never overlap.
 */
package com.fenlanor.mclient.mqtt;

import com.alibaba.fastjson.JSON;
import com.fenlanor.mclient.account.AccountManager;
import com.fenlanor.mclient.client.ZghlMqttListener;
import com.fenlanor.mclient.client.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's MQTT connection (Eclipse Paho): subscribes to the user's topic (the MQTT user name), stores each
 * call-up that arrives (AccountManager.handleMqttMessage) and tells mqttListener; sends commands to a panel's
 * topic (its SIP name) as {"c":command,"m":content}.
 */
public class MqttManager {
    /**
     * Payloads are encoded and decoded with this fixed charset rather than the platform default,
     * so both ends agree on the bytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static MqttManager instance;
    /**
     * Set by the caller and read on Paho's callback thread; while it is null, messages still reach
     * AccountManager but no listener is told.
     */
    public ZghlMqttListener mqttListener;
    private MqttClient client;

    public static synchronized MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    public synchronized void connect(String serverUri, String username, String password) {
        // Closes any earlier client first while keeping the listener, so repeated connects leave
        // at most one live connection.
        reset(false);
        try {
            // The client id is built from the user name, e.g. user 1001 gives android_1001; an
            // MQTT broker drops an existing connection that uses the same client id.
            client = new MqttClient(serverUri, "android_" + username, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // a clean session ends the subscription with the connection: an automatic reconnect subscribes again
                    if (reconnect) {
                        try {
                            client.subscribe(username, 1);
                        } catch (MqttException e) {
                            LogUtil.e("mqtt", "subscribe again: " + e);
                        }
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.e("mqtt", "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String text = new String(message.getPayload(), UTF_8);
                    // AccountManager handles the message before the listener runs, so the listener
                    // is called after that handling.
                    AccountManager.getInstance().handleMqttMessage(text);
                    if (mqttListener != null) {
                        mqttListener.onMessage(topic, text);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // If connect below throws, automatic reconnect never starts and the field keeps a
            // client that is not connected.
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(username);
            options.setPassword(password.toCharArray());
            options.setAutomaticReconnect(true);
            client.connect(options);
            // The first subscription happens here, after connect returns; connectComplete
            // subscribes only on reconnects.
            client.subscribe(username, 1);
        } catch (MqttException e) {
            // Failures are only logged, so callers learn of them through isConnected.
            LogUtil.e("mqtt", "connect " + serverUri + ": " + e);
        }
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    public synchronized void send(String topic, String command, String content) {
        Map<String, String> data = new HashMap<>();
        data.put("c", command);
        data.put("m", content);
        try {
            // A message sent while disconnected is dropped without error; e.g. send("1001",
            // "open", "x") publishes a JSON object with c=open and m=x to topic 1001 at QoS 1, not
            // retained.
            if (isConnected()) {
                client.publish(topic, JSON.toJSONString(data).getBytes(UTF_8), 1, false);
            }
        } catch (MqttException e) {
            LogUtil.e("mqtt", "send: " + e);
        }
    }

    /** Ends the connection; with clearListener the listener goes too (a logout). */
    public synchronized void reset(boolean clearListener) {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException e) {
                LogUtil.e("mqtt", "reset: " + e);
            }
            // Cleared even when disconnect or close throws, so the next connect starts from no
            // client.
            client = null;
        }
        if (clearListener) {
            mqttListener = null;
        }
    }
}
