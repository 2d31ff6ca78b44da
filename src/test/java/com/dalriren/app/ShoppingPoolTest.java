/*
 * Covers the mall tab's group buys: the list, an item's rules, joining through the quantity popup,
 * the order and payment screens, and an ended group buy. openFromMallTab is the shared entry; it
 * waits for the three seeded group buys and taps one. The joining tests check the popup's checks,
 * the total it carries to the order screen, and the rows left in the fake server's collage_orders
 * and market_collages tables.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalriren.app.shoppingpool.ShoppingPoolActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShoppingPoolTest extends AppTest {

    /** The main screen's mall tab (no login needed) with the seeded group buys listed; opens the one at row. */
    private Activity openFromMallTab(int row) throws Exception {
        Activity main = start(MainActivity.class, null);
        click(main, R.id.linear2);
        RecyclerView list = main.findViewById(R.id.recycler_main);
        // Exactly three rows are expected, one per seeded group buy, and row 0 is checked for its
        // name, price and progress.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("稻香 五常大米 10kg", "￥69.90", "10件成团，已拼8件")));
        list.getChildAt(row).performClick();
        return next(main);
    }

    @Test
    public void theMallTabListsTheGroupBuysAndOneShowsItsRules() throws Exception {
        Activity item = openFromMallTab(0);
        // Row 0 needs 10 and has 8, so 2 are still needed.
        assertEquals("2", text(item, R.id.tv_need_amount));
        assertEquals("五常大米 10kg", text(item, R.id.tv_goods_name));
        click(item, R.id.layout_rule);
        assertTrue(texts(next(item).getWindow().getDecorView()).toString().contains("参与的件数达到成团数量即成团"));
    }

    @Test
    public void joinAGroupPayAndSeeTheOrderUnderMyOrders() throws Exception {
        logIn("01", "H01101");
        // A default address lets the order screen fill in the recipient without a choice.
        seed("addresses", "{code: A9, account: '13912345678', name: 王小明, is_default: 1}");
        Activity item = openFromMallTab(0);
        click(item, R.id.order);
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();
        // Ordering before a colour is chosen is refused.
        waitForToast("请选择颜色");
        popup(R.id.tv_color_choose).performClick();
        popup(R.id.tv_popupwindow_points_goods_exchange_num_add).performClick();
        popup(R.id.tv_popupwindow_points_goods_exchange_num_add).performClick();
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();
        // Two adds raise the quantity from 1 to 3; with 8 of 10 taken only 2 remain, so 3 is
        // refused and one reduce brings it back to 2.
        waitForToast("拼购商品数量过多或已满");
        popup(R.id.tv_popupwindow_points_goods_exchange_num_reduce).performClick();
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();

        Activity order = next(item);
        waitFor(() -> "王小明".equals(text(order, R.id.tv_points_goods_order_username)));
        // 2 × 69.90 = 139.80.
        assertEquals("139.80", text(order, R.id.tv_total_money1));
        click(order, R.id.bt_commit);
        Activity pay = next(order);
        click(pay, R.id.choose_face_pay);
        waitForToast("未安装微信");
        // This pay option fails here with a not-installed toast, and the payment dialog must still
        // be closed afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonObject stored = server.table("collage_orders").get(0).getAsJsonObject();
        assertEquals("01", stored.get("status").getAsString());
        // The order is kept with status 01, and the group's buy_amount rises from 8 to 10 by the
        // two ordered.
        assertEquals("10", server.table("market_collages").get(0).getAsJsonObject().get("buy_amount").getAsString());

        click(item, R.id.iv_menu);
        // The order list is a web view, read through page, where the unpaid order appears with its
        // quantity and total.
        assertTrue(page(next(item).findViewById(R.id.wv_order)).contains("拼购 五常大米 10kg 10kg 袋装 ×2 ￥139.80 待付款"));
    }

    @Test
    public void aReopenedPopupOrdersTheQuantityItShows() throws Exception {
        logIn("01", "H01101");
        Activity item = openFromMallTab(0);
        click(item, R.id.order);
        popup(R.id.tv_popupwindow_points_goods_exchange_num_add).performClick();
        // The popup is dismissed after one add, raising the quantity to 2 without ordering it.
        shadowOf(MyApplication.getApp()).getLatestPopupWindow().dismiss();
        click(item, R.id.order);
        popup(R.id.tv_color_choose).performClick();
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();
        // The total is 69.90, one item's price, so the quantity from the dismissed popup is not
        // carried into the reopened one.
        assertEquals("69.90", text(next(item), R.id.tv_total_money1));
    }

    @Test
    public void anEndedGroupBuyCannotBeJoined() throws Exception {
        logIn("01", "H01101");
        Activity item = start(ShoppingPoolActivity.class, new Intent()
                .putExtra("shopping_pool", server.table("market_collages").get(2).toString()));
        click(item, R.id.order);
        waitForToast("活动已结束");
    }
}
