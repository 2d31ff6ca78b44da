/*
 * Drives the door-access screens through Robolectric against the test server that AppTest
 * provides, and checks both what the screens show and the rows the server stores. Most tests start
 * with doors(), which logs in, grants permissions and starts the door list. open() then taps a
 * tab, waits for its single device and returns the screen that the tap started. menu() taps a cell
 * of that device's operation grid, and camera() and addAndDelete() answer the result-awaiting
 * intents that the screens start. Some tests edit or seed server tables before the screens load,
 * so the screens load the changed data.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dalriren.app.activity.PayActivity;
import com.dalriren.app.door.DoorActivity1;
import com.dalriren.app.door.FaceRecordActivity;
import com.dalriren.app.util.MyUtil;
import com.doormaster.vphone.inter.DMVPhoneModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Door access, from the door list that the home tab opens, as member 7 of house H01101. */
public class DoorTest extends AppTest {

    /** Logs in and opens the door list, as the home tab will. */
    private Activity doors() throws Exception {
        logIn("01", "H01101");
        // The permissions are granted before the list starts, so the door screens find camera,
        // microphone and storage access already held.
        shadowOf(MyApplication.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(DoorActivity1.class, new Intent());
    }

    /** Opens the only device of a tab: the only one I hold a key for. */
    private Activity open(Activity list, int tab, int rvId, String name) throws Exception {
        click(list, tab);
        RecyclerView rv = list.findViewById(rvId);
        // Waits until the list shows exactly that one text, so that child 0 is the wanted device
        // rather than an earlier row.
        waitFor(() -> Arrays.asList(name).equals(texts(rv)));
        rv.getChildAt(0).performClick();
        // next() is given the list, so the returned screen is the one that the row click started
        // from it.
        return next(list);
    }

    /**
     * Opens the video-station screen of the standard member through the video tab.
     */
    private Activity videoDoor() throws Exception {
        return open(doors(), R.id.video_device_choose, R.id.recyclerView_vediodevice, "1栋单元门口机");
    }

    /**
     * Taps the cell at position in the device screen's operation grid. In these tests 0 calls the
     * station, 1 opens the door remotely, 2 makes a temporary password, 3 leads to faces and 4
     * leads to the open log.
     */
    private static void menu(Activity screen, int position) {
        ((GridView) screen.findViewById(R.id.gv_door_opera)).performItemClick(null, position, position);
    }

    /** Picks a photo for the screen's pending chooser, then long-presses it and confirms its deletion. */
    private static void addAndDelete(Activity screen, int list) throws Exception {
        File pic = new File(screen.getCacheDir(), "me.jpg");
        // Three bytes are enough, because the screen only needs a readable file behind the Uri it
        // is handed.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // Answers the activity that the screen started for a result, so the screen must have
        // started one before this call.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pic)));
        RecyclerView rv = screen.findViewById(list);
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performLongClick();
        confirm();
        // Waits on the adapter's item count, which is what the confirmed deletion changes.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    /**
     * A remote open stores a log row, the station call reaches the video-phone library with the
     * station's code, and the temporary password shown matches the stored one.
     */
    @Test
    public void myDoorsOpenRemotelyOrByBluetoothCallTheStationAndMakeAVisitorPassword() throws Exception {
        Activity list = doors();
        Activity door = open(list, R.id.video_device_choose, R.id.recyclerView_vediodevice, "1栋单元门口机");
        menu(door, 1);
        waitForToast("门已开,请尽快通过");
        // The remote open is the third door_logs row, after the two rows already in the store, and
        // it must carry the remote-open label.
        assertTrue(server.table("door_logs").get(2).toString().contains("远程开门"));
        menu(door, 0);
        // Polls DMVPhoneModel.getLastCall() until it returns the device's code, which the station
        // call must have passed to it.
        waitFor(() -> "E001B01V1".equals(DMVPhoneModel.getLastCall()));
        menu(door, 2);
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码创建成功"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(server.table("door_temp_pwds").get(0).getAsJsonObject().get("temp_pwd").getAsString()));
        confirm();
        // After the password dialog is confirmed, a popup window on the application is showing.
        assertTrue(shadowOf(MyApplication.getApp()).getLatestPopupWindow().isShowing());
        // The list screen still lives under the video screen, so its bluetooth tab can be opened
        // next.
        Activity bt = open(list, R.id.bluetooth_device_choose, R.id.recyclerView_bluetoothdevice, "东门蓝牙门禁");
        ((GridView) bt.findViewById(R.id.gv_door_opera1)).performItemClick(null, 0, 0);
        waitForToast("门已开,请尽快通过");
    }

    @Test
    public void theBluetoothTabOfAnEstateWithoutBluetoothDoorsEndsItsSpinner() throws Exception {
        // Rewrites each device type so that no stored device has the bluetooth type, which leaves
        // that tab with nothing to list.
        server.table("door_devices").forEach(d -> d.getAsJsonObject().addProperty("type",
                d.getAsJsonObject().get("type").getAsString().replace("bluetooth", "none")));
        Activity list = doors();
        click(list, R.id.bluetooth_device_choose);
        waitFor(AppTest::settled);
        // The loading dialog must be closed even though the reply listed no devices.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOpenLogLoadsFiftyRowsAtATime() throws Exception {
        // 55 rows is five more than one page of 50, so a second page must load.
        for (int i = 0; i < 55; i++) {
            seed("door_logs", "{cardno:'0007A1',dev_name:'东门蓝牙门禁',event_time:'2026-11-" + (10 + i % 20) + " 08:00:00'}");
        }
        Activity door = videoDoor();
        menu(door, 4);
        RecyclerView rv = next(door).findViewById(R.id.recyclerView_open_logs);
        waitFor(() -> rv.getAdapter().getItemCount() == 50 && texts(rv).size() >= 3);
        // The first row is a device row already in the store, and it is shown ahead of every
        // seeded row.
        assertEquals(Arrays.asList("1栋单元门口机", "2026-12-01 19:03:11", "异常"), texts(rv).subList(0, 3));
        rv.scrollToPosition(49);
        // Scrolling to the last row loads the next page. The 57 items are the 55 seeded rows plus
        // the two rows the store already held, so the second page brought the remaining 7.
        waitFor(() -> rv.getAdapter().getItemCount() == 57);
    }

    /**
     * For a member with no face record, position 3 shows a popup whose btn_pw_rz button opens the
     * card check.
     */
    @Test
    public void aFirstTimeMemberSubmitsTheCardCheckWithAPhotoButNotWithoutANameOrAfterACancelledCamera() throws Exception {
        Activity door = videoDoor();
        menu(door, 3);
        popup(R.id.btn_pw_rz).performClick();
        Activity auth = next(door);
        type(auth, R.id.ed_auth_number, "330102199001011234");
        click(auth, R.id.btn_auth_submit);
        // An ID number without a name is refused with the prompt for a name.
        waitForToast("请输入姓名");
        type(auth, R.id.ed_auth_name, "王小明");
        click(auth, R.id.iv_auth_pic);
        camera(auth, null);
        click(auth, R.id.btn_auth_submit);
        // A cancelled camera leaves no photo, so submitting asks for the card photo.
        waitForToast("请上传信用卡正面照");
        click(auth, R.id.iv_auth_pic);
        camera(auth, new byte[]{1, 2, 3});
        // A later cancelled camera does not discard the photo already taken, since the submission
        // below succeeds.
        click(auth, R.id.iv_auth_pic);
        camera(auth, null);
        click(auth, R.id.btn_auth_submit);
        waitForToast("提交成功,请耐心等待工作人员审核");
        // The stored audit carries the typed name and a picture path under /face/credit_card/.
        assertTrue(server.table("face_audits").get(0).toString().matches(".*王小明.*/face/credit_card/.*"));
    }

    /** Answers the screen's camera: a photo taken, or with null the camera cancelled. */
    private static void camera(Activity screen, byte[] photo) {
        // The screen chose the EXTRA_OUTPUT Uri in this camera intent, and it reads the photo back
        // from that Uri.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (photo != null) {
            // Registering the bytes for that Uri lets the screen's content resolver open them as
            // if the camera had written them.
            shadowOf(screen.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(photo));
        }
        // No data Intent comes back in either case, so the screen has to rely on the output Uri it
        // chose.
        shadowOf(screen).receiveResult(camera, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
    }

    /**
     * The bill shows 30.00 for 3 faces. The first pay option reports that the app is missing.
     * After the bank-card option is picked, the same button opens the card page for the member's
     * account, and both orders stay unpaid.
     */
    @Test
    public void theFaceFeeBillGoesToWeChatOrTheBankCardPageAndStaysUnpaid() throws Exception {
        Activity door = videoDoor();
        menu(door, 3);
        popup(R.id.btn_pw_zf).performClick();
        Activity bill = next(door);
        waitFor(() -> texts(bill.findViewById(R.id.ll_face_pay)).contains("￥\t30.00"));
        assertTrue(texts(bill.findViewById(R.id.ll_face_pay)).contains("3\t张"));
        click(bill, R.id.tv_pay);
        Activity choose = next(bill);
        click(choose, R.id.choose_face_pay);
        waitForToast("未安装微信");
        click(choose, R.id.yibao_choose_face_pay);
        click(choose, R.id.choose_face_pay);
        Activity pay = next(choose);
        // The PAY extra carries the card-page address for the logged-in account.
        assertTrue(pay instanceof PayActivity && pay.getIntent().getStringExtra("PAY").contains("/card/page?account=13912345678"));
        // The pattern requires a wechat order ahead of a bank order, each one unpaid.
        assertTrue(server.table("pay_orders").toString().matches(".*wechat.*unpaid.*bank.*unpaid.*"));
    }

    @Test
    public void theFaceFeeGoesToWeChatInWholeFenAfterTheBankCardWasPickedBefore() throws Exception {
        // 4.99 makes the conversion visible: 4.99 yuan times 100 is 499 fen, and the stored amount
        // must match exactly.
        server.table("face_fees").get(0).getAsJsonObject().addProperty("money", "4.99");
        Activity door = videoDoor();
        menu(door, 3);
        popup(R.id.btn_pw_zf).performClick();
        Activity bill = next(door);
        waitFor(() -> texts(bill.findViewById(R.id.ll_face_pay)).contains("￥\t4.99"));
        click(bill, R.id.tv_pay);
        Activity choose = next(bill);
        click(choose, R.id.yibao_choose_face_pay);
        // Picking the bank card and then closing the chooser checks that the earlier pick does not
        // carry over when the chooser is reopened.
        choose.finish();
        click(bill, R.id.tv_pay);
        click(next(bill), R.id.choose_face_pay);
        waitForToast("未安装微信");
        // The first pay_orders row is the wechat order for 499, so merely picking the bank card
        // stored no order.
        assertEquals("499", server.table("pay_orders").get(0).getAsJsonObject().get("pay_amount").getAsString());
    }

    @Test
    public void anActiveMemberEnrolsAndDeletesAFaceAndReadsTheRecords() throws Exception {
        // With status '00' and face_number '2', member 7 is an active member, so position 3 opens
        // the face screen without the popup.
        seed("face_audits", "{code:'FA1',member_uid:'7',estate_code:'E001',type:'01',status:'00',money:'30.00',face_money:'30.00',face_number:'2',end_time:'2099-01-01 00:00:00'}");
        seed("face_audit_records", "{faceAudit_code:'FA1',faceAudit_describe:'缴费开通，已支付',create_time:'2026-01-01 10:00:00.0',end_time:'2099-01-01 00:00:00.0'}");
        Activity door = videoDoor();
        menu(door, 3);
        Activity face = next(door);
        waitFor(() -> face.findViewById(R.id.btn_add_face).isShown());
        click(face, R.id.btn_add_face);
        addAndDelete(face, R.id.recyclerView_face);
        // The deleted face leaves no door_faces row.
        assertEquals(0, server.table("door_faces").size());
        ((BaseActivity) face).getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_more).performClick();
        RecyclerView records = next(face).findViewById(R.id.recy_face_audit_record);
        // The record row shows the describe text and both times, reformatted with year, month and
        // day units.
        waitFor(() -> Arrays.asList("缴费开通，已支付", "开始时间", "2026年01月01日", "结束时间", "2099年01月01日").equals(texts(records)));
        // my face record, as BluetoothDeviceActivity would open it
        View root = start(FaceRecordActivity.class, new Intent()).findViewById(R.id.ll_root);
        // FaceRecordActivity, started on its own, loads the seeded audit and shows its face count,
        // end date and fee.
        waitFor(root::isShown);
        assertTrue(texts(root).containsAll(Arrays.asList("缴费", "2张", "2099-01-01", "¥30.00")));
    }

    /**
     * A member logged in by account and password gets the other door list, which has an open
     * button per device, a face screen and a settings screen.
     */
    @Test
    public void aYiXianMemberOpensTheDoorListFromTheHomeTabManagesFacesAndSwitchesShake() throws Exception {
        Activity main = start(MainActivity.class, null);
        logInAs("13800138080", "abc123"); // seeded member of 东湖小区, whose doors are YiXian ones
        shadowOf(MyApplication.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((GridView) main.findViewById(R.id.gv_fragment_1)).performItemClick(null, 0, 0);
        Activity list = next(main);
        RecyclerView rv = list.findViewById(R.id.recyclerView_door);
        waitFor(() -> texts(rv).equals(Arrays.asList("设备：南门人脸机", "小区：东湖小区", "开门", "设备：1栋单元门", "小区：东湖小区", "开门")));
        // Child 1 is the second device's row, and its open button must succeed.
        rv.getChildAt(1).findViewById(R.id.item_btn_open_door).performClick();
        waitForToast("门已开,请尽快通过");
        click(list, R.id.btn_authadmin_yx);
        Activity yx = next(list);
        click(yx, R.id.btn_yx_add_face);
        addAndDelete(yx, R.id.recyclerView_yx_face);
        // The third yx_devices row holds the member's pictures, and the deletion leaves it empty
        // again.
        assertEquals(0, server.table("yx_devices").get(2).getAsJsonObject().getAsJsonArray("pics").size());
        ((BaseActivity) list).getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_add).performClick();
        Activity set = next(list);
        click(set, R.id.door_set2); // the face entry passes no face allowance: the screen opens and adds none
        Activity face = next(set);
        waitFor(AppTest::settled);
        click(face, R.id.btn_add_face);
        // With no allowance passed, adding a face reports that the limit is reached.
        waitForToast("超过人脸认证图片最大限制");
        click(set, R.id.door_set5);
        Activity rock = next(set);
        click(rock, R.id.switch_rock);
        waitForToast("摇一摇开门功能开启");
        // The switch stores its state where MyUtil reads it, not only on screen.
        assertTrue(MyUtil.getRockOpenStatus(rock));
        click(rock, R.id.switch_rock);
        waitForToast("摇一摇开门功能关闭");
    }

    @Test
    public void aMemberWithoutDoorEquipmentIsToldSoAndNoDoorListOpens() throws Exception {
        Activity main = start(MainActivity.class, null);
        // Moving every equipment row to uid 80 leaves the logged-in member with none.
        server.table("equipments").forEach(e -> e.getAsJsonObject().addProperty("member_uid", "80"));
        logIn("01", "H01101");
        ((GridView) main.findViewById(R.id.gv_fragment_1)).performItemClick(null, 0, 0);
        waitForToast("未授权用户,请联系物业管理处授权处理");
        // No screen was started, so the refusal comes before any door list opens.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
