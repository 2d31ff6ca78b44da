/*
 * Drives the 家居 tab and the smart-lock and camera screens against the fake server and the TTLock
 * and camera library classes, whose state the tests set and read. The @Before method turns
 * Bluetooth on and grants location and storage permission. Most tests then log in from the tab,
 * add the lock in range through the device menu and open its operation screen, whose grid
 * positions lead to the keys, passcodes, records, cards and fingerprints. Dialogs are driven
 * through the static type, click and answer helpers on the latest dialog, and lists through row
 * and end, which wait for data and force a layout so rows exist.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalriren.app.activity.DeviceMenuActivity;
import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.doorlock.DoorLockActivity;
import com.dalriren.app.entity.Key;
import com.dalriren.app.util.JSONParser;
import com.ttlock.bl.sdk.api.TTLockAPI;
import com.zyyoona7.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import vstc2.nativecaller.NativeCaller;

/** Tab 家居 of a member who logs in from it, with a lock and a camera in range. */
public class SmartHomeTest extends AppTest {
    /**
     * Passed as row's how to ask for a long press; 0 taps the row and any other value is a view id
     * inside it, which works because resource ids are never this small.
     */
    private static final int LONG = 1;

    @Before
    public void phone() throws Exception {
        // Runs before every test, so Bluetooth is on and the permissions are in place before any
        // screen starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Logged out, 商城 shown (家居 is built beside it); 家居 asks for a login, then shows. */
    private Activity smartHomeTabAfterLogin() throws Exception {
        // A controller is kept instead of start() so the same main activity can be paused, stopped
        // and restarted around the login, as when the login screen covers it and returns.
        ActivityController<MainActivity> controller = controller(MainActivity.class, null);
        Activity main = controller.get();
        click(main, R.id.linear2);
        click(main, R.id.linear3);
        // Tapping 家居 while logged out starts LoginActivity instead of showing the tab.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop();
        logIn("01", "H01101");
        // Restarting after logIn is what lets the main screen see the login before 家居 is tapped
        // again.
        controller.restart().start().resume();
        click(main, R.id.linear3);
        return main;
    }

    /** No device yet; add the lock in range, then open it from the tab's list. */
    private Activity addAndOpenLock() throws Exception {
        Activity main = smartHomeTabAfterLogin();
        // With no device, the list shows one row with the empty-list text.
        waitFor(() -> texts(main.findViewById(R.id.recyclerView_device)).contains("您暂未添加过智能家居设备"));
        click(main, R.id.appcompatIv_add_device);
        Activity menu = next(main);
        ((GridView) menu.findViewById(R.id.gv_furnishing)).performItemClick(null, 0, 0);
        Activity add = next(menu);
        // Tapping the first lock found opens the naming dialog, which answer fills and confirms.
        row(add, R.id.rv_door_lock, 0);
        answer("前门");
        waitFor(add::isFinishing);
        shadowOf(menu).receiveResult(new Intent(menu, add.getClass()), Activity.RESULT_OK, null);
        // Results are replayed by hand, RESULT_OK to the menu and then code 22 to the main screen,
        // after which the tab lists the new lock.
        shadowOf(main).receiveResult(new Intent(main, DeviceMenuActivity.class), 22, null);
        // The device row opens the member's lock list, whose first row opens the operation screen
        // returned to the test.
        row(main, R.id.recyclerView_device, 0);
        assertEquals("[智慧门锁]", texts(main.findViewById(R.id.recyclerView_device)).toString());
        Activity mine = next(main);
        row(mine, R.id.recyclerView_my_lock, 0);
        return next(mine);
    }

    @Test
    public void theMembersLockIsListedOnceTheyLogInFromTheTab() throws Exception {
        seed("kdly_accounts", "{member_uid: '7'}");
        // An account plus one KDLY equipment row for member 7 is enough for the tab to list a lock
        // after login.
        seed("memberequips", "{member_uid: '7', vender: 'KDLY'}");
        Activity main = smartHomeTabAfterLogin();
        waitFor(() -> texts(main.findViewById(R.id.recyclerView_device)).toString().equals("[智慧门锁]"));
    }

    @Test
    public void anExpiredLockTokenIsRenewedBeforeTheLockOpens() throws Exception {
        // The token's valid date has passed, so opening the lock needs a token renewed with the
        // refresh token.
        seed("kdly_accounts", "{member_uid: '7', openid: '10001', access_token: 'old', access_token_valid: '2020-01-01', refresh_token: 'r1'}");
        seed("memberequips", "{id: 1, member_uid: '7', vender: 'KDLY', auth_equipment: 'KDLY-10001'}");
        Activity main = smartHomeTabAfterLogin();
        row(main, R.id.recyclerView_device, 0);
        waitFor(AppTest::settled);
        // The row is tapped again once requests settle, and next(main) then takes the screen it
        // started.
        row(main, R.id.recyclerView_device, 0);
        next(main);
        // By then the application's token must differ from the expired one.
        assertNotEquals("old", MyApplication.getApp().token);
    }

    @Test
    public void anAddedLockUnlocksWarnsOfLowBatteryIsRenamedAndHandsOverItsRecords() throws Exception {
        Activity op = addAndOpenLock();
        // A battery of 17 is below the 20% in the warning, so the next unlock shows it.
        TTLockAPI.inRange(op).battery = 17;
        click(op, R.id.iv_lock_logo);
        waitForToast("门锁电量低于20%,请注意!!!");
        click(op, R.id.tv_lock_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        answer("后门");
        waitForToast("名称修改成功");
        assertFalse(rename.isShowing());
        // On success the rename dialog closes and the locks row holds the new alias.
        assertEquals("后门", server.table("locks").get(0).getAsJsonObject().get("lockAlias").getAsString());
        // Grid position 5 opens the records screen; its more button reads records from the lock,
        // ending with this app's unlock.
        Activity records = sub(op, 5);
        click(records, R.id.custom_actionbar_more);
        waitFor(() -> texts(records.findViewById(R.id.recyclerView_lock_record)).toString().endsWith("APP开锁, 成功]"));

        // A fresh add screen tapping the same lock is refused, since the lock now has an owner.
        row(start(DoorLockActivity.class, new Intent()), R.id.rv_door_lock, 0);
        waitForToast("请点击键盘激活设备重试\n或者设备已有主人了");
    }

    @Test
    public void aReadRecordsListPagesOnShowsNoStaleLabelAndAFailedReadIsTold() throws Exception {
        Activity op = addAndOpenLock();
        // toString keeps a numeric lockId unquoted when it is spliced into the seeded JSON.
        String lockId = server.table("locks").get(0).getAsJsonObject().get("lockId").toString();
        for (int i = 1; i <= 19; i++) { // the newest of a kind that has no label
            // Times one minute apart keep the 19 records in a fixed order.
            seed("lock_records", "{lockId: " + lockId + ", recordType: " + (i == 19 ? 3 : 4)
                    + ", success: 1, lockDate: " + (1700000000000L + i * 60000) + ", keyboardPwd: '123456'}");
        }
        click(op, R.id.iv_lock_logo);
        waitForToast("门锁已开");
        click(op, R.id.iv_lock_logo);
        // Two unlocks leave records on the lock for the read below to add.
        waitForToast("门锁已开");
        Activity records = sub(op, 5);
        RecyclerView list = records.findViewById(R.id.recyclerView_lock_record);
        waitFor(() -> list.getAdapter().getItemCount() == 19);
        end(list);
        click(records, R.id.custom_actionbar_more);
        // The count goes from the 19 seeded to 20 after reading from the lock, and to 21 once
        // scrolling to the end loads the rest.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        end(list);
        TextView third = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_tv_record_type);
        // Row 2's type label must be empty, not the text of the row its view last showed.
        assertEquals("", third.getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        Key other = JSONParser.toObj(JSONParser.toStr(records.getIntent().getSerializableExtra("key")), Key.class);
        // The intent's key is copied through JSON and given another AES key, so reading records
        // with it fails.
        other.setAesKeyStr("00");
        click(start(records.getClass(), new Intent().putExtra("key", other)), R.id.custom_actionbar_more);
        waitForToast("读取记录失败");
    }

    @Test
    public void icCardsAndFingerprintsPageOnAfterAnAddThatFollowedTheLastPage() throws Exception {
        Activity op = addAndOpenLock();
        String lockId = server.table("locks").get(0).getAsJsonObject().get("lockId").toString();
        for (int i = 1; i <= 39; i++) {
            // 39 cards and 39 fingerprints make a page of 20 plus 19.
            seed("lock_cards", "{cardId: " + i + ", lockId: " + lockId + ", cardNumber: '" + (90000 + i) + "', cardName: 卡" + i + "}");
            seed("lock_fingerprints", "{fingerprintId: " + i + ", lockId: " + lockId + ", fingerprintNumber: '"
                    + (90000 + i) + "', fingerprintName: 指纹" + i + "}");
        }
        // Grid positions 3 and 4 open the card and fingerprint screens, and both get the same
        // steps.
        for (int[] screen : new int[][]{{3, R.id.recyclerView_lock_card}, {4, R.id.recyclerView_lock_fingerprint}}) {
            Activity s = sub(op, screen[0]);
            RecyclerView list = s.findViewById(screen[1]);
            // 20 on the first page and 39 after scrolling; adding one reloads the first page back
            // to 20, and scrolling must still load the rest, giving 40.
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            end(list);
            waitFor(() -> list.getAdapter().getItemCount() == 39);
            click(s, R.id.custom_actionbar_add);
            answer("小王");
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            end(list);
            waitFor(() -> list.getAdapter().getItemCount() == 40);
        }
    }

    @Test
    public void anElectronicKeyIsSentToARegisteredPhoneAndDeleted() throws Exception {
        // Member 8 is registered so a key can be sent to that phone.
        seed("members", "{uid:8,account:'13700000008',phone:'13700000008'}");
        Activity keys = sub(addAndOpenLock(), 0);
        click(keys, R.id.custom_actionbar_add);
        type(R.id.key_et_number, "13700000008");
        type(R.id.key_et_remark, "邻居");
        click(R.id.key_btn_sure);
        // The key row shows the remark and that it is authorised.
        waitFor(() -> texts(keys.findViewById(R.id.recyclerView_lock_key)).toString().equals("[邻居, 已授权]"));
        row(keys, R.id.recyclerView_lock_key, LONG);
        click(R.id.btn_base_dialog_sure);
        // Long-pressing the key and confirming deletes it, leaving one lock_keys row.
        waitFor(() -> server.table("lock_keys").size() == 1);
    }

    @Test
    public void passcodesAreGeneratedListedDeletedAndReset() throws Exception {
        Activity op = addAndOpenLock();
        Activity pwd = sub(op, 1);
        type(pwd, R.id.et_pwd_name, "保洁");
        // The first get, before a time mode is chosen, makes a one-time passcode.
        click(pwd, R.id.btn_get_pwd);
        click(pwd, R.id.rbn_time);
        pickTime(pwd, R.id.tv_pwd_startTime, 10);
        pickTime(pwd, R.id.tv_pwd_endTime, 9);
        click(pwd, R.id.btn_get_pwd);
        // An end at 9 before a start at 10 is refused; an end at 18 is then accepted.
        waitForToast("结束时间不能再开始时间之前");
        pickTime(pwd, R.id.tv_pwd_endTime, 18);
        click(pwd, R.id.btn_get_pwd);
        click(pwd, R.id.rbn_cycle);
        ((WheelView<?>) pwd.findViewById(R.id.wheelView_pwd_type)).setSelectedItemPosition(8);
        pickTime(pwd, R.id.tv_pwd_startTime, 9);
        pickTime(pwd, R.id.tv_pwd_endTime, 18);
        click(pwd, R.id.btn_get_pwd);
        // Three passcodes: one-time, timed and cyclic.
        waitFor(() -> server.table("lock_passcodes").size() == 3);

        Activity list = sub(op, 2);
        waitFor(() -> texts(list.findViewById(R.id.recyclerView_keyboard_pwd)).size() == 6);
        // Six texts are a 7-digit code and a type for each passcode; stripping the codes leaves
        // the types, newest first.
        assertEquals("[循环密码, 限时密码, 单次密码]", texts(list.findViewById(R.id.recyclerView_keyboard_pwd)).toString().replaceAll("\\d{7}, ", ""));
        row(list, R.id.recyclerView_keyboard_pwd, LONG);
        click(R.id.btn_base_dialog_sure);
        // Long-pressing the first row and confirming deletes one passcode.
        waitFor(() -> server.table("lock_passcodes").size() == 2);
        click(list, R.id.custom_actionbar_more);
        click(R.id.btn_base_dialog_sure);
        // The more button, once confirmed, resets every passcode, emptying both the table and the
        // list.
        waitFor(() -> server.table("lock_passcodes").size() == 0 && texts(list.findViewById(R.id.recyclerView_keyboard_pwd)).isEmpty());
    }

    @Test
    public void icCardsAndFingerprintsAreAddedOnTheLockAndDeleted() throws Exception {
        Activity op = addAndOpenLock();
        for (int[] screen : new int[][]{{3, R.id.recyclerView_lock_card}, {4, R.id.recyclerView_lock_fingerprint}}) {
            Activity s = sub(op, screen[0]);
            click(s, R.id.custom_actionbar_add);
            answer("小王");
            waitFor(() -> texts(s.findViewById(screen[1])).contains("小王"));
            row(s, screen[1], LONG);
            click(R.id.btn_base_dialog_sure);
            waitFor(() -> texts(s.findViewById(screen[1])).isEmpty());
        }
        // On each screen the new entry is added on the lock, then long-pressed and deleted, so
        // both tables end empty.
        assertEquals(0, server.table("lock_cards").size() + server.table("lock_fingerprints").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraIsFoundWatchedControlledPhotographedAndGivenWiFi() throws Exception {
        Activity menu = start(DeviceMenuActivity.class, new Intent());
        ((GridView) menu.findViewById(R.id.gv_furnishing)).performItemClick(null, 1, 1);
        Activity monitor = next(menu);
        click(monitor, R.id.custom_actionbar_add);
        // The add button lists the cameras found, and the first row's connect button opens the
        // player.
        row(monitor, R.id.recyclerView_house_camera, R.id.item_btn_con_camera);
        Activity play = next(monitor);
        // The video view gets a height only once the player lays it out, which marks the screen as
        // ready.
        waitFor(() -> play.findViewById(R.id.glsView_camera).getLayoutParams().height > 0);
        for (int button : new int[]{R.id.btn_ir_switch, R.id.btn_mirror_v, R.id.btn_mobile_h, R.id.btn_brightness, R.id.btn_resolution}) {
            click(play, button);
        }
        SeekBar light = play.findViewById(R.id.seekBar_light);
        light.setProgress(200);
        // setProgress does not simulate releasing the thumb, so the screen's listener is called by
        // hand to apply the brightness.
        shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
        popup(R.id.tv_resolution_720p).performClick();
        NativeCaller.Camera camera = NativeCaller.camera();
        // The camera's fields are joined so one assertion checks every control tapped above.
        assertEquals("true 1 28 200 3", camera.infrared + " " + camera.flip + " " + camera.panning + " " + camera.brightness + " " + camera.resolution);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picture is saved to the external Pictures folder, so storage is mounted and the
        // folder created first.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        click(play, R.id.btn_take_picture);
        waitForToast("拍照成功！");

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("家里WiFi");
        // The phone is made to look connected to a named Wi-Fi, whose SSID the config screen sends
        // to the camera.
        shadowOf((WifiManager) play.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        click(play, R.id.btn_config_network);
        Activity config = next(play);
        click(config, R.id.btn_start_wifi);
        // Starting without a password is refused.
        waitForToast("请输入Wi-Fi密码");
        type(config, R.id.et_wifi_pwd, "12345678");
        click(config, R.id.btn_start_wifi);
        waitForToast("Wi-Fi设置已发送,摄像头将连接到该网络");
        // The camera received the phone's SSID and the typed password.
        assertEquals("家里WiFi 12345678", camera.wifiSsid + " " + camera.wifiKey);
    }

    private Activity sub(Activity op, int position) throws Exception {
        ((GridView) op.findViewById(R.id.gv_lock_opera)).performItemClick(null, position, position);
        return next(op);
    }

    /** Next year, at that hour. */
    private void pickTime(Activity pwd, int field, int hour) {
        click(pwd, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView<?>) dialog.findViewById(R.id.wheelView_year)).setSelectedItemPosition(1);
        ((WheelView<?>) dialog.findViewById(R.id.wheelView_hour)).setSelectedItemPosition(hour);
        // The end time is picked the same way, so hour 10 then hour 9 gives an end before the
        // start.
        click(R.id.tv_dialog_sure);
    }

    /** Taps the first row (LONG: long-presses it; an id: taps that view in it) once shown. */
    private static void row(Activity screen, int list, int how) throws Exception {
        RecyclerView rv = screen.findViewById(list);
        // Waits for data whose first item has view type 0, the kind of row this helper taps.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getAdapter().getItemViewType(0) == 0);
        waitFor(AppTest::settled);
        rv.measure(0, 0);
        // Measuring and laying out at 1080x1920 creates the child views, so getChildAt(0) is not
        // null.
        rv.layout(0, 0, 1080, 1920);
        View item = rv.getChildAt(0);
        if (how == LONG) {
            item.performLongClick();
        } else {
            (how == 0 ? item : item.findViewById(how)).performClick();
        }
        // Idling runs what the tap posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row once the list has settled, as a user does to see more. */
    private static void end(RecyclerView rv) throws Exception {
        waitFor(AppTest::settled);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(0, 0);
        // Laying out after the scroll binds the rows at the end, which is what lets the screen ask
        // for more.
        rv.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(String text) {
        // Fills the latest dialog's text box and confirms it.
        type(R.id.et_base_dialog_text, text);
        click(R.id.btn_base_dialog_sure);
    }

    private static void type(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling runs the click's posted work so the next step sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
