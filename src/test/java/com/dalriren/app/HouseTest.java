/*
 * Drives the house verification, house management and property-company screens against the test
 * server. choose() waits until the earlier replies are shown and the spinner has enough entries,
 * then selects and waits for what the choice loads, because a spinner here reports a choice twice.
 * addMember() fills the add-member form with the SMS code that the server issued, and register()
 * seeds the members it can add.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalriren.app.activity.AppCodeActivity;
import com.dalriren.app.activity.HouseActivity;
import com.dalriren.app.activity.HouseManageActivity;

import org.junit.Test;

public class HouseTest extends AppTest {

    private static void choose(Activity screen, int spinner, int position) throws InterruptedException {
        Spinner s = screen.findViewById(spinner);
        // in once every reply to the earlier choice is shown (a spinner here reports a choice twice)
        waitFor(() -> settled() && s.getCount() > position);
        s.setSelection(position);
        waitFor(AppTest::settled); // what the choice loads
    }

    @Test
    public void verifyAsOwnerAndDeleteARefusedRecord() throws Exception {
        // Logs in with an empty argument, and the member's user_type is "01" only after the
        // verification below.
        logIn("");
        Activity house = start(HouseActivity.class, null);
        // Each of the four levels picks its second entry, and each choice loads the next spinner.
        choose(house, R.id.spinner_1, 1);
        choose(house, R.id.spinner_2, 1);
        choose(house, R.id.spinner_3, 1);
        choose(house, R.id.spinner_4, 1);
        EditText name = house.findViewById(R.id.ed_user_name);
        // The hint shows the registered name masked except for its last character, so the house
        // record has loaded.
        waitFor(() -> "*伟".equals(String.valueOf(name.getHint())));
        type(house, R.id.ed_user_name, "张伟");
        type(house, R.id.ed_user_id_card, "330106198001011234");
        click(house, R.id.owner_5);
        // The screen refuses this ID number with the prompt to enter one.
        waitForToast("请输入您的身份证号");
        type(house, R.id.ed_user_id_card, "33010619800101123A"); // a mistyped last character
        click(house, R.id.owner_5);
        waitForToast("请输入您的身份证号");
        type(house, R.id.ed_user_name, "张三");
        type(house, R.id.ed_user_id_card, "330106198001011235");
        click(house, R.id.owner_5);
        // A well-formed number with a wrong name reaches the server, which refuses it and keeps a
        // record of the refusal.
        waitForToast("认证失败：姓名或身份证号与业主登记信息不符");

        click(house, R.id.custom_actionbar_more);
        Activity records = next(house);
        RecyclerView list = records.findViewById(R.id.recycler_main);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        // The deleted record leaves the records list empty.
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        // Only the name is retyped, and the ID field still holds the last number, which passes
        // together with the right name.
        type(house, R.id.ed_user_name, "张伟");
        click(house, R.id.owner_5);
        waitFor(house::isFinishing);
        // Success finishes the screen with result code 15 and makes the stored member an owner,
        // with user_type "01".
        assertEquals(15, shadowOf(house).getResultCode());
        assertEquals("01", storedMember("13912345678").get("user_type").getAsString());
    }

    private void register(int uid, String phone) {
        // Seeds a member with an empty user_type, linked to no house yet.
        seed("members", "{uid: " + uid + ", account: " + phone + ", phone: " + phone + ", nick_name: '成员" + uid + "', user_type: ''}");
    }

    /** Opens the action-bar popup of the house screen and taps one of its buttons. */
    private void popup(Activity manage, int button) throws InterruptedException {
        click(manage, R.id.custom_actionbar_add);
        popup(button).performClick();
    }

    /**
     * The button argument picks the role, either btn_add_family or btn_add_guest.
     */
    private void addMember(Activity manage, String name, String phone, int button) throws Exception {
        popup(manage, R.id.house_add_owner);
        Activity owner = next(manage);
        type(owner, R.id.ed_house_name, name);
        type(owner, R.id.ed_house_phone, phone);
        click(owner, R.id.btn_send_code);
        waitForToast("发送成功.注意查收......");
        // server.smsCode() gives the code that the send step issued for that phone.
        type(owner, R.id.ed_house_code, server.smsCode(phone));
        click(owner, button);
        waitFor(owner::isFinishing);
    }

    @Test
    public void ownerAddsAndRemovesMembersAndDeletesAnEmptyHouse() throws Exception {
        logIn("01", "H01101", "H01102");
        register(8, "13800000008");
        register(9, "13800000009");
        Activity manage = start(HouseManageActivity.class, null);
        addMember(manage, "小李", "13800000008", R.id.btn_add_family);
        addMember(manage, "小赵", "13800000009", R.id.btn_add_guest);
        TextView family = manage.findViewById(R.id.count_family);
        TextView guests = manage.findViewById(R.id.count_guest);
        // Each role's count shows one member.
        waitFor(() -> family.getText().toString().equals("家属（1）") && guests.getText().toString().equals("租客（1）"));

        popup(manage, R.id.btn_delete_house);
        // A house that still has family or guest members cannot be deleted.
        waitForToast("该房屋添加了家属或者租客成员,暂时无法删除");
        click(manage, R.id.ll_family);
        RecyclerView list = manage.findViewById(R.id.recyclerView_family);
        waitFor(() -> list.getChildCount() == 1 && settled()); // no reload still to come over the deletion
        list.getChildAt(0).findViewById(R.id.owner_delete).performClick();
        waitFor(() -> family.getText().toString().equals("家属（0）"));

        // Switches to the second house, which has no members.
        choose(manage, R.id.spinner_house_name, 1);
        waitFor(() -> guests.getText().toString().equals("租客（0）")); // the second house's members have come
        popup(manage, R.id.btn_delete_house);
        Spinner houses = manage.findViewById(R.id.spinner_house_name);
        // The deleted house leaves the spinner with one entry.
        waitFor(() -> houses.getCount() == 1);
    }

    @Test
    public void closingTheFamilyListBeforeARemovalIsAnsweredKeepsTheScreen() throws Exception {
        logIn("01", "H01101");
        register(8, "13800000008");
        // A link with user_type '02' is counted as family on this screen.
        seed("house_links", "{member_uid: '8', house_code: H01101, user_type: '02'}");
        Activity manage = start(HouseManageActivity.class, null);
        waitFor(() -> text(manage, R.id.count_family).equals("家属（1）") && settled());
        click(manage, R.id.ll_family);
        RecyclerView list = manage.findViewById(R.id.recyclerView_family);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.owner_delete).performClick();
        click(manage, R.id.ll_family); // closed before the reply comes
        // The reply to the removal is still handled and toasted after the list is closed.
        waitForToast("删除成功");
    }

    @Test
    public void changeThePropertyCompany() throws Exception {
        logIn("01", "H01101");
        Activity change = start(AppCodeActivity.class, null);
        // Selects the second property company, which is what gets saved.
        choose(change, R.id.spinner_change_app_code, 1);
        click(change, R.id.btn_save_app_code);
        waitForToast("恭喜您,修改成功");
        // The new code is saved both in the app's data under login_status_2 and on the stored
        // member.
        assertEquals("C002", MyApplication.getApp().getData("login_status_2"));
        assertEquals("C002", storedMember("13912345678").get("customer_code").getAsString());
        // Save is disabled after a successful change.
        assertEquals(false, change.findViewById(R.id.btn_save_app_code).isEnabled());
    }
}
