/*
 * Shows the amount of the audit passed as "audit_info", runs a 30-minute countdown that closes the
 * screen, and lets the user pick WeChat or the second payment method. With WeChat, a type 9
 * face-presenter result posts what 1, which caches the price and order type and starts WX_Pay with
 * the returned string. With the second method, a type 8 result goes with the member account to
 * payPresenter.isBingCard, whose success opens PayActivity with the "PAY" extra. Every failure
 * posts what -1 and shows a toast.
 */
package com.dalriren.app.door;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.PayActivity;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.IPayPresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.presenter.impl.PayPresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.util.WX_Pay;
import com.dalriren.app.view.IFaceView;
import com.dalriren.app.view.IPayView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChooseFacePayActivity extends BaseActivity{
    private Member member;
    private Audit mAudit;
    private static final int WEIXIN_PAY = 0;
    private static final int YIBAO_PAY = 1;
    /**
     * Static, so it is shared by every instance; initData resets it to WeChat, the method the
     * layout shows as selected.
     */
    private static int payWay = WEIXIN_PAY;
    /**
     * Cancelled in onDestroy so that no tick or finish call reaches a destroyed activity.
     */
    private CountDownTimer mTimer;

    @BindView(R.id.weixin_select_image)
    ImageView weixin_image;
    @BindView(R.id.yibao_select_image)
    ImageView yibao_image;
    @BindView(R.id.choose_face_pay_amount)
    TextView pay_amount;
    @BindView(R.id.choose_face_pay_leftTime)
    TextView left_Time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_face_pay);
        initActionBar(this, "缴费");
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        String data = getIntent().getStringExtra("audit_info");
        // getMoney must be a decimal string that BigDecimal accepts, because it is parsed here for
        // display and again when paying.
        mAudit = JSONParser.toObj(data, Audit.class);
        member = MyApplication.getApp().getMember();
        payWay = WEIXIN_PAY;

        pay_amount.setText("￥"+MyUtil.df.format(new BigDecimal(mAudit.getMoney())));
        //限时支付
        mTimer = new CountDownTimer(30*60*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are formatted as minutes and seconds, shown after a
                // fixed "00:" hour part.
                Date date = new Date(millisUntilFinished);
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                String str = sdf.format(date);
                left_Time.setText("剩余支付时间: 00:" + str);
            }

            @Override
            public void onFinish() {
                // When time runs out the screen closes, whatever the state of payment.
                finish();
            }
        }.start(); // 调用start()启动计时器
    }

    /**
     * Both method rows update the static payWay and swap the two selection icons; the pay button
     * reads payWay.
     */
    @OnClick({R.id.weixin_choose_face_pay,R.id.yibao_choose_face_pay,R.id.choose_face_pay})
    public void chooseWay(View v){
        switch (v.getId()){
            case R.id.weixin_choose_face_pay:
                payWay = WEIXIN_PAY;
                weixin_image.setImageResource(R.mipmap.pay_selected);
                yibao_image.setImageResource(R.mipmap.pay_off);
                break;
            case R.id.yibao_choose_face_pay:
                payWay = YIBAO_PAY;
                weixin_image.setImageResource(R.mipmap.pay_off);
                yibao_image.setImageResource(R.mipmap.pay_selected);
                break;
            case R.id.choose_face_pay:
                if(payWay == WEIXIN_PAY) {
                    // Converts yuan to the smallest unit exactly; intValue truncates toward zero, e.g.
                    // "0.5" becomes 50. The other branch sends the money string unchanged, with
                    // the member uid taken from the audit instead of the logged-in member.
                    int money = new BigDecimal(mAudit.getMoney()).movePointRight(2).intValue();
                    facePresenter.getFacePay(member.getUid().toString(), Integer.toString(money),
                            "人脸开门功能开通",mAudit.getFee_bill_code());
                }else if(payWay == YIBAO_PAY){
                    facePresenter.pay(mAudit.getMember_uid(), mAudit.getMoney(),
                            "人脸开门功能开通", mAudit.getFee_bill_code(), "YOUR_PAY_KEY");
                    showLoadingDialog();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what){
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case 1:
                    // Price and order type "3" are cached with an expiry argument of 60*60 = 3600
                    // before WX_Pay starts, with the price formatted like the amount shown on
                    // screen.
                    ACache.get(ChooseFacePayActivity.this).put("wx_price", MyUtil.df.format(new BigDecimal(mAudit.getMoney())), 60*60);
                    ACache.get(ChooseFacePayActivity.this).put("wx_oderType", "3", 60*60);
                    WX_Pay pay = new WX_Pay(ChooseFacePayActivity.this);
                    pay.pay("YOUR_WX_APP_ID","YOUR_WX_PARTNER_ID",msg.obj.toString());
                    break;
                case 0:
                    // what 0 is posted only by payPresenter's success, and it carries that
                    // response to PayActivity.
                    Intent intent = new Intent(ChooseFacePayActivity.this, PayActivity.class);
                    intent.putExtra("PAY", msg.obj.toString());
                    startActivity(intent);
                    break;
            }
        }
    };
    private IFacePresenter facePresenter = new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type){
                case 8:
                    // A type 8 result is sent on with the logged-in member's account. What comes
                    // back arrives through payPresenter, not through this view.
                    payPresenter.isBingCard(member.getAccount(),success.toString());
                    break;
                case 9:
                    MyUtil.sendMyMessages(mHandler, 1, success);
                    break;
            }
        }

        @Override
        public void onFailure(Object failure) {
            MyUtil.sendMyMessages(mHandler, -1, failure);
        }
    });
    private IPayPresenter payPresenter = new PayPresenter(new IPayView() {
        @Override
        public void onSuccess(String msg) {
            MyUtil.sendMyMessages(mHandler, 0, msg);
        }

        @Override
        public void onFailure(String msg) {

            MyUtil.sendMyMessages(mHandler, -1, msg);

        }
    });
}
