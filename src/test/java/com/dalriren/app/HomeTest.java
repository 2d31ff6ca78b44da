/*
 * Checks the home tab of MainActivity before and after login: which screen each entry and grid
 * tile starts, the notice and banner it loads, the scanner's result, and a sign-up through one
 * tile. opened() pops the next started intent, so repeated calls check successive starts in order.
 * While logged out, entries that need login start LoginActivity.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalriren.app.activity.*;
import com.dalriren.app.door.DoorActivity1;
import com.dalriren.app.housekeeping.HousekeepingActivity;
import com.dalriren.app.shoppingpool.ShoppingPoolListActivity;
import com.dalriren.app.zgdoor.ZgDoorActivity;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

/** The home tab (Fragment1): newest notice and banner, its entries, the service grid, the scanner, the driving-school sign-up. */
public class HomeTest extends AppTest {

    /**
     * Robolectric's getNextStartedActivity() removes the intent it returns, so each start is
     * checked only once.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theAppOpensOnTheHomeTabWhichShowsTheNewestNoticeAndTheBannerAfterLogin() throws Exception {
        Activity welcome = start(WelcomeActivity.class, null);
        // Three seconds of main-looper time let the welcome screen's delay run out, so that it
        // starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity && welcome.isFinishing());
        // The parent of linear1 holds the five tab labels in order.
        assertEquals(Arrays.asList("首页", "商城", "家居", "服务", "我的"), texts((View) main.findViewById(R.id.linear1).getParent()));
        TextView notice = main.findViewById(R.id.tv_fragment_1_notice);
        assertEquals("暂无公告", notice.getText().toString());
        // The shopping pool opens without login, while the sign-in entry below asks for login
        // first.
        click(main, R.id.layout_shopping_pool);
        assertEquals(ShoppingPoolListActivity.class.getName(), opened(main));
        click(main, R.id.iv_fragment_1_sign_in);
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), opened(main));

        logIn("01", "H01101");
        // Once logged in, the newest notice replaces the placeholder text.
        waitFor(() -> notice.getText().toString().startsWith("停水通知："));
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner_fragment_1)).getChildAt(0);
        // The banner's first child is a ViewPager with one page for the single advert.
        waitFor(() -> banner.getChildCount() == 1 && ((ImageView) banner.getChildAt(0)).getDrawable() != null); // the advert's picture
    }

    @Test
    public void afterLoginEachEntryAndGridTileOpensItsScreen() throws Exception {
        Activity main = start(MainActivity.class, null);
        GridView grid = main.findViewById(R.id.gv_fragment_1);
        // While logged out, a grid tile starts LoginActivity.
        grid.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), opened(main));
        logIn("01", "H01101");
        click(main, R.id.tv_all_notice);
        assertEquals(NoticeActivity.class.getName(), opened(main));
        click(main, R.id.iv_fragment_1_sign_in);
        assertEquals(SignInPointsActivity.class.getName(), opened(main));
        click(main, R.id.iv_fragment_1_free_activity);
        assertEquals(HousewiferyActivity.class.getName(), opened(main));
        // Tile i starts screens[i], so tile 4 is the sign-up screen that the last test uses.
        Class<?>[] screens = {DoorActivity1.class, HousekeepingActivity.class, HouseWaiterActivity.class,
                ZgDoorActivity.class, SignUpActivity.class, WashCarActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), opened(main));
        }
    }

    @Test
    public void theScannersResultIsShown() throws Exception {
        Activity main = start(MainActivity.class, null);
        click(main, R.id.iv_scan);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Returns a QR result as the scanner would, and the home tab shows its text in a toast.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "门禁 B01-1").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        waitForToast("扫描结果：门禁 B01-1");
    }

    @Test
    public void signUpForADrivingSchool() throws Exception {
        Activity main = start(MainActivity.class, null);
        logIn("01", "H01101");
        ((GridView) main.findViewById(R.id.gv_fragment_1)).performItemClick(null, 4, 4);
        Activity signUp = next(main);
        Spinner campus = signUp.findViewById(R.id.sign_names);
        Spinner type = signUp.findViewById(R.id.sign_type);
        // Three licence types loaded means the screen's data has arrived.
        waitFor(() -> type.getCount() == 3);
        type(signUp, R.id.sign_name, "王五");
        // A ten-digit phone is refused with the name-and-phone prompt, even though a name is
        // given.
        type(signUp, R.id.sign_phone, "1391234567");
        click(signUp, R.id.btn_sign_up);
        waitForToast("请输入姓名和联系电话");
        type(signUp, R.id.sign_phone, "13912345679");
        click(signUp, R.id.btn_sign_up);
        // A valid name and phone are not enough, because campus and licence type must also be
        // chosen.
        waitForToast("请选择校区及驾照类型");
        campus.setSelection(2);
        type.setSelection(1);
        // Lets the spinner selections reach their listeners so that the price updates.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("活动优惠价:\t\t\t￥3980", text(signUp, R.id.sign_price));
        click(signUp, R.id.btn_sign_up);
        waitFor(() -> server.table("sign_ups").size() == 1);
        JsonObject row = server.table("sign_ups").get(0).getAsJsonObject();
        // Campus position 2 and type position 1 are stored as ids 2 and 1, with the price 3980 and
        // the customer code C001.
        assertEquals("王五 13912345679 2 1 3980 C001", row.get("name").getAsString() + " " + row.get("phone").getAsString() + " "
                + row.get("campus_id") + " " + row.get("driv_id") + " " + row.get("price").getAsString() + " " + row.get("customer_code").getAsString());
    }
}
