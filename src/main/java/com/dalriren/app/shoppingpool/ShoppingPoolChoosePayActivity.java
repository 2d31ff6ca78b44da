/*
 * Shows the order total and lets the user pick a payment method, then asks the presenter to start
 * a shopping pool payment. onCreate reads the pay number, pool item JSON and total from the
 * launching intent. choosePay toggles the selection icons. onPay calls the presenter only for the
 * first method. The presenter's callbacks post to the handler, which caches the price and order
 * type and passes the returned string to WX_Pay, or shows an error toast.
 */
package com.dalriren.app.shoppingpool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.presenter.ITodaySpecialPresenter;
import com.dalriren.app.presenter.impl.TodaySpecialPresenter;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.util.WX_Pay;
import com.dalriren.app.view.ITodaySpecialView;

import java.math.BigDecimal;

public class ShoppingPoolChoosePayActivity extends BaseActivity {
    /**
     * Static, so the selected method is shared by every instance of this screen; onCreate resets
     * it to the first method to match the icons in the layout.
     */
    private static int payWay = 0;
    /**
     * These must match the cases in choosePay and onPay; the first is also the value onCreate
     * resets payWay to.
     */
    private static final int WEIXIN_PAY = 0;
    private static final int YIBAO_PAY = 1;

    /**
     * All three come from intent extras in onCreate and are read again in onPay and the handler.
     */
    private String payNo;
    private ShoppingPoolInfo shoppingPoolInfo;
    private String total;

    /**
     * Both callbacks close the loading dialog that onPay opened and send the result to the handler
     * as message 0 or -1.
     */
    private ITodaySpecialPresenter presenter = new TodaySpecialPresenter(new ITodaySpecialView() {

        @Override
        public void onError(String msg) {
            cancelLoadingDialog();
            MyUtil.sendMyMessages(handler, -1, msg);
        }

        @Override
        public void onSuccess(int type, Object obj) {
            cancelLoadingDialog();
            MyUtil.sendMyMessages(handler, 0, obj);
        }

    });

    @BindView(R.id.weixin_select_image)
    ImageView weixin_image;

    @BindView(R.id.yibao_select_image)
    ImageView yibao_image;

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;

    /**
     * Success and error both arrive as messages here, so the UI and payment calls run on the
     * looper the handler was built with.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The cached values expire after 3600 (ACache's time unit); new
                    // BigDecimal(total) throws if the extra is missing or not numeric.
                    ACache.get(ShoppingPoolChoosePayActivity.this).put("wx_price", MyUtil.df.format(new BigDecimal(total)), 3600);
                    ACache.get(ShoppingPoolChoosePayActivity.this).put("wx_oderType", "0", 3600);
                    WX_Pay wx_pay = new WX_Pay(ShoppingPoolChoosePayActivity.this);
                    // msg.obj is cast to String, so the presenter's success object must be a
                    // string for this call to work.
                    wx_pay.pay("WX_APP_ID_PLACEHOLDER", "WX_PARTNER_ID_PLACEHOLDER", (String) msg.obj);
                    break;
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_pool_choose_pay);
        initActionBar(this, "支付订单");
        ButterKnife.bind(this);
        payWay = WEIXIN_PAY;
        // Missing extras give null here; a null total makes the BigDecimal below throw, and a null
        // shopping_pool leaves shoppingPoolInfo unusable in onPay.
        payNo = getIntent().getStringExtra("pay_no");
        shoppingPoolInfo = JSONParser.toObj(getIntent().getStringExtra("shopping_pool"), ShoppingPoolInfo.class);
        total = getIntent().getStringExtra("total");
        // The total is shown with the shared MyUtil.df format after the ￥ sign, the same format
        // later cached for the payment.
        mTvTotalMoney.setText("￥" + MyUtil.df.format(new BigDecimal(total)));
    }

    @OnClick({R.id.weixin_choose_face_pay, R.id.yibao_choose_face_pay})
    public void choosePay(View v) {
        switch (v.getId()) {
            case R.id.weixin_choose_face_pay:
                // The icons change only when the selection actually moves, so tapping the current
                // method again does nothing.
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
        }
    }

    @OnClick(R.id.choose_face_pay)
    public void onPay() {
        // Only the first method reaches the presenter; the second shows a not-yet-available toast
        // and does not open the dialog.
        switch (payWay) {
            case WEIXIN_PAY:
                showLoadingDialog();
                // The description joins goods and spec name with an underscore, for example "Tea"
                // and "500g" give "Tea_500g".
                presenter.shoppingPoolPay(payNo, shoppingPoolInfo.getGoods_name() + "_" + shoppingPoolInfo.getSpec_name(), total);
                break;
            case YIBAO_PAY:
                ToastUtil.show("功能暂未开通");
                break;
        }
    }
}
