/*
 * Shows the order confirmation screen for redeeming a points-mall item, using the item, the user's
 * points status and the quantity passed in the launching intent. The item details and totals are
 * filled in straight away, while the member's addresses are loaded in the background so the
 * default one can be preselected. Presenter callbacks only store results and post a message code
 * to mHandler, and all view updates happen in handleMessage. Submitting checks points and address
 * before placing the order. A payment prepay id then starts WeChat Pay, and a completed order
 * jumps to the mall's order page. Address picking comes back through onActivityResult.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PointsGoods;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.entity.address.Address;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.presenter.IPointsMallPresenter;
import com.dalriren.app.presenter.impl.AddressPresenter;
import com.dalriren.app.presenter.impl.PointsMallPresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.util.WX_Pay;
import com.dalriren.app.view.IAddressView;
import com.dalriren.app.view.IPointsMallView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PointsGoodsOrderActivity extends BaseActivity {

    /**
     * Launching intent, captured in onCreate before any extra is read.
     */
    private Intent intent;

    @BindView(R.id.iv_points_goods_order)
    ImageView iv_points_goods_order;

    @BindView(R.id.tv_points_goods_order_integral)
    TextView tv_points_goods_order_integral;

    @BindView(R.id.tv_points_goods_order_brand)
    TextView tv_points_goods_order_brand;

    @BindView(R.id.tv_points_goods_order_name)
    TextView tv_points_goods_order_name;

    @BindView(R.id.tv_points_goods_order_price)
    TextView tv_points_goods_order_price;

    @BindView(R.id.tv_points_goods_order_amount)
    TextView tv_points_goods_order_amount;

    @BindView(R.id.tv_points_goods_order_total_integral)
    TextView tv_points_goods_order_total_integral;

    @BindView(R.id.tv_points_goods_order_total_price)
    TextView tv_points_goods_order_total_price;

    @BindView(R.id.tv_points_goods_order_username)
    TextView tv_points_goods_order_username;

    @BindView(R.id.tv_points_goods_order_phone)
    TextView tv_points_goods_order_phone;

    @BindView(R.id.tv_points_goods_order_address)
    TextView tv_points_goods_order_address;

    /**
     * Member's addresses from addressPresenter result type 0. It starts empty in onCreate so
     * moreAddress can check its size even before the load finishes.
     */
    private List<Address> list;
    /**
     * Parsed from the "pointsStatus" extra. getIntegral is the user's current points balance, and
     * getCode is sent as userName when ordering.
     */
    private PointsStatus pointsStatus;
    /**
     * Chosen delivery address. It stays null until a default is found or the user picks one, and
     * submit refuses to order while it is null.
     */
    private Address address;
    private PointsGoods pointsGoods;
    private Member member;
    /**
     * Quantity from the "amount" extra, defaulting to 1. It multiplies both the unit price and the
     * unit points.
     */
    private int amount;
    /**
     * Set by mallPresenter result type 1 and read by handler case 1 to start payment.
     */
    private String prepay_id;
    /**
     * Only built when a member is logged in. onSuccess passes it to MallActivity.
     */
    private String orderUrl;

    /**
     * Result type 0 carries the address list. Errors post -1, which shows a failure toast.
     */
    IAddressPresenter addressPresenter = new AddressPresenter(new IAddressView() {
        @Override
        public void onError(String msg) {
            mHandler.sendEmptyMessage(-1);
        }

        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 0:
                    list = (List<Address>) obj;
                    // Scans every entry, so the last one flagged default wins: with defaults at
                    // indexes 0 and 2, index 2 is kept. With no default, address keeps its
                    // previous value.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIs_default() == 1) {
                            address = list.get(i);
                        }
                    }
                    mHandler.sendEmptyMessage(0);
                    break;
            }
        }
    });

    /**
     * Result type 1 carries a prepay id string. Type 2 signals that the order went through without
     * needing payment data.
     */
    IPointsMallPresenter mallPresenter = new PointsMallPresenter(new IPointsMallView() {
        @Override
        public void onError(String msg) {
            mHandler.sendEmptyMessage(-1);
        }

        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 1:
                    prepay_id = (String) obj;
                    mHandler.sendEmptyMessage(1);
                    break;
                case 2:
                    mHandler.sendEmptyMessage(2);
                    break;
            }
        }
    });

    /**
     * Message codes: 0 shows the address, 1 starts payment, 2 finishes the order, -1 reports a
     * load failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initAddress();
                    break;
                case 1:
                    // Caches the total price as amount times unit price, computed with BigDecimal,
                    // e.g. 2 × "19.90" = 39.80 before formatting. The value 3600 is passed as the
                    // entry's lifetime.
                    ACache.get(PointsGoodsOrderActivity.this).put("wx_price", MyUtil.df.format(new BigDecimal(amount).multiply(new BigDecimal(pointsGoods.getPrice()))), 3600);
                    // Order type "0" is cached next to the price with the same lifetime.
                    ACache.get(PointsGoodsOrderActivity.this).put("wx_oderType", "0", 3600);
                    WX_Pay wx_pay = new WX_Pay(PointsGoodsOrderActivity.this);
                    wx_pay.pay("YOUR_WX_APP_ID", "YOUR_WX_PARTNER_ID", prepay_id);
                    break;
                case 2:
                    onSuccess();
                    break;
                case -1:
                    ToastUtil.show("获取数据失败");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's content.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_points_goods_order, null);
        setContentView(linearLayout);
        initActionBar(this, "确认订单");
        ButterKnife.bind(this);
        intent = getIntent();
        // Initialised before the address request so moreAddress never sees null.
        list = new ArrayList<>();
        // Both entities arrive as JSON strings, and initData reads pointsGoods without a null
        // check.
        pointsStatus = JSONParser.toObj(intent.getStringExtra("pointsStatus"), PointsStatus.class);
        pointsGoods = JSONParser.toObj(intent.getStringExtra("pointsGoods"), PointsGoods.class);
        amount = intent.getIntExtra("amount", 1);
        member = MyApplication.getApp().getMember();
        // Without a logged-in member no addresses are requested, so address stays null and submit
        // will not place an order.
        if (member != null) {
            addressPresenter.getAddress(member.getAccount());
        }
        initData();
    }

    /**
     * Fills the item views and totals once. It must run after ButterKnife.bind, since it writes to
     * bound views.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        if (member != null) {
            orderUrl = "https://admin.mall.example/mallall/queryorder?account=" + member.getPhone();
        }
        // Uses the first image of the item's show array as the thumbnail.
        String iv_url = pointsGoods.getImg().getShow()[0];
        new GlideImageLoader(1).displayImage(this, iv_url, iv_points_goods_order);
        tv_points_goods_order_integral.setText(pointsGoods.getIntegral());
        tv_points_goods_order_brand.setText(pointsGoods.getBrand());
        tv_points_goods_order_name.setText(pointsGoods.getName());
        tv_points_goods_order_price.setText(MyUtil.df.format(new BigDecimal(pointsGoods.getPrice())));
        tv_points_goods_order_amount.setText("共" + amount + "件");
        // Total points as an int product, e.g. 3 × "500" = 1500. Integer.valueOf throws
        // NumberFormatException if the item's points string is not a whole number.
        tv_points_goods_order_total_integral.setText(String.valueOf(amount * Integer.valueOf(pointsGoods.getIntegral())));
        // Total price via BigDecimal, so decimal prices multiply exactly, e.g. 3 × "9.99" = 29.97.
        tv_points_goods_order_total_price.setText(MyUtil.df.format(new BigDecimal(amount).multiply(new BigDecimal(pointsGoods.getPrice()))));
    }

    /**
     * Does nothing while no address is chosen. The address parts are joined with tab characters.
     */
    private void initAddress() {
        if (address != null) {
            tv_points_goods_order_username.setText(address.getName());
            tv_points_goods_order_phone.setText(address.getPhone());
            tv_points_goods_order_address.setText(address.getProvince() + "	" + address.getCity() + "	" + address.getArea() + "	" + address.getStreet() + "	" + address.getHouse());
        }
    }

    /**
     * With no saved addresses, opens the add screen under request 1. Otherwise it passes the list
     * as JSON to the chooser under request 0, whose returned "key" is an index into this same
     * list.
     */
    @OnClick(R.id.iv_points_goods_order_more_address)
    public void moreAddress() {
        Intent intent = new Intent();
        if (list.size() == 0) {
            intent.setClass(PointsGoodsOrderActivity.this, ADDAddressActivity.class);
            startActivityForResult(intent, 1);
        } else {
            intent.putExtra("addressList", JSONParser.toStr(list));
            intent.setClass(PointsGoodsOrderActivity.this, MallChooseAddressActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Checks run in order: points first, then address. For example, a balance of "800" with amount
     * 2 and item points "500" gives 800 < 1000, so it shows the current balance and stops.
     */
    @OnClick(R.id.bt_points_goods_order)
    public void submit() {
        if (Integer.valueOf(pointsStatus.getIntegral()) < amount * Integer.valueOf(pointsGoods.getIntegral())) {
            ToastUtil.show("积分不足,您目前积分为:" + pointsStatus.getIntegral());
        } else if (address == null) {
            ToastUtil.show("请输入地址");
        } else if (pointsStatus == null || member == null || address == null) {
            ToastUtil.show("服务器异常");
        } else {
            String proId = pointsGoods.getCode();
            // Reads the app-level "login_status_4" value as a string.
            String proJfId = MyApplication.getApp().getData("login_status_4").toString();
            String userJfId = member.getAccount();
            String combId = pointsGoods.getSpecCode();
            String buyNum = String.valueOf(amount);
            String location = address.getCode();
            String userName = pointsStatus.getCode();
            String area_id = String.valueOf(member.getUid());
            String merchantCode = pointsGoods.getMerchantCode();
            String goodsName = pointsGoods.getName();
            // All ten values go as strings, and the outcome returns through mallPresenter's
            // callback.
            mallPresenter.orderPointsGoods(proId, proJfId, userJfId, combId, buyNum, location, userName, area_id, merchantCode, goodsName);
        }
    }

    /**
     * Request 0 with RESULT_OK takes the chosen index (defaulting to 0) from the current list.
     * Request 1 reloads addresses whatever the result code, so the default is picked again through
     * handler code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    int key = data.getIntExtra("key", 0);
                    address = list.get(key);
                    initAddress();
                }
                break;
            case 1:
                addressPresenter.getAddress(member.getAccount());
                break;
        }
    }

    /**
     * Opens MallActivity on the order page under "specialURL" and finishes this screen so Back
     * does not return to a placed order.
     */
    private void onSuccess() {
        Intent intent = new Intent();
        intent.setClass(PointsGoodsOrderActivity.this, MallActivity.class);
        intent.putExtra("specialURL", orderUrl);
        startActivity(intent);
        finish();
        ToastUtil.show("兑换成功");
    }
}
