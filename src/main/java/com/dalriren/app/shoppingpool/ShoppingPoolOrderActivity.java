/*
 * Shows a group-buy order confirmation: onCreate reads the item (JSON for a ShoppingPoolInfo) and
 * a quantity from the launching Intent, fills the price and quantity views, and asks the address
 * presenter for the member's addresses. Presenter callbacks do not touch views; they post messages
 * to mHandler, where -1 shows an error toast, 0 shows the selected address and 1 opens the payment
 * screen. The address list and the selected address are shared state that the load callback, the
 * picker result and submit all read or replace. Submitting needs a selected address and sends
 * price times quantity as the order total.
 */
package com.dalriren.app.shoppingpool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.ADDAddressActivity;
import com.dalriren.app.activity.MallChooseAddressActivity;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.address.Address;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.presenter.ITodaySpecialPresenter;
import com.dalriren.app.presenter.impl.AddressPresenter;
import com.dalriren.app.presenter.impl.TodaySpecialPresenter;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IAddressView;
import com.dalriren.app.view.ITodaySpecialView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 拼购确定订单
 */

public class ShoppingPoolOrderActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_num1)
    TextView mTvNum1;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_total_money1)
    TextView mTvTotalMoney1;
    @BindView(R.id.tv_points_goods_order_username)
    TextView tv_points_goods_order_username;
    @BindView(R.id.tv_points_goods_order_phone)
    TextView tv_points_goods_order_phone;
    @BindView(R.id.tv_points_goods_order_address)
    TextView tv_points_goods_order_address;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_spec_name)
    TextView mTvSpecName;
    /**
     * Parsed from the "shopping_pool" extra; its price string feeds every BigDecimal total on this
     * screen.
     */
    private ShoppingPoolInfo shoppingPoolInfo;
    /**
     * Quantity from the "amount" extra, 1 when the extra is absent.
     */
    private int amount;
    /**
     * Address the order ships to; null until the loaded list has a default entry or the user picks
     * one, and submit stops while it is null.
     */
    private Address address;
    private Member member;

    /**
     * Last address list received from the presenter; the picker returns an index into it, so it
     * must be the same list that was handed to the picker.
     */
    private List<Address> list;

    /**
     * Only result type 2, the order submission, is handled; its payload is forwarded as message 1
     * and read there as the payment number string.
     */
    private ITodaySpecialPresenter presenter = new TodaySpecialPresenter(new ITodaySpecialView() {
        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }

        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 2:
                    MyUtil.sendMyMessages(mHandler, 1, obj);
                    break;
            }
        }
    });
    IAddressPresenter addressPresenter = new AddressPresenter(new IAddressView() {
        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 0:
                    list = (List<Address>) obj;
                    // Scans the whole list, so if several entries are flagged default the last one
                    // wins; if none is, address keeps its previous value.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getIs_default() == 1) {
                            address = list.get(j);
                        }
                    }
                    // Sent even when no default was found, in which case initAddress leaves the
                    // address views as they were.
                    mHandler.sendEmptyMessage(0);
                    break;
            }
        }
    });
    /**
     * Created on the thread that builds the activity, so presenter results are applied to views on
     * the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    ToastUtil.show( "获取数据失败");
                    break;
                case 0:
                    initAddress();
                    break;
                case 1:
                    //提交成功
                    BigDecimal bigPrice = new BigDecimal(shoppingPoolInfo.getPrice());
                    Intent intent = new Intent();
                    intent.setClass(ShoppingPoolOrderActivity.this, ShoppingPoolChoosePayActivity.class);
                    intent.putExtra("shopping_pool", JSONParser.toStr(shoppingPoolInfo));
                    intent.putExtra("pay_no", (String) msg.obj);
                    intent.putExtra("total", bigPrice.multiply(BigDecimal.valueOf(amount)).toString());
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_pool_order);
        initActionBar(this, "确认订单");
        ButterKnife.bind(this);
        shoppingPoolInfo = JSONParser.toObj(getIntent().getStringExtra("shopping_pool"), ShoppingPoolInfo.class);
        amount = getIntent().getIntExtra("amount", 1);
        member = MyApplication.getApp().getMember();
        if (member != null) {
            // Without a logged-in member no addresses are requested, so address stays null and
            // submit stops at the address prompt.
            addressPresenter.getAddress(member.getAccount());
        }

        // Runs without waiting for the address request, so price and quantity show before
        // addresses arrive.
        initData();

    }

    private void initData() {
        // Both total views show amount times price, formatted with the shared MyUtil.df, e.g.
        // amount 2 and price "10.5" give 21.0 before formatting.
        mTvMoney.setText(MyUtil.df.format(new BigDecimal(shoppingPoolInfo.getPrice())));
        mTvNum.setText("x"+amount);
        mTvNum1.setText(""+amount);
        mTvTotalMoney.setText(MyUtil.df.format(new BigDecimal(amount).multiply(new BigDecimal(shoppingPoolInfo.getPrice()))));
        mTvTotalMoney1.setText(MyUtil.df.format(new BigDecimal(amount).multiply(new BigDecimal(shoppingPoolInfo.getPrice()))));
        mTvName.setText(shoppingPoolInfo.getGoods_name());
        mTvSpecName.setText(shoppingPoolInfo.getSpec_name());
    }

    private void initAddress() {
        if (address != null) {
            tv_points_goods_order_username.setText(address.getName());
            tv_points_goods_order_phone.setText(address.getPhone());
            tv_points_goods_order_address.setText(address.getProvince() + "\t"
                    + address.getCity() + "\t" + address.getArea()
                    + "\t" + address.getStreet() + "\t" + address.getHouse());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 comes from the address picker and request 1 from the add-address screen, as
        // started in moreAddress.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The picker returns an index into list; a missing "key" selects the first
                    // entry.
                    int value = data.getIntExtra("key", 0);
                    address = list.get(value);
                    initAddress();
                }
                break;
            case 1:
                // Reloads on any result code, since an address may have been added; the
                // default-address scan then sets the selection again.
                if (member != null) {
                    addressPresenter.getAddress(member.getAccount());
                }
                break;
        }
    }

    @OnClick(R.id.bt_commit)
    public void submit() {
        if (address == null) {
            ToastUtil.show("请输入地址");
            return;
        }
        BigDecimal bigPrice = new BigDecimal(shoppingPoolInfo.getPrice());
        // The presenter receives, in order: account, address code, goods code, spec code, quantity
        // as text, merchant code, total as price times quantity, and the group-buy code.
        presenter.ShoppingPoolOrder(member.getAccount(), address.getCode(), shoppingPoolInfo.getGoods_code(),
                shoppingPoolInfo.getSpec_code(), String.valueOf(amount), shoppingPoolInfo.getGoods_merchantCode(),
                bigPrice.multiply(BigDecimal.valueOf(amount)).toString(), shoppingPoolInfo.getCode());
    }

    @OnClick(R.id.iv_points_goods_order_more_address)
    public void moreAddress() {
        Intent intent = new Intent();
        // addresses may not be loaded yet
        if (list == null || list.size() == 0) {
            intent.setClass(this, ADDAddressActivity.class);
            startActivityForResult(intent, 1);
        } else {
            intent.putExtra("addressList", JSONParser.toStr(list));
            intent.setClass(this, MallChooseAddressActivity.class);
            startActivityForResult(intent, 0);
        }

    }
}
