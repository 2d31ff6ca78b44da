/*
 * Drives the main screen's services tab under Robolectric. Each test logs in with a user type and
 * house codes, starts MainActivity and taps the tab, then clicks tiles and checks either which
 * activity the tap starts or which toast appears. Some tests follow a tile into its screen: the
 * member's house list, the petrol card form and the merchant sign-up. They check the form's checks
 * in order, the row written to the fake server's table, and the result code handed back to the
 * tab.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.dalriren.app.activity.*;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The services tab (Fragment4) of the main screen, its nine tiles, the petrol card and the merchant sign-up. */
public class ServicesTabTest extends AppTest {
    /**
     * Ordered like the expected screens in eachTileOpensItsScreenForAnOwner, which pairs entry i
     * with screen i, so the two lists must be reordered together.
     */
    private static final int[] TILES = {R.id.ll_service_1, R.id.ll_service_2, R.id.ll_service_3, R.id.ll_service_4,
            R.id.ll_service_5, R.id.ll_service_6, R.id.ll_service_7, R.id.ll_service_8, R.id.ll_service_9};

    /** Logs in, opens the main screen and its 服务 tab. */
    private Activity servicesTab(String userType, String... houses) throws Exception {
        logIn(userType, houses);
        Activity main = start(MainActivity.class, null);
        // The returned activity is the main screen itself, so callers click tiles on it directly.
        click(main, R.id.linear4);
        return main;
    }

    @Test
    public void eachTileOpensItsScreenForAnOwner() throws Exception {
        // User type "01" with one house is the case in which every one of the nine tiles opens a
        // screen rather than a toast.
        Activity main = servicesTab("01", "H01101");
        List<Class<?>> screens = Arrays.asList(DoRepairActivity.class, HousewiferyActivity.class, HotLineActivity.class,
                HouseManageActivity.class, DoMailActivity.class, APPShareActivity.class, ForumActivity.class,
                PetrolActivity.class, MallEnterActivity.class);
        for (int i = 0; i < TILES.length; i++) {
            // getNextStartedActivity consumes the intent, so each pass sees only the activity its
            // own click started.
            click(main, TILES[i]);
            assertEquals(screens.get(i).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aFamilyMemberLeavesEachHouseAndTheTilesLockAfterTheLast() throws Exception {
        // User type "02" with two houses: removing the member from both is what locks the tiles.
        Activity main = servicesTab("02", "H01101", "H02101");
        click(main, R.id.ll_service_4);
        // Peeked, not taken, so next(main) can still open the screen and the same intent can be
        // answered with receiveResult later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity mine = next(main);
        assertEquals(OtherOwnerActivity.class, mine.getClass());
        RecyclerView list = mine.findViewById(R.id.recyclerView_owner);
        list.getChildAt(0).findViewById(R.id.owner_house_delete).performClick();
        waitForToast("您已从改房屋成功移除");
        // After one removal the list drops from two rows to one, so the next click hits the
        // remaining house.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.owner_house_delete).performClick();
        waitFor(mine::isFinishing);
        // Removing the last house finishes the screen with code 15, which is replayed to the main
        // screen as a return would deliver it.
        assertEquals(15, shadowOf(mine).getResultCode());
        shadowOf(main).receiveResult(request, 15, null);
        waitFor(AppTest::settled); // the member reloaded and handed to the tab
        click(main, R.id.ll_service_7);
        // With no house left, tile 7 shows the owner-verification toast instead of opening the
        // forum.
        waitForToast("请先完成业主认证");
    }

    @Test
    public void applyForAPetrolCard() throws Exception {
        Activity main = servicesTab("01", "H01101");
        click(main, R.id.ll_service_8);
        Activity petrol = next(main);
        Spinner cards = petrol.findViewById(R.id.spinner_petrol);
        // The spinner holds three card types from the server, and the checks below are run only
        // once it is filled.
        waitFor(() -> cards.getCount() == 3);
        // Each step pairs the toast expected on submit with the value typed just before it, and
        // null means type nothing. So step 0 submits an empty form, step 1 fills the name and
        // expects the phone error, and step 3 leaves only the card type unchosen.
        String[][] steps = {{"姓名不能为空", null}, {"电话不能为空", "王五"},
                {"地址不能为空", "13912345678"}, {"请选择加油卡类型", "幸福路 8 号"}};
        // fields[i] receives steps[i][1]; entry 0 is never used because step 0 types nothing.
        int[] fields = {0, R.id.petrol_ed_name, R.id.petrol_ed_phone, R.id.petrol_ed_address};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                type(petrol, fields[i], steps[i][1]);
            }
            click(petrol, R.id.btn_submit_petrol);
            waitForToast(steps[i][0]);
        }
        cards.setSelection(2);
        // Idling the main looper runs the spinner's selection listener, which fills in the title
        // for card index 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("中石油加油站通用，每月送积分", text(petrol, R.id.petrol_tv_title));
        click(petrol, R.id.btn_submit_petrol);
        waitForToast("提交成功，我们会尽快跟您联系");
        JsonObject apply = server.table("oil_card_applies").get(0).getAsJsonObject();
        // oil_card_id is joined without getAsString, so it matches "2" only if the server stores a
        // number rather than a string.
        assertEquals("7 王五 13912345678 幸福路 8 号 2", apply.get("member_uid").getAsString() + " " + apply.get("name").getAsString()
                + " " + apply.get("phone").getAsString() + " " + apply.get("address").getAsString() + " " + apply.get("oil_card_id"));
        // A successful submit clears the form.
        assertEquals("", text(petrol, R.id.petrol_ed_name));
    }

    @Test
    public void theMerchantSignUpAnswersAsWritten() throws Exception {
        Activity main = servicesTab("01", "H01101");
        click(main, R.id.ll_service_9);
        Activity enter = next(main);
        click(enter, R.id.btn_submit_mall);
        // The submit only answers with this toast; no table is checked.
        waitForToast("调试中...敬请期待");
        click(enter, R.id.custom_actionbar_more);
        assertEquals(MallRecordActivity.class, next(enter).getClass());
    }
}
