/*
 * Robolectric tests that drive the housekeeping screens as a user would, from booking the free
 * cleaning to the WeChat pay result page. Each test may log in, add or copy rows in the server's
 * tables, start a screen, then click and type and check the toasts, dialog texts, next started
 * screens and the rows the server holds afterwards. Tests that call server.stop() first check the
 * offline path: a network toast and no loading dialog left open. The helpers at the end are shared
 * by the tests: order() appends a copied order row, pick() works the time picker, and dialog(),
 * yes() and views() find and confirm the views of the latest dialog.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.dalriren.app.activity.*;
import com.dalriren.app.housekeeping.*;
import com.dalriren.app.util.ACache;
import com.dalriren.app.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The housekeeping jobs: free cleaning, services, orders, reviews, refunds, staff, the WeChat result page. */
public class HousekeepingTest extends AppTest {

    @Test
    public void booksTheFreeCleaningOnceAndOpensTheServicesShop() throws Exception {
        logIn("01", "H01101");
        Activity book = start(HousewiferyActivity.class, new Intent());
        see(book, "绿城花园:");
        waitFor(AppTest::settled); // the activities and my booking records, as a user waits for them
        click(book, R.id.bt_housewifery);
        // The first tap is refused because no name is filled in yet; the same button then books
        // once the name is typed.
        waitForToast("请完善信息");
        type(book, R.id.et_housewifery_name, "王小明");
        click(book, R.id.bt_housewifery);
        waitFor(() -> texts(dialog()).contains("恭喜你，预约成功"));
        yes();
        // The screen opened after confirming the success dialog must show the booked name.
        see(next(book), "王小明");
        click(book, R.id.bt_housewifery);
        // A second tap with the same account is refused now that a booking exists.
        waitForToast("您已存在预约信息");
        click(book, R.id.tv_housewifery_housewiferystore);
        // The shop is a web view, so its HTML is read and both services must appear with price and
        // duration.
        assertTrue(page(next(book).findViewById(R.id.wv_mall)).contains("<p>日常保洁3小时 ￥99.00 3小时</p><p>开荒保洁 ￥299.00 6小时</p>"));
    }

    @Test
    public void bookingBeforeTheListsArriveIsRefusedWithoutACrash() throws Exception {
        logIn("01", "H01101");
        // Stopped before the screen starts, so its lists never arrive and the booking tap must end
        // in the network toast rather than a crash.
        server.stop();
        Activity book = start(HousewiferyActivity.class, new Intent());
        waitFor(AppTest::settled);
        type(book, R.id.et_housewifery_name, "王小明");
        click(book, R.id.bt_housewifery);
        waitForToast("网络连接失败......请稍后重试");
    }

    @Test
    public void browsesServicesAndReviewsWithoutLogin() throws Exception {
        Activity menu = start(HousekeepingActivity.class, new Intent());
        // The menu row exists only once the list has loaded, so the test polls for it before
        // tapping.
        waitFor(() -> menu.findViewById(R.id.layout_menu) != null);
        menu.findViewById(R.id.layout_menu).performClick();
        Activity services = next(menu);
        see(services, "￥99.00");
        services.findViewById(R.id.layout_menu).performClick();
        Activity goods = next(services);
        see(goods, "李***四");
        click(goods, R.id.layout_all_comment);
        see(next(goods), "阿姨很仔细，厨房擦得很干净");
    }

