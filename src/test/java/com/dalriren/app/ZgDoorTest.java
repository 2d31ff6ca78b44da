package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.dalriren.app.zgdoor.ZgDoorActivity;
import com.fenlanor.mclient.account.AccountManager;
import com.fenlanor.mclient.client.MQTTService;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.mqtt.MqttManager;
import com.fenlanor.mclient.util.DeviceUtils;
import com.fenlanor.mclient.util.SpStore;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The ZG door screen against the stand-in door cloud: logging in by phone, the keys, opening a door, QR codes, call-ups. */
public class ZgDoorTest extends AppTest {

    @Test
    public void logInByPhoneAndSeeMyKeys() throws Exception {
        Activity zg = open();
        logInAs(zg, "13900000000");
        assertEquals("登录：该手机号未注册", text(zg, R.id.tv_text_message2));
        assertEquals("主页数据：请先登录", text(zg, R.id.tv_text_message3));

        logInAs(zg, "139 1234 5678");
        assertEquals("登录：OK", text(zg, R.id.tv_text_message2));
        RecyclerView keys = pullForKeys(zg);
        assertEquals(Arrays.asList("东门", "绿城花园", "西门", "绿城花园", "1栋单元门", "绿城花园", "地下车库", "绿城花园"), texts(keys));
        // the 4th common key has expired: greyed, not to be tapped
        assertFalse(keys.getChildAt(3).findViewById(R.id.img_key_bg).isEnabled());
    }

    @Test
    public void openADoorWithAKey() throws Exception {
        Activity zg = open();
        logInAs(zg, "13912345678");
        View westGate = pullForKeys(zg).getChildAt(1).findViewById(R.id.img_key_bg);
        westGate.performClick();
        assertFalse(westGate.isEnabled());
        waitFor(() -> server.table("zg_open_records").size() == 1);
        JsonObject opened = server.table("zg_open_records").get(0).getAsJsonObject();
        assertEquals("G0002", opened.get("guid").getAsString());
        assertEquals("U1001", opened.get("user_uid").getAsString());
        // the door has answered: the key can be tapped again
        waitFor(westGate::isEnabled);
    }

    @Test
    public void qrCodeOfADoorIsCheckedAgainstMyKeys() throws Exception {
        logInAs(open(), "13912345678");
        // a panel's payload: 8-character id + device id, XOR-ed (DeviceUtils.decrypt undoes it, being its own inverse)
        AtomicReference<String> result = new AtomicReference<>();
        assertEquals("12345678", AccountManager.getInstance().handleQrCode(qr("12345678ACS00005"), told(result)));
        assertEquals("ok 12345678", result.get());

        result.set(null);
        assertEquals("no_local_data", AccountManager.getInstance().handleQrCode(qr("12345678ACS09999"), told(result)));
        assertEquals("error -2 无此门禁权限", await(result));
    }

    @Test
    public void aCallUpStillArrivesAfterTheConnectionDropsAndComesBack() throws Exception {
        logInAs(open(), "13912345678");
        // the system starts the call-up service that the login asked for; connecting holds the manager till subscribed
        ServiceController<MQTTService> service = Robolectric.buildService(MQTTService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitFor(MqttManager.getInstance()::isConnected);

        // the connection drops: another client under the app's id takes it over, leaves a call-up and goes
        String user = (String) SpStore.get("mqtt_username", "");
        MqttConnectOptions account = new MqttConnectOptions();
        account.setUserName(user);
        account.setPassword(((String) SpStore.get("mqtt_password", "")).toCharArray());
        MqttClient other = new MqttClient("tcp://127.0.0.1:" + SpStore.get("mqtt_port", 0), "android_" + user, new MemoryPersistence());
        other.connect(account);
        other.publish(user, "{\"c\":\"call\",\"m\":{\"name\":\"西门\"}}".getBytes(StandardCharsets.UTF_8), 1, true);
        other.disconnect();
        // the app reconnects by itself and hears it
        waitFor(() -> SpStore.get("mqtt_call_up_info", "").toString().contains("西门"));
        service.destroy();
    }

    private Activity open() throws Exception {
        logIn("01", "H01101");
        Activity zg = start(ZgDoorActivity.class, new Intent());
        waitFor(() -> text(zg, R.id.tv_text_message).equals("初始化APP：OK"));
        return zg;
    }

    /** Logs in to the door cloud on the screen; waits for the main data that the screen asks for right after. */
    private static void logInAs(Activity zg, String phone) throws InterruptedException {
        String before = text(zg, R.id.tv_text_message3);
        type(zg, R.id.et_phone_input, phone);
        click(zg, R.id.bt_login);
        waitFor(() -> !text(zg, R.id.tv_text_message3).equals(before));
    }

    /** Pulls the screen down to refresh, as the user does, and returns the grid of common keys. */
    private static RecyclerView pullForKeys(Activity zg) throws InterruptedException {
        View refresh = zg.findViewById(R.id.refresh);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        RecyclerView keys = zg.findViewById(R.id.recycler_key);
        waitFor(() -> keys.getChildCount() > 0);
        return keys;
    }

    private static String qr(String payload) {
        return "XW:" + Base64.encodeToString(DeviceUtils.decrypt(payload).getBytes(), Base64.NO_WRAP);
    }

    private static ZghlStateListener told(AtomicReference<String> result) {
        return new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                result.set("ok " + msg);
            }

            @Override
            public void onError(int code, String msg) {
                result.set("error " + code + " " + msg);
            }
        };
    }
}
