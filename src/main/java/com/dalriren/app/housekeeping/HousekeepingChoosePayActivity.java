/*
 * Lets the user pay for a housekeeping order that arrives as JSON. onCreate parses the order,
 * shows its total and resets the selected way to WeChat. choosePay flips the selection icons, and
 * onPay either requests a payment order from the presenter or reports the second way as not open.
 * The presenter's answer returns through handler as message 4, or -1 with an error text.
 * handleMessage then shows a booking-conflict dialog, shows a failure toast, or caches the price
 * and starts the payment with the returned string.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.util.WX_Pay;
import com.dalriren.app.view.IHousekeepingView;

/**
 * 家政选择支付方式。
 */

public class HousekeepingChoosePayActivity extends BaseActivity {
    /**
     * Static, so the chosen payment way is shared by every instance; onCreate resets it to the
     * first way to match the icons in the layout.
     */
    private static int payWay = 0;
    /**
     * The two values held in payWay; choosePay switches only between these.
     */
    private final static int WEIXIN_PAY = 0;
    private final static int YIBAO_PAY = 1;
    @BindView(R.id.weixin_select_image)
    ImageView weixin_image;
    @BindView(R.id.yibao_select_image)
    ImageView yibao_image;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;

    /**
     * Parsed in onCreate from the "orderInfo" extra and read by onPay and by the message handler.
     */
    private OrderInfo orderInfo;

    /**
     * Only the GET_HOUSEWIFERY_OEDER_PAY result is relayed, as message 4; every failure becomes
     * message -1 with its text.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_HOUSEWIFERY_OEDER_PAY:
                    MyUtil.sendMyMessages(handler, 4, object);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            MyUtil.sendMyMessages(handler, -1, message);
        }
    });
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    cancelLoadingDialog();
                    ToastUtil.show((String) msg.obj);
                    break;
                case 4:
                    cancelLoadingDialog();
                    // The result string "7" opens a dialog saying the booked time is taken.
                    // Confirming opens OrderDetailActivity with the order as JSON under
                    // "order_info" and isChangeTime set. The break leaves the switch, so no
                    // payment starts.
                    if (((String) msg.obj).equals("7")) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HousekeepingChoosePayActivity.this);
                        alertDialog.setTitle("预约时间被占用");
                        alertDialog.setMessage("是否去订单界面修改预约时间？");
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent mIntent = new Intent();
                                mIntent.setClass(HousekeepingChoosePayActivity.this,OrderDetailActivity.class);
                                mIntent.putExtra("order_info",JSONParser.toStr(orderInfo));
                                mIntent.putExtra("isChangeTime",true);
                                startActivity(mIntent);
                                dialogInterface.dismiss();
                            }
                        });
                        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        alertDialog.show();
                        break;
                    }
                    // For "8" only a failure toast is shown, and the break again skips the
                    // payment.
                    if (((String) msg.obj).equals("8")) {
                        ToastUtil.show("支付失败，服务器异常");
                        break;
                    }
                    // Any other string is taken as the payment payload. Before the payment begins,
                    // the formatted price and an order type of "1" are cached with a lifetime
                    // argument of 3600.
                    ACache.get(HousekeepingChoosePayActivity.this).put("wx_price",
                            MyUtil.df.format(orderInfo.getMoney()),3600);
                    ACache.get(HousekeepingChoosePayActivity.this).put("wx_oderType","1",3600);
                    WX_Pay pay = new WX_Pay(HousekeepingChoosePayActivity.this);
                    pay.pay("YOUR_WX_APP_ID", "YOUR_WX_PARTNER_ID", (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeping_choose_pay);
        initActionBar(this, "支付订单");
        ButterKnife.bind(this);
        payWay = WEIXIN_PAY;
        Intent mIntent = getIntent();
        orderInfo = JSONParser.toObj(mIntent.getStringExtra("orderInfo"), OrderInfo.class);
        // The total is formatted through MyUtil.df, the same formatter used for the cached
        // wx_price, so the shown and cached amounts agree.
        mTvTotalMoney.setText("￥" + MyUtil.df.format(orderInfo.getMoney()));
    }


    @OnClick({R.id.weixin_choose_face_pay, R.id.yibao_choose_face_pay})
    public void choosePay(View v) {
        switch (v.getId()) {
            case R.id.weixin_choose_face_pay:
                // Each branch acts only when the other way is selected, so tapping the way that is
                // already chosen changes nothing.
                if (payWay == YIBAO_PAY) {
                    payWay = WEIXIN_PAY;
                    weixin_image.setImageResource(R.mipmap.pay_selected);
                    yibao_image.setImageResource(R.mipmap.pay_off);
                }
                break;
            case R.id.yibao_choose_face_pay:
                if (payWay == WEIXIN_PAY) {
                    payWay = YIBAO_PAY;
                    weixin_image.setImageResource(R.mipmap.pay_off);
                    yibao_image.setImageResource(R.mipmap.pay_selected);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.choose_face_pay)
    public void onPay() {
        switch (payWay) {
            case WEIXIN_PAY:
                showLoadingDialog();
                //有小数的情况0.25 0.23 微信支付单位是分，转成分乘以100
                int money = Math.round(orderInfo.getMoney().floatValue() * 100.0F);
                //单位为分
                presenter.getHousewiferyOrderPay(orderInfo.getMember_uid().toString(), Integer.toString(money), orderInfo.getDetails_name() + "  "
                        + orderInfo.getSpec_name() + "  x" + orderInfo.getNumber(), orderInfo.getCode());
                break;
            case YIBAO_PAY://暂时不做
                ToastUtil.show("功能暂未开通");
                break;
            default:
                break;
        }
    }

}