    @Test
    public void closesTheLoadingDialogWhenTheServerCannotBeReached() throws Exception {
        server.stop();
        start(HousekeepingActivity.class, new Intent());
        waitForToast("网络连接失败......请稍后重试");
        // The loading dialog shown for the request must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ordersAFreeSlotAndStaysUnpaid() throws Exception {
        logIn("01", "H01101");
        // A default address for this account, so that the confirmation screen can show the
        // receiver's name.
        seed("addresses", "{code: A1, account: '13912345678', name: 王小明, phone: '13912345678', "
                + "province: 浙江省, city: 杭州市, area: 西湖区, street: 文新街道, house: 1栋101, is_default: 1}");
        Activity goods = start(HousekeepingGoodsActivity.class,
                new Intent().putExtra("goodsInfo", server.table("housewifery_details").get(0).toString()));
        // Day 0 with hour 1 is a full slot in this data and is refused; hour 0 is then accepted.
        pick(goods, R.id.layout_choose_time, 0, 1);
        waitForToast("当前时间期满，请重新选择");
        pick(goods, R.id.layout_choose_time, 0, 0);
        click(goods, R.id.bt_goods_order);
        Activity confirm = next(goods);
        see(confirm, "王小明");
        click(confirm, R.id.bt_commit);
        click(next(confirm), R.id.choose_face_pay);
        waitForToast("未安装微信");
        // The order just placed, appended after the table's first row.
        JsonObject order = server.table("housewifery_orders").get(1).getAsJsonObject();
        // Day 0, hour 0 of the picker resolves to this time.
        assertEquals("2099-01-10 09:00:00", order.get("forespeak_time").getAsString());
        // The list opened with order_type 1 and order_status 1 must show the new order as 待支付.
        Activity orders = start(OrderActivity.class, new Intent().putExtra("order_type", 1).putExtra("order_status", 1));
        see(orders, "待支付");
        waitFor(() -> orders.findViewById(R.id.layout_menu) != null); // the header also says 待支付
        orders.findViewById(R.id.layout_menu).performClick();
        // The detail page opened from the row shows the code the server gave the order.
        see(next(orders), order.get("code").getAsString());
    }

