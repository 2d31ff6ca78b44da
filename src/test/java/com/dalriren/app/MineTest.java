/*
 * Robolectric tests of the main screen's mine tab and the screens it opens: order counts, menu
 * entries, profile edits, logout, and a member with no verified house. mineTab() stores the main
 * screen's controller in the field main, which profile() and the tests then drive through its
 * lifecycle, so mineTab() has to run before main is used. opened() pops the next started intent
 * and turns it into a short name plus order_status for one-line comparisons.
 */
package com.dalriren.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dalriren.app.activity.MemberActivity;
import com.dalriren.app.activity.MyAccountActivity;
import com.dalriren.app.activity.OpinionActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MineTest extends AppTest {
    /**
     * Set by mineTab() and reused by the tests to pause, stop, restart and resume the main screen.
     */
    private ActivityController<MainActivity> main;

    /** The main screen on its mine tab, once the tab shows its menu. */
    private MainActivity mineTab() throws InterruptedException {
        main = controller(MainActivity.class, null);
        // linear5 is the bottom entry that switches to the mine tab.
        click(main.get(), R.id.linear5);
        // The tab's menu loads after the switch, so its text is awaited.
        waitFor(() -> texts(main.get().findViewById(R.id.viewPager_main)).contains("任务中心"));
        return main.get();
    }

    /** The screen this one started, with its order_status. */
    private static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // E.g. ".activity.OrderActivity" with order_status 2 gives "OrderActivity2"; with no extra
        // the -1 default gives "OrderActivity-1". The intent is consumed, so the next call sees
        // the next start.
        return intent.getComponent().getShortClassName().replace(".activity.", "") + intent.getIntExtra("order_status", -1);
    }

    @Test
    public void theTabShowsMemberHouseOrderCountsAndMenuWhoseEntriesOpenTheirScreens() throws Exception {
        logIn("01", "H01101");
        // Four orders of member 7, one for each of these statuses.
        for (String status : new String[]{"01", "03", "04", "06"}) {
            seed("housewifery_orders", "{member_uid: 7, status: '" + status + "'}");
        }
        // One after-sale row of this member, shown as the 1 after 退款/售后.
        seed("housewifery_after_sales", "{member_uid: 7, status: '02'}");
        MainActivity tab = mineTab();
        View page = tab.findViewById(R.id.viewPager_main);
        // The four orders show as counts 1, 2 and 1, and 待完工 gets no badge.
        waitFor(() -> texts(page).subList(0, 16).equals(asList("小王", "已认证房屋", "房屋管理 >", "更换物业 >", "家政订单", "全部订单 >",
                "待支付", "1", "待上门", "2", "待完工", "待评价", "1", "我的评价", "退款/售后", "1")));

        RecyclerView menu = tab.findViewById(R.id.recyclerView_mine);
        RecyclerView orders = tab.findViewById(R.id.recycler_order);
        List<String> screens = new ArrayList<>();
        // The first six menu entries, each read right after its tap.
        for (int i = 0; i < 6; i++) {
            menu.getChildAt(i).performClick();
            screens.add(opened(tab));
        }
        // Entries 1, 4 and 5 of the order row, which open the three screens listed after the
        // menu's six, each with order_status 2.
        for (int i : new int[]{1, 4, 5}) {
            orders.getChildAt(i).performClick();
            screens.add(opened(tab));
        }
        for (int id : new int[]{R.id.layout_all_order, R.id.linear_house, R.id.linear_property}) {
            click(tab, id);
            screens.add(opened(tab));
        }
        assertEquals(asList("SignInPointsActivity-1", "MyAccountActivity-1", "CollectionActivity-1", "PayMenuActivity-1", "AddressActivity-1",
                "OpinionActivity-1", "OrderActivity2", "MallCommentActivity2", "AfterSaleActivity2", "OrderActivity0", "HouseManageActivity0",
                "AppCodeActivity0"), screens);
        // The seventh entry checks the version; with no newer version seeded it reports the
        // current one as latest.
        menu.getChildAt(6).performClick();
        waitForToast("当前版本已经是最新版");

        // goods orders, then housekeeping again (badges only there): the popup opens on each tap of the title
        chooseOrderType(tab, 0);
        // The goods-order row has no badges, so the texts run straight from 待支付 to 待评价.
        waitFor(() -> texts(page).subList(4, 10).equals(asList("商品订单", "全部订单 >", "待支付", "待发货", "待收货", "待评价")));
        chooseOrderType(tab, 1);
        waitFor(() -> texts(page).subList(4, 10).equals(asList("家政订单", "全部订单 >", "待支付", "1", "待上门", "2")));
    }

    private static void chooseOrderType(Activity tab, int position) {
        click(tab, R.id.order_type_choose);
        // The popup opened by the tap is the application's latest one and must be showing before a
        // row is chosen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((RecyclerView) popup.getContentView().findViewById(R.id.recycler_string)).getChildAt(position).performClick();
    }

    /** The profile screen, opened from the tab's header by an owner; it covers the main screen. */
    private Activity profile() throws Exception {
        logIn("01", "H01101");
        // linear_mine is the tab's header that opens the profile.
        click(mineTab(), R.id.linear_mine);
        // Paused and stopped, as a screen is when another covers it.
        main.pause().stop();
        return next(main.get());
    }

    /** Saves a text in the editor that this row opens; its result goes back to the profile screen. */
    private Activity edit(Activity profile, int row, int field, String text, int save) throws Exception {
        click(profile, row);
        Activity editor = next(profile);
        type(editor, field, text);
        click(editor, save);
        waitForToast("修改成功");
        // Passes the editor's result code and intent back to the profile, as returning to it
        // would.
        shadowOf(profile).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    @Test
    public void changesPortraitNicknameAndSignatureAndSeesThemOnTheTab() throws Exception {
        Activity profile = profile();
        MainActivity tab = main.get();
        Activity editor = edit(profile, R.id.ll_user_nickname, R.id.user_name, "老王", R.id.btn_save_name);
        // A blank nickname is refused.
        type(editor, R.id.user_name, "  ");
        click(editor, R.id.btn_save_name);
        waitForToast("请输入合理的昵称");
        edit(profile, R.id.ll_user_signature, R.id.signature, "天天向上", R.id.btn_save);
        // The profile rows show both new values.
        assertEquals(asList("头像", "昵称", "老王", "个性签名", "天天向上"), texts(profile.getWindow().getDecorView()).subList(0, 5));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(profile, R.id.ll_user_portrait);
        editor = next(profile);
        click(editor, R.id.album);
        File photo = new File(editor.getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Returns the photo as the album's result.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("修改成功");
        // The result code the portrait editor sets after a successful save.
        assertEquals(19, shadowOf(editor).getResultCode());
        // The stored portrait path must start with /headPortrait/.
        assertTrue(storedMember("13912345678").get("head_portrait").getAsString().startsWith("/headPortrait/"));

        // Coming back to the tab makes it show the new nickname.
        main.restart().resume();
        waitFor(() -> "老王".equals(text(tab, R.id.tv_nickname)));
        assertEquals("天天向上", MyApplication.getApp().getMember().getSignature());
    }

    @Test
    public void aNicknameSavedJustBeforeLeavingTheEditorIsKept() throws Exception {
        logIn("01", "H01101");
        // Built directly with update_type 1, so it can be destroyed while the save is still in
        // flight.
        ActivityController<MemberActivity> editor = Robolectric.buildActivity(MemberActivity.class, new Intent().putExtra("update_type", 1)).setup();
        type(editor.get(), R.id.user_name, "老王");
        editor.get().findViewById(R.id.btn_save_name).performClick();
        editor.pause().stop().destroy(); // left before the reply comes
        waitForToast("修改成功");
        // The reply still lands and the stored member has the new nickname.
        assertEquals("老王", storedMember("13912345678").get("nick_name").getAsString());
    }

    @Test
    public void logsOutAfterConfirmingAndTheMineTabAsksForALoginAgain() throws Exception {
        Activity profile = profile();
        MainActivity tab = main.get();
        click(profile, R.id.button_logout);
        // Confirms the logout dialog.
        confirm();
        waitFor(profile::isFinishing);
        // The login flag stored under login_status_1 is false afterwards.
        assertEquals(false, MyApplication.getApp().getData("login_status_1"));
        assertEquals(".MainActivity", shadowOf(profile).getNextStartedActivity().getComponent().getShortClassName());

        main.restart().resume();
        // After coming back the pager is on its first page, not the mine tab.
        assertEquals(0, ((ViewPager) tab.findViewById(R.id.viewPager_main)).getCurrentItem());
        click(tab, R.id.linear5);
        // Switching to the mine tab now opens the login screen.
        assertEquals(".activity.LoginActivity", shadowOf(tab).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void anUnverifiedMemberIsOfferedVerificationAndSeesAccountCollectionsAndFeedback() throws Exception {
        // Logged in with no house.
        logIn("");
        MainActivity tab = mineTab();
        assertEquals(asList("小王", "您还未认证房屋"), texts(tab.findViewById(R.id.viewPager_main)).subList(0, 2));
        click(tab, R.id.linear_house);
        // Tapping the house entry opens house verification, with no order_status.
        assertEquals("HouseActivity-1", opened(tab));
        Activity account = start(MyAccountActivity.class, null);
        assertEquals(asList("账号", "13912345678", "手机号", "13912345678", "所属物业", "绿城物业", "身份", "未认证"),
                texts(account.getWindow().getDecorView()).subList(0, 8));
        Activity collections = start(com.dalriren.app.activity.CollectionActivity.class, null);
        click(collections, R.id.tv_collection_shop);
        // After choosing the shop tab of the collections, iv_mall is invisible.
        assertEquals(View.INVISIBLE, collections.findViewById(R.id.iv_mall).getVisibility());

        Activity opinion = start(OpinionActivity.class, null);
        click(opinion, R.id.btn_opinion_submit);
        waitForToast("请输入您的意见");
        type(opinion, R.id.ed_opinion, "希望增加夜间保洁");
        click(opinion, R.id.btn_opinion_submit);
        waitForToast("提交成功,感谢您的反馈");
        assertTrue(opinion.isFinishing());
        // The most recent row of emailboxes holds the feedback.
        JsonObject mail = server.table("emailboxes").get(server.table("emailboxes").size() - 1).getAsJsonObject();
        assertEquals("意见反馈", mail.get("title").getAsString());
        assertEquals("希望增加夜间保洁", mail.get("content").getAsString());
    }
}
