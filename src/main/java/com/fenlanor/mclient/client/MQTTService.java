package com.fenlanor.mclient.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenlanor.mclient.account.AccountManager;
import com.fenlanor.mclient.mqtt.MqttManager;
import com.fenlanor.mclient.util.SpStore;

/**
 * Keeps the signed-in user's MQTT connection (door panels calling up) while the app runs: connects with the
 * broker address and account that the login stored, as a foreground service from Android 8 on.
 */
public class MQTTService extends Service {
    public static boolean isServiceRunning;
    private static MQTTService instance;

    public static MQTTService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isServiceRunning = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("mqtt", "门禁呼叫", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "mqtt").setContentTitle("门禁呼叫")
                    .setSmallIcon(android.R.drawable.stat_sys_phone_call).build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connectMqtt();
        return START_STICKY;
    }

    /** Connects (again) with the stored account, off the main thread; the user's topic is the MQTT user name. */
    public void connectMqtt() {
        MqttManager.getInstance().mqttListener = AccountManager.getInstance().getMqttListener();
        final String server = "tcp://" + SpStore.get("mqtt_ip", "") + ":" + SpStore.get("mqtt_port", 0);
        final String username = (String) SpStore.get("mqtt_username", "");
        final String password = (String) SpStore.get("mqtt_password", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                MqttManager.getInstance().connect(server, username, password);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MqttManager.getInstance().reset(false);
        isServiceRunning = false;
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
