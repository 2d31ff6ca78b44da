package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dalriren.app.activity.DeviceMenuActivity;
import com.google.gson.JsonObject;
import com.ttlock.bl.sdk.api.TTLockAPI;
import com.zyyoona7.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The smart-home tab and its smart lock, from the main screen of a logged-in member, with a lock in range. */
public class SmartHomeTest extends AppTest {
    private Activity main, lock;

    @Before
    public void phone() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Tab 家居: no device yet, add the lock in range, then open it from the list. */
    private Activity addAndOpenLock() throws Exception {
        logIn("01", "H01101");
        main = start(MainActivity.class, null);
        click(main, R.id.linear3);
        waitFor(() -> texts(main.findViewById(R.id.recyclerView_device)).contains("您暂未添加过智能家居设备"));
        click(main, R.id.appcompatIv_add_device);
        Activity menu = next(main);
        ((GridView) menu.findViewById(R.id.gv_furnishing)).performItemClick(null, 0, 0);
        lock = next(menu);
        row(lock, R.id.rv_door_lock, 0, false);
        answer("前门");
        waitFor(lock::isFinishing);
        shadowOf(menu).receiveResult(new Intent(menu, lock.getClass()), Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(new Intent(main, DeviceMenuActivity.class), 22, null);
        row(main, R.id.recyclerView_device, 0, false);
        assertEquals("[智慧门锁]", texts(main.findViewById(R.id.recyclerView_device)).toString());
        Activity mine = next(main);
        row(mine, R.id.recyclerView_my_lock, 0, false);
        return next(mine);
    }

    @Test
    public void aLockAddedOnTheTabOpensUnlocksWarnsOfLowBatteryAndIsRenamed() throws Exception {
        Activity op = addAndOpenLock();
        assertEquals("前门", texts(op.findViewById(R.id.tv_lock_name)).get(0));
        TTLockAPI.inRange(op).battery = 17;
        click(op, R.id.iv_lock_logo);
        waitForToast("门锁电量低于20%,请注意!!!");

        click(op, R.id.tv_lock_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        answer("后门");
        waitForToast("名称修改成功");
        assertEquals("后门", server.table("locks").get(0).getAsJsonObject().get("lockAlias").getAsString());
        assertTrue(!rename.isShowing());
    }

    @Test
    public void aLockWithAnOwnerIsNotAddedAgain() throws Exception {
        addAndOpenLock();
        Activity again = start(lock.getClass(), new Intent());
        row(again, R.id.rv_door_lock, 0, false);
        waitForToast("请点击键盘激活设备重试\n或者设备已有主人了");
    }

    @Test
    public void anElectronicKeyIsSentToARegisteredPhoneAndDeleted() throws Exception {
        JsonObject neighbour = new JsonObject();
        neighbour.addProperty("uid", 8);
        neighbour.addProperty("phone", "13700000008");
        neighbour.addProperty("account", "13700000008");
        server.table("members").add(neighbour);
        Activity keys = sub(addAndOpenLock(), 0);
        click(keys, R.id.custom_actionbar_add);
        type(R.id.key_et_number, "1370000000");
        click(R.id.key_btn_sure);
        waitForToast("手机号输入有误,请检查");
        type(R.id.key_et_number, "13700000008");
        type(R.id.key_et_remark, "邻居");
        click(R.id.key_btn_sure);
        waitFor(() -> texts(keys.findViewById(R.id.recyclerView_lock_key)).toString().equals("[邻居, 已授权]"));

        row(keys, R.id.recyclerView_lock_key, 0, true);
        click(R.id.btn_base_dialog_sure);
        waitFor(() -> server.table("lock_keys").size() == 1);
    }

    @Test
    public void passcodesAreGeneratedListedDeletedAndReset() throws Exception {
        Activity op = addAndOpenLock();
        Activity pwd = sub(op, 1);
        type(pwd, R.id.et_pwd_name, "保洁");
        click(pwd, R.id.btn_get_pwd);
        waitFor(() -> texts(pwd.findViewById(R.id.tv_keyboardPwd)).size() == 1);
        click(pwd, R.id.rbn_time);
        pickTime(pwd, R.id.tv_pwd_startTime, 10);
        pickTime(pwd, R.id.tv_pwd_endTime, 9);
        click(pwd, R.id.btn_get_pwd);
        waitForToast("结束时间不能再开始时间之前");
        pickTime(pwd, R.id.tv_pwd_endTime, 18);
        click(pwd, R.id.btn_get_pwd);
        waitFor(() -> server.table("lock_passcodes").size() == 2);
        click(pwd, R.id.rbn_cycle);
        ((WheelView<?>) pwd.findViewById(R.id.wheelView_pwd_type)).setSelectedItemPosition(8);
        pickTime(pwd, R.id.tv_pwd_startTime, 9);
        pickTime(pwd, R.id.tv_pwd_endTime, 18);
        click(pwd, R.id.btn_get_pwd);
        waitFor(() -> server.table("lock_passcodes").size() == 3);

        Activity list = sub(op, 2);
        waitFor(() -> texts(list.findViewById(R.id.recyclerView_keyboard_pwd)).contains("单次密码"));
        assertTrue(texts(list.findViewById(R.id.recyclerView_keyboard_pwd)).containsAll(java.util.Arrays.asList("限时密码", "循环密码")));
        row(list, R.id.recyclerView_keyboard_pwd, 0, true);
        click(R.id.btn_base_dialog_sure);
        waitFor(() -> server.table("lock_passcodes").size() == 2);
        click(list, R.id.custom_actionbar_more);
        click(R.id.btn_base_dialog_sure);
        waitFor(() -> server.table("lock_passcodes").size() == 0 && list.<RecyclerView>findViewById(R.id.recyclerView_keyboard_pwd).getAdapter().getItemCount() <= 1);
    }

    @Test
    public void icCardsAndFingerprintsAreAddedOnTheLockAndDeleted() throws Exception {
        Activity op = addAndOpenLock();
        for (int[] screen : new int[][]{{3, R.id.recyclerView_lock_card}, {4, R.id.recyclerView_lock_fingerprint}}) {
            Activity s = sub(op, screen[0]);
            click(s, R.id.custom_actionbar_add);
            click(R.id.btn_base_dialog_sure);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            type(R.id.et_base_dialog_text, "小王");
            click(R.id.btn_base_dialog_sure);
            waitFor(() -> texts(s.findViewById(screen[1])).contains("小王"));
            row(s, screen[1], 0, true);
            click(R.id.btn_base_dialog_sure);
            waitFor(() -> !texts(s.findViewById(screen[1])).contains("小王"));
        }
        assertEquals(0, server.table("lock_cards").size() + server.table("lock_fingerprints").size());
    }

    @Test
    public void unlockRecordsAreReadFromTheLockAndListed() throws Exception {
        Activity op = addAndOpenLock();
        click(op, R.id.iv_lock_logo);
        waitForToast("门锁已开");
        Activity records = sub(op, 5);
        click(records, R.id.custom_actionbar_more);
        waitFor(() -> texts(records.findViewById(R.id.recyclerView_lock_record)).containsAll(java.util.Arrays.asList("APP开锁", "成功")));
    }

    private Activity sub(Activity op, int position) throws Exception {
        ((GridView) op.findViewById(R.id.gv_lock_opera)).performItemClick(null, position, position);
        return next(op);
    }

    /** Opens the hour picker of a time field and confirms a time a year from now at that hour. */
    private void pickTime(Activity pwd, int field, int hour) {
        click(pwd, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView<?>) dialog.findViewById(R.id.wheelView_year)).setSelectedItemPosition(1);
        ((WheelView<?>) dialog.findViewById(R.id.wheelView_hour)).setSelectedItemPosition(hour);
        click(R.id.tv_dialog_sure);
    }

    /** Taps (or long-presses) a row once the list shows it. */
    private static void row(Activity screen, int list, int position, boolean longPress) throws Exception {
        RecyclerView rv = screen.findViewById(list);
        waitFor(() -> rv.getAdapter().getItemCount() > position && rv.getAdapter().getItemViewType(position) == 0);
        Thread.sleep(50);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View item = rv.getLayoutManager().findViewByPosition(position);
        if (longPress) {
            item.performLongClick();
        } else {
            item.performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types a name into the open name dialog and confirms it. */
    private static void answer(String name) {
        type(R.id.et_base_dialog_text, name);
        click(R.id.btn_base_dialog_sure);
    }

    private static void type(int id, String text) {
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
