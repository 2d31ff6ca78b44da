/*
 * Drives the property-fee screens against the test server: the bill list, the payment page, the
 * payment records and the card page. rows() waits until a list shows rows and returns their texts,
 * and row() takes one child view for a click. Tests change server tables during a run so that the
 * next reply differs, for example by settling a bill or removing the member.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Spinner;

import com.dalriren.app.activity.CreditCardActivity;
import com.dalriren.app.activity.LifePayActivity;
import com.dalriren.app.activity.PayActivity;
import com.dalriren.app.activity.PayMenuActivity;
import com.dalriren.app.util.OkHttpUtil;
import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FeeTest extends AppTest {

    /**
     * Tile 1 of the payment menu reports the feature as not ready, and tile 0 opens the house's
     * bill list.
     */
    @Test
    public void anOwnerPaysABillOfHisHouseOnThePaymentPage() throws Exception {
        logIn("01", "H01101");
        Activity menu = start(PayMenuActivity.class, new Intent());
        GridView grid = menu.findViewById(R.id.gv_life_pay);
        grid.performItemClick(null, 1, 1);
        waitForToast("功能正在洽谈中......");
        grid.performItemClick(null, 0, 0);
        Activity fees = next(menu);
        List<String> bills = rows(fees, R.id.recyclerView_bills);
        assertEquals("[2026年12月, 王明, 绿城物业, ￥241.65, 2026年11月, 王明, 绿城物业, ￥241.65]", bills.toString());
        // Pay stays disabled until a bill is chosen.
        assertFalse(fees.findViewById(R.id.btn_pay).isEnabled());

        // Row 1 is the older of the two unpaid bills, which has code FB0002 in the store.
        row(fees, R.id.recyclerView_bills, 1).performClick();
        assertEquals("2026年11月物业费", text(fees, R.id.tv_pay_name));
        assertEquals("￥241.65", text(fees, R.id.tv_pay_price));
        click(fees, R.id.btn_pay);
        waitFor(() -> shadowOf(fees).peekNextStartedActivity() != null);
        // Builds and sets up the payment screen from the intent that the list started, so its
        // WebView loads the payment page.
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, shadowOf(fees).getNextStartedActivity()).setup();
        String url = shadowOf((WebView) pay.get().findViewById(R.id.wv_pay)).getLastLoadedUrl();
        // Fetches the loaded address with the app's own HTTP client to read the page the payment
        // service serves.
        String page = OkHttpUtil.getUtil().getClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("2026年11月物业费</p><p>金额：￥241.65</p><p>状态：待缴费"));

        // the payment service stays unpaid: the test settles the bill in the store, then leaves the page
        for (JsonElement bill : server.table("fee_bills")) {
            if (bill.getAsJsonObject().get("code").getAsString().equals("FB0002")) {
                bill.getAsJsonObject().addProperty("status", "1");
            }
        }
        // Destroying the payment screen makes the list reload, and the bill settled in the store
        // drops out, leaving one row.
        pay.pause().stop().destroy();
        waitFor(() -> ((RecyclerView) fees.findViewById(R.id.recyclerView_bills)).getChildCount() == 1);
        assertEquals("[2026年12月, 王明, 绿城物业, ￥241.65]", rows(fees, R.id.recyclerView_bills).toString());
    }

    @Test
    public void aHouseWithNoUnpaidBillSaysSo() throws Exception {
        logIn("01", "H01102");
        Activity fees = start(LifePayActivity.class, new Intent().putExtra("name", 2));
        waitForToast("未查询到欠费账单");
        // With no unpaid bill, the price field shows the same message as the toast.
        assertEquals("未查询到欠费账单", text(fees, R.id.tv_pay_price));
    }

    @Test
    public void choosingAnotherHouseDropsTheChosenBill() throws Exception {
        // Logging in with two houses gives the house spinner a second entry.
        logIn("01", "H01101", "H01102");
        Activity fees = start(LifePayActivity.class, new Intent().putExtra("name", 2));
        rows(fees, R.id.recyclerView_bills);
        row(fees, R.id.recyclerView_bills, 1).performClick();
        assertTrue(fees.findViewById(R.id.btn_pay).isEnabled());
        ((Spinner) fees.findViewById(R.id.spinner_house)).setSelection(1);
        waitForToast("未查询到欠费账单");
        // Switching to the house without bills drops the chosen bill, so pay is disabled again.
        assertFalse(fees.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void theRecordsListEveryBillOfTheHouseAndOpenOnesDetail() throws Exception {
        logIn("01", "H01101");
        Activity fees = start(LifePayActivity.class, new Intent().putExtra("name", 2));
        click(fees, R.id.custom_actionbar_more);
        Activity records = next(fees);
        // The records list every bill, paid ones included, while the bill list shows only unpaid
        // ones.
        assertEquals("[2026年12月, 物业费, ￥241.65, 待缴费, 2026年11月, 物业费, ￥241.65, 待缴费, 2026年10月, 物业费, ￥241.65, 已缴费]",
                rows(records, R.id.recyclerView_pay_record).toString());
        row(records, R.id.recyclerView_pay_record, 2).performClick();
        List<String> detail = texts(next(records).getWindow().getDecorView());
        // The detail shows the amount as a negative figure, together with the area, the payment
        // way and the bill code.
        assertTrue(detail.toString(), detail.containsAll(List.of("2026年10月物业费", "-241.65", "89.5㎡", "在线支付", "FB0001", "绿城物业")));
    }

    @Test
    public void theCardPageShowsTheCardServicesRefusalAndLoadsOnRetry() throws Exception {
        logIn("01", "H01101");
        // The member object is kept so the same object can be put back for the retry.
        JsonElement member = storedMember("13912345678");
        server.table("members").remove(member);
        Activity card = start(CreditCardActivity.class, new Intent());
        waitForToast("账号不存在");
        // The card service's refusal shows the error layout.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_error_credit_card).getVisibility());

        server.table("members").add(member);
        click(card, R.id.btn_refresh_credit_card);
        WebView web = card.findViewById(R.id.webView_credit_card);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The retry loads the card page for the account, and the error layout is hidden again.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/card/page?account=13912345678"));
        assertEquals(View.GONE, card.findViewById(R.id.ll_error_credit_card).getVisibility());
    }

    /** The texts of a list's rows, once it shows some. */
    private static List<String> rows(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getChildCount() > 0);
        return texts(list);
    }

    private static View row(Activity screen, int id, int position) {
        View row = ((RecyclerView) screen.findViewById(id)).getChildAt(position);
        // Runs the queued main-looper work after taking the row and before the caller clicks it.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }
}
