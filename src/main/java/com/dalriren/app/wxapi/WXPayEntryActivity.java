/*
 * Callback pair for a view: onSuccess carries an int code with an untyped result object, and
 * onError carries a message string.
 */
package com.dalriren.app.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MainActivity;
import com.dalriren.app.R;
import com.dalriren.app.activity.OrderActivity;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.MyUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    @BindView(R.id.pay_result)
    TextView pay_result;
    @BindView(R.id.custom_actionbar_title)
    TextView mTitle;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.pay_result_order)
    Button mPayResultOrder;
    @BindView(R.id.pay_black)
    TextView mPayBlack;
    private String price;
    private String oderType;
    private ACache aCache;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the activity, and handleMessage runs there. what 0 fills in the success text
     * and price, and what 1 fills in the failure text and title.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pay_result.setText(msg.obj.toString());
                    mPayPrice.setText("￥" + price);
                    // Hiding the order button for type "3" matches OnBack, which starts nothing
                    // for that type.
                    if (oderType.equals("3")) {
                        mPayResultOrder.setVisibility(View.GONE);
                        mPayBlack.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    pay_result.setText(msg.obj.toString());
                    mTitle.setText("支付失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // The title starts as the success text, and message 1 in mHandler overwrites it when
        // payment fails.
        initActionBar(this, "支付成功");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passing this as the event handler makes the SDK deliver a parsed request to onReq or a
        // response to onResp. The views and cached fields are set only after this returns, so
        // onResp touches neither and leaves the UI work to mHandler.
        api.handleIntent(getIntent(), this);
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        price = aCache.getAsString("wx_price");
        oderType = aCache.getAsString("wx_oderType");

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // type 5 is a payment response
        if (baseResp.getType() == 5) {
            // Only errCode 0 counts as success; any other code is shown as a failure. Responses of
            // other types are ignored entirely.
            if (baseResp.errCode == 0) {
                MyUtil.sendMyMessages(mHandler, 0, "订单支付成功");
            } else {
                MyUtil.sendMyMessages(mHandler, 1, "订单支付失败");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. The intent is then handed to the
        // SDK, so a response delivered to an already running instance still reaches onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @OnClick({R.id.pay_result_main, R.id.pay_result_order})
    public void OnBack(View v) {
        switch (v.getId()) {
            case R.id.pay_result_main:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.pay_result_order:
                Intent mIntent = new Intent();
                // For any type other than "3", oderType must parse as a decimal int. For example,
                // "1" becomes order_type 1, sent with order_status 2.
                if (!oderType.equals("3")) {
                    mIntent.setClass(this, OrderActivity.class);
                    mIntent.putExtra("order_type", Integer.valueOf(oderType));
                    mIntent.putExtra("order_status", 2);
                    startActivity(mIntent);
                }
                break;
        }
    }
}
