/*
 * Robolectric tests of points: the daily sign-in, exchanging points for face-door days, ordering
 * mall items with points, and managing addresses. points() seeds an integral account for member 7
 * with a balance, a streak of days and the last sign-in date, and balance() reads back the first
 * account row, so each test seeds at most one account. The tests start the screens, work their
 * popups and check toasts, texts and the rows the server holds afterwards.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalriren.app.activity.AddressActivity;
import com.dalriren.app.activity.PointsGoodsActivity;
import com.dalriren.app.activity.PointsGoodsOrderActivity;
import com.dalriren.app.activity.SignInPointsActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PointsTest extends AppTest {

    private void points(int integral, int days, LocalDate signedIn) {
        seed("integral_accounts", "{code: JF7, member_uid: '7', integral: '" + integral + "', signIn_day: '" + days + "', sign_date: '" + signedIn + "'}");
    }

    private String balance() {
        return server.table("integral_accounts").get(0).getAsJsonObject().get("integral").getAsString();
    }

    @Test
    public void signInOnceADayAndSeeTheRecords() throws Exception {
        logIn("01", "H01101");
        points(0, 9, LocalDate.now().minusDays(1)); // a long run of days earns the 7th day's points
        Activity screen = start(SignInPointsActivity.class, new Intent());
        // The sign-in popup shows the points this sign-in earns.
        assertEquals("+ 35", ((TextView) popup(R.id.sign_in_integral)).getText().toString());
        popup(R.id.sign_in_cancel).performClick();
        // Closing the popup updates the shown balance to 35.
        waitFor(() -> "35".equals(text(screen, R.id.points_num)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.points_sign_day_img7).getVisibility());

        // Opened again the same day: it shows as signed, the balance stays, and only one record
        // exists.
        Activity again = start(SignInPointsActivity.class, new Intent());
        waitFor(() -> "已签到".equals(text(again, R.id.points_sign_in)) && "35".equals(text(again, R.id.points_num)));
        assertEquals(1, server.table("integral_records").size());
        click(again, R.id.points_record);
        Activity records = next(again);
        see(records, "+35", "签到");
    }

    @Test
    public void theSignInScreenWithoutAConnectionSaysSoAndStopsWaiting() throws Exception {
        logIn("01", "H01101");
        server.stop();
        start(SignInPointsActivity.class, new Intent());
        waitForToast("网络连接失败......请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exchangePointsForFaceDoorDays() throws Exception {
        logIn("01", "H01101", "H01102", "H02101");
        // 60 points and signed today, so no sign-in popup covers the screen.
        points(60, 1, LocalDate.now());
        Activity signIn = start(SignInPointsActivity.class, new Intent());
        waitFor(() -> "人脸开门1天".equals(text(signIn, R.id.points_exchange_title1)) && "60".equals(text(signIn, R.id.points_num)));
        click(signIn, R.id.points_exchange1);
        Activity exchange = next(signIn);
        RecyclerView estates = exchange.findViewById(R.id.recyclerView_points_exchange);
        assertEquals(1, estates.getAdapter().getItemCount()); // one row an estate
        estates.getChildAt(0).performClick();
        // An empty day count is refused.
        type(exchange, R.id.exchange_day, "");
        click(exchange, R.id.points_exchange_button);
        waitForToast("请输入时间");
        type(exchange, R.id.exchange_day, "4");
        click(exchange, R.id.points_exchange_button);
        // With 60 points, 4 days is refused and 2 days is accepted, leaving 20, so a day costs 20
        // here: 4 days would need 80.
        waitForToast("橙豆不足");
        type(exchange, R.id.exchange_day, "2");
        click(exchange, R.id.points_exchange_button);
        popup(R.id.popupwindow_exchange_certain).performClick();
        waitForToast("兑换成功");
        assertEquals("20", balance());
        // A face audit entry dated two days from today, followed by a space.
        assertTrue(server.table("face_audits").toString().contains(LocalDate.now().plusDays(2) + " "));
    }

    private void address() {
        seed("addresses", "{code: A9, account: '13912345678', name: 王小明, house: 1栋101, is_default: 1}");
    }

    @Test
    public void orderAMallItemToAnAddress() throws Exception {
        logIn("01", "H01101");
        points(50, 1, LocalDate.now());
        Activity signIn = start(SignInPointsActivity.class, new Intent());
        GridView grid = signIn.findViewById(R.id.gridView_PointsGoods);
        waitFor(() -> grid.getAdapter() != null && "50".equals(text(signIn, R.id.points_num)));
        // Clicks the view the adapter builds for the first item.
        grid.getAdapter().getView(0, null, grid).performClick();
        Activity goods = next(signIn);
        click(goods, R.id.bt_points_goods_exchange);
        popup(R.id.tv_color_choose).performClick();
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();
        // The order screen for one item.
        Activity order = next(goods);
        // Back on the goods screen, the count is raised to 2; the new order screen then refuses
        // the order, as two items at 30 points need 60 and the balance is 50.
        popup(R.id.tv_popupwindow_points_goods_exchange_num_add).performClick();
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();
        click(next(goods), R.id.bt_points_goods_order);
        waitForToast("积分不足,您目前积分为:50");

        // The first order, for one item, is refused while it has no address.
        click(order, R.id.bt_points_goods_order);
        waitForToast("请输入地址");
        click(order, R.id.iv_points_goods_order_more_address);
        // Seeded before the result returns, so the screen finds the address when it reloads.
        address();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> "王小明".equals(text(order, R.id.tv_points_goods_order_username)));
        click(order, R.id.bt_points_goods_order);
        waitForToast("兑换成功");
        assertTrue(page(next(order).findViewById(R.id.wv_mall)).contains("积分兑换 不锈钢保温杯 ×1 30积分+￥0.00 已兑换"));
        // 50 minus the item's 30 points.
        assertEquals("20", balance());
    }

    @Test
    public void aReopenedChoiceOrdersTheCountItShows() throws Exception {
        logIn("01", "H01101");
        // The balance arrives through the intent as JSON, so no account needs seeding.
        Activity goods = start(PointsGoodsActivity.class, new Intent().putExtra("pointsStatus", "{\"code\":\"JF7\",\"integral\":\"90\"}")
                .putExtra("pointsGoods", server.table("points_goods").get(0).toString()));
        click(goods, R.id.bt_points_goods_exchange);
        popup(R.id.tv_popupwindow_points_goods_exchange_num_add).performClick();
        // The count was raised, then the popup was closed without ordering.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss(); // closed without ordering
        click(goods, R.id.bt_points_goods_exchange);
        popup(R.id.tv_color_choose).performClick();
        popup(R.id.bt_popupwindow_points_goods_exchange).performClick();
        // Reopened, the choice starts again at one item, and the order shows that count.
        assertEquals("共1件", text(next(goods), R.id.tv_points_goods_order_amount));
    }

    @Test
    public void anItemWithACashPartWaitsForWeChatPay() throws Exception {
        logIn("01", "H01101");
        points(50, 1, LocalDate.now());
        address();
        Activity order = start(PointsGoodsOrderActivity.class, new Intent().putExtra("pointsStatus", "{\"code\":\"JF7\",\"integral\":\"50\"}")
                .putExtra("pointsGoods", server.table("points_goods").get(1).toString()));
        waitFor(() -> "王小明".equals(text(order, R.id.tv_points_goods_order_username)));
        click(order, R.id.bt_points_goods_order);
        waitForToast("未安装微信");
        // Without WeChat the order stays unpaid and no points are taken.
        assertEquals("unpaid", server.table("points_orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("50", balance());
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        logIn("01", "H01101");
        Activity list = start(AddressActivity.class, new Intent());
        see(list, "您暂未添加任何收货地址");
        click(list, R.id.tv_add_address);
        Activity form = next(list);
        click(form, R.id.custom_actionbar_more);
        waitForToast("请输入收货人姓名");
        type(form, R.id.ed_address_user_name, "王小明");
        type(form, R.id.ed_address_user_phone, "13912345678");
        type(form, R.id.ed_address_careful, "1栋101");
        click(form, R.id.tv_address);
        Dialog regions = ShadowDialog.getLatestDialog();
        Spinner street = regions.findViewById(R.id.spinner_street);
        // The street spinner fills asynchronously, so it is awaited before confirming.
        waitFor(() -> street.getAdapter() != null && street.getAdapter().getCount() > 0);
        regions.findViewById(R.id.address_tv_sure).performClick();
        ((CheckBox) form.findViewById(R.id.checkbox_address_default)).setChecked(true);
        click(form, R.id.custom_actionbar_more);
        waitFor(form::isFinishing);
        // Hands the form's result back to the list, which reloads.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        // The address line joins the region and house with tabs.
        see(list, "浙江省\t杭州市\t西湖区\t北山街道\t1栋101", "默认地址");

        RecyclerView rows = list.findViewById(R.id.rv_address);
        rows.getChildAt(0).performClick();
        Activity edit = next(list);
        type(edit, R.id.ed_address_user_name, "李华");
        click(edit, R.id.custom_actionbar_more);
        waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        see(list, "李华", "浙江省\t杭州市\t西湖区\t北山街道\t1栋101");

        // A long tap asks for confirmation, then deletes the address.
        rows.getChildAt(0).performLongClick();
        confirm();
        see(list, "您暂未添加任何收货地址");
        assertTrue(server.table("addresses").isEmpty());
    }
}