    @Test
    public void aServiceWithoutItsDefaultSpecOrAnyTimeShowsOutOfStockAndNoWaitingDialog() throws Exception {
        // A deep copy, so the changed fields reach only the intent and not the table row.
        JsonObject goods = server.table("housewifery_details").get(0).getAsJsonObject().deepCopy();
        // Spec and classify codes that match no row, so neither a spec nor any time can be found.
        goods.addProperty("default_specs", "无此规格");
        goods.addProperty("classify_code", "无此分类");
        Activity screen = start(HousekeepingGoodsActivity.class, new Intent().putExtra("goodsInfo", goods.toString()));
        see(screen, "缺货");
        waitFor(AppTest::settled);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOwnerOfTwoHousesTheServiceAllowsGetsOneOrderPage() throws Exception {
        // An owner of two houses.
        logIn("01", "H01101", "H01102");
        JsonObject goods = server.table("housewifery_details").get(0).getAsJsonObject().deepCopy();
        // The copy is limited through owner_exclusive and customer_code; the owner of both houses
        // must still get exactly one order page.
        goods.addProperty("owner_exclusive", "02");
        goods.addProperty("customer_code", "C001");
        Activity screen = start(HousekeepingGoodsActivity.class, new Intent().putExtra("goodsInfo", goods.toString()));
        pick(screen, R.id.layout_choose_time, 0, 0);
        click(screen, R.id.bt_goods_order);
        assertEquals(HousekeepingGoodsOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The first started screen is taken by the line above, so null here proves no second
        // screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void cancelsAnOrderThenDeletesIt() throws Exception {
        logIn("01", "H01101");
        // A row of status 01; after cancel and delete the same object in the table holds status
        // 10.
        JsonObject order = order("01");
        Activity orders = start(OrderActivity.class, new Intent().putExtra("order_type", 1));
        see(orders, "取消订单");
        orders.findViewById(R.id.tv_cancel_order).performClick();
        yes();
        waitForToast("取消成功");
        see(orders, "删除订单");
        orders.findViewById(R.id.tv_del_order).performClick();
        yes();
        waitForToast("删除成功");
        assertEquals("10", order.get("status").getAsString());
    }

    @Test
    public void ordersWithoutAConnectionCloseTheLoadingDialog() throws Exception {
        logIn("01", "H01101");
        server.stop();
        start(OrderActivity.class, new Intent().putExtra("order_type", 1));
        waitForToast("网络连接失败......请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reschedulesWhenTheSlotWasTaken() throws Exception {
        logIn("01", "H01101");
        JsonObject mine = order("01");
        // A second order at the same time but for member 8, so paying for mine finds the slot
        // taken.
        order("02").addProperty("member_uid", 8);
        Activity pay = start(HousekeepingChoosePayActivity.class, new Intent().putExtra("orderInfo", mine.toString()));
        click(pay, R.id.choose_face_pay);
        waitFor(() -> texts(dialog()).contains("预约时间被占用"));
        yes();
        // Day 1, hour 0 on the screen the dialog opened moves the order one day on, to 2099-01-11
        // 09:00.
        pick(next(pay), R.id.layout_service_time, 1, 0);
        waitForToast("修改预约时间成功");
        assertEquals("2099-01-11 09:00:00", mine.get("forespeak_time").getAsString());
    }

    @Test
    public void offersEachTimeOnceAfterComingBackToTheOrder() throws Exception {
        // A controller, so the test can drive the screen's lifecycle itself.
        ActivityController<OrderDetailActivity> detail = controller(OrderDetailActivity.class,
                new Intent().putExtra("order_info", order("01").toString()).putExtra("isChangeTime", true));
        waitFor(AppTest::settled);
        // Leaving and coming back runs the start and resume callbacks again; the times must not be
        // added a second time.
        detail.pause().stop().restart().start().resume();
        waitFor(() -> {
            // The times load asynchronously, so the tap is repeated until the picker holds its
            // wheels.
            click(detail.get(), R.id.layout_service_time);
            return !views(dialog(), NumberPicker.class).isEmpty();
        });
        assertEquals(1, views(dialog(), NumberPicker.class).get(2).getMaxValue()); // 09:00 and 14:00 of the 10th
    }

    @Test
    public void showsAnAssistOrderWithoutAVisitTotal() throws Exception {
        JsonObject order = order("02");
        // create_type 03 with an empty visit total must still render, showing 待上门 for status 02.
        order.addProperty("create_type", "03");
        order.addProperty("forespeak_number_total", "");
        see(start(OrderDetailActivity.class, new Intent().putExtra("order_info", order.toString())), "待上门");
    }

    @Test
    public void reviewsWithTwoPhotosAndSeesThem() throws Exception {
        logIn("01", "H01101");
        // Granted up front so the photo picking is not stopped by a permission prompt.
        shadowOf(application()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity review = start(CommitCommentActivity.class, new Intent().putExtra("orderInfo", order("06").toString()));
        click(review, R.id.custom_actionbar_more);
        // Submitting with no star chosen is refused.
        waitForToast("请为我们打分！");
        click(review, R.id.iv_star5);
        for (int i = 0; i < 2; i++) {
            File photo = new File(review.getCacheDir(), "photo" + i + ".png");
            java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // The last visible add tile is tapped, as the list shows a new one after each photo
            // added.
            views(review.findViewById(R.id.recycler_pic), View.class).stream().filter(v -> v.getId() == R.id.iv_add_pic && v.isShown())
                    .reduce((a, b) -> b).get().performClick();
            // Returns the file's URI as the result of the picking screen the tap started.
            shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // A second of idle time lets the chosen photo reach the list before the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        click(review, R.id.custom_actionbar_more);
        waitForToast("评价成功");
        Activity mine = start(MallCommentActivity.class, new Intent().putExtra("comment_type", 1));
        // views() also counts the recycler itself, so 3 means the recycler plus one group for each
        // of the two photos.
        waitFor(() -> views(mine.findViewById(R.id.recycler_comments_pic), ViewGroup.class).size() == 3);
        mine.findViewById(R.id.iv_add_pic).performClick();
        // Tapping a photo opens a viewer that starts at the first of two.
        see(next(mine), "1/2");
    }

    @Test
    public void requestsARefundAndSeesItsDetail() throws Exception {
        logIn("01", "H01101");
        Activity refund = start(CommitAfterSaleActivity.class, new Intent().putExtra("orderInfo", order("02").toString()));
        click(refund, R.id.btn_save_app_code);
        // Saving without a reason is refused.
        waitForToast("请选择退款原因");
        click(refund, R.id.layout_on_cause);
        // Chooses the first reason of the popup, which the detail later shows.
        popup(R.id.layout_main).performClick();
        click(refund, R.id.btn_save_app_code);
        waitForToast("申请退款成功");
        Activity list = start(AfterSaleActivity.class, new Intent().putExtra("after_sale_type", 1));
        see(list, "退款中");
        list.findViewById(R.id.tv_goto_detail).performClick();
        see(next(list), "地址选错了");
    }

    @Test
    public void showsTheStaffAndOnesDetails() throws Exception {
        logIn("01", "H01101");
        Activity staff = start(HouseWaiterActivity.class, new Intent());
        see(staff, "安心家政服务部");
        ((ViewGroup) staff.findViewById(R.id.recyclerView_house_waiter)).getChildAt(0).performClick();
        see(next(staff), "王阿姨(保洁、做饭)");
    }

    @Test
    public void showsAPaymentThatWasNotMade() throws Exception {
        // Cache entries under wx_price and wx_oderType, put there before the pay result arrives.
        ACache.get(application()).put("wx_price", "99.00");
        ACache.get(application()).put("wx_oderType", "1");
        PayResp resp = new PayResp();
        // The result of a payment the user cancelled.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle(); // the result as WeChat sends it, through the SDK's own channel
        resp.toBundle(bundle);
        // The token key is put into the bundle alongside the response.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = application().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // The SDK starts the target screen with the bundle; that started intent is taken and
        // launched on the next line.
        MMessageActV2.send(application(), args);
        Activity result = start(WXPayEntryActivity.class, shadowOf(application()).getNextStartedActivity());
        see(result, "订单支付失败");
        click(result, R.id.pay_result_order);
        Intent orders = shadowOf(result).getNextStartedActivity();
        // The result page leads on to the order list with order_type 1 and order_status 2.
        assertEquals(1, orders.getIntExtra("order_type", 0));
        assertEquals(2, orders.getIntExtra("order_status", 0));
    }

    /** An order of member 7 at 2099-01-10 09:00 with this status, as the stand-in keeps orders. */
    private JsonObject order(String status) {
        // A copy of the table's first row, so every field it does not override comes from that
        // row.
        JsonObject order = server.table("housewifery_orders").get(0).getAsJsonObject().deepCopy();
        // The code ends in the table size before adding, e.g. "HK91" for a table of one row and
        // "HK92" after that, so each order added in a test gets its own code.
        order.addProperty("code", "HK9" + server.table("housewifery_orders").size());
        order.addProperty("member_uid", 7);
        order.addProperty("status", status);
        order.addProperty("forespeak_time", "2099-01-10 09:00:00");
        server.table("housewifery_orders").add(order);
        return order;
    }

    /** Opens the time picker (once the times are in), chooses day and hour of the first month and confirms. */
    private static void pick(Activity screen, int id, int day, int hour) throws InterruptedException {
        // The times arrive asynchronously, so the tap is repeated until the dialog shows its
        // wheels.
        waitFor(() -> {
            click(screen, id);
            return !views(dialog(), NumberPicker.class).isEmpty();
        });
        // Wheel 0 is left on its first value; wheels 1 and 2 take the day and hour indexes.
        views(dialog(), NumberPicker.class).get(1).setValue(day);
        views(dialog(), NumberPicker.class).get(2).setValue(hour);
        // The dialog's first button confirms; idling then runs the work the confirmation posted.
        views(dialog(), Button.class).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.app.Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static View dialog() {
        // With no dialog shown yet, an empty view is returned so that polling through views() or
        // texts() finds nothing instead of failing.
        return ShadowDialog.getLatestDialog() == null ? new View(application()) : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Confirms the dialog that shows. */
    private static void yes() {
        // button1 is the positive button of an AlertDialog.
        dialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the matching views depth first, the root before its children, so indexes such as
     * get(1) or get(2) follow the layout order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (type.isInstance(view)) {
            list.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return list;
    }
}
