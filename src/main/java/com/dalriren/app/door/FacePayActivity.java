/*
 * Shows the face-authentication bill for the current user and leads on to payment. initDate reads
 * the bill from the "audit_info" extra. A first bill is inserted, and a later bill whose type is
 * not "01" is updated; either path is followed by a refetch, and the handler displays the result.
 * Presenter callbacks only post messages to mHandler, which closes the loading dialog and then
 * does one of three things: shows the bill, shows a failure toast, or opens PayActivity with the
 * pay presenter's result. tv_pay opens ChooseFacePayActivity with the current bill.
 */
package com.dalriren.app.door;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.CreditCardActivity;
import com.dalriren.app.activity.PayActivity;
import com.dalriren.app.activity.SignInPointsActivity;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.IPayPresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.presenter.impl.PayPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFaceView;
import com.dalriren.app.view.IPayView;

import java.util.List;

public class FacePayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_face_pay)
    LinearLayout ll_face_pay;//人脸支付布局Linearlayout

    @BindView(R.id.tv_face_pay_code)
    TextView tv_code;//人脸支付计费单编号textview

    @BindView(R.id.tv_face_pay_size)
    TextView tv_size;//人脸支付计费单size

    @BindView(R.id.tv_face_pay_submit)
    TextView tv_submit;//人脸支付计费单开始时间

    @BindView(R.id.tv_face_pay_expire)
    TextView tv_expire;//人脸支付计费单到期时间

    @BindView(R.id.tv_face_pay_price)
    TextView tv_price;//人脸支付计费单价格

    /**
     * Replaced by the refetched bill when type 5 arrives, so doPay forwards the latest version.
     */
    private Audit mAudit;//人脸认证计费单

    /**
     * Read from application data under "login_status_5", not from member.
     */
    private String uid;//当前登录用户id

    private Member member;

    private List<Houses> mList;

    /**
     * Taken from the launching intent, and passed to insert and to every refetch.
     */
    private String estate_code;

    /**
     * Type 5 delivers the bill and shows it. Types 6 (insert) and 7 (update) refetch the bill with
     * the device's estate code.
     */
    private IFacePresenter facePresenter = new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                case 5: {
                    mAudit = (Audit) success;
                    mHandler.sendEmptyMessage(1);
                }
                break;
                case 6: {
                    //新增审核
                    facePresenter.getFaceAudit(uid, estate_code);
                }
                break;
                case 7: {
                    facePresenter.getFaceAudit(uid, estate_code);
                    //更改审核
                }
                break;
                // Type 8 hands the member's account and the result's string to isBingCard; the
                // reply arrives through payPresenter's view.
                case 8: {
                    //判断是否绑卡
                    payPresenter.isBingCard(member.getAccount(), success.toString());
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(Object failure) {
            // Failures go to mHandler with what set to -1, and the handler shows the object's
            // string as a toast.
            MyUtil.sendMyMessages(mHandler, -1, failure);
        }
    });

    private IPayPresenter payPresenter = new PayPresenter(new IPayView() {
        @Override
        public void onSuccess(String msg) {
            // Success uses what 0: the handler starts PayActivity with the message string in the
            // "PAY" extra.
            MyUtil.sendMyMessages(mHandler, 0, msg);
        }

        @Override
        public void onFailure(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }
    });

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is closed before any case runs, so both success and failure end
            // the wait started in initDate.
            cancelLoadingDialog();
            switch (msg.what) {
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case 1:
                    show();
                    break;
                case 0: {
                    Intent intent = new Intent(FacePayActivity.this, PayActivity.class);
                    intent.putExtra("PAY", msg.obj.toString());
                    startActivity(intent);
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_pay);

        initActionBar(this, "人脸认证");
        ButterKnife.bind(this);

        estate_code = getIntent().getStringExtra("estate_code");
        // The popup content is inflated once and reused by every reChoose call.
        mView = View.inflate(this, R.layout.popupwindow_device, null);

        initDate();

    }

    private void initDate() {
        mList = MyApplication.getApp().getHouses();

        //获取登录用户
        member = MyApplication.getApp().getMember();

        //获取計費單
        Intent i = getIntent();

        String str = i.getStringExtra("audit_info");

        mAudit = JSONParser.toObj(str, Audit.class);
        //读出登录用户uid
        uid = MyApplication.getApp().getData("login_status_5").toString();
        //判断是否首次订单
        if (mAudit.isFirst()) {
            // A first bill is inserted with "01", three empty strings, its money and the estate
            // code. The type 6 reply then triggers the refetch.
            facePresenter.insert(uid, mAudit.getCode(), "01", "",
                    "", "", mAudit.getMoney(), estate_code);
            showLoadingDialog();
        } else {
            // A later bill of type "01" is shown as it is, with no server call and no loading
            // dialog.
            if (mAudit.getType().equals("01")) {
                show();
            } else {
                // Other types go through update with the same "01" argument, and the type 7 reply
                // triggers the refetch.
                facePresenter.update(uid, mAudit.getCode(), "01", "",
                        "", "", mAudit.getMoney());
                showLoadingDialog();
            }
        }
    }

    /**
     * Fills the bill views from mAudit. The create time must have at least 19 characters, and only
     * the first 19 are shown.
     */
    private void show() {
        tv_code.setText(mAudit.getFee_bill_code());
        tv_size.setText(mAudit.getFace_number() + "\t张");
        tv_submit.setText(mAudit.getCreate_time().substring(0, 19));
        tv_expire.setText(mAudit.getExpect_end_time());
        tv_price.setText("￥\t" + mAudit.getMoney());
    }

    @OnClick(R.id.tv_restart)
    public void reChoose() {

        // The popup is built on first use and kept. Listeners are reattached on every call, and
        // the window is dimmed to 0.5 until dismissal restores it to 1.
        if (mPWindow == null) {
            mPWindow = new PopupWindow(mView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }

        mView.findViewById(R.id.btn_pw_zf).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_rz).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_sq).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_cancel).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_jf).setOnClickListener(this);

        mPWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPWindow.setOutsideTouchable(true);
        mPWindow.setTouchable(true);

        setWindowLight(0.5f);
        mPWindow.showAtLocation(ll_face_pay, Gravity.BOTTOM, 0, 0);

        mPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowLight(1f);
            }
        });
    }

    private PopupWindow mPWindow;

    private View mView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pw_jf: {
                //签到小游戏
                startActivity(new Intent(this, SignInPointsActivity.class));
                mPWindow.dismiss();
            }
            break;
            case R.id.btn_pw_rz: {
                //认证
                Intent in = getIntent();
                // Reuses the launching intent, so its existing extras go to AuthActivity along
                // with estate_code, and this screen then finishes.
                in.setClass(this, AuthActivity.class);
                in.putExtra("estate_code", estate_code);
                startActivity(in);
                mPWindow.dismiss();
                finish();
            }
            break;
            case R.id.btn_pw_sq: {
                //启用银行卡跳转到添加银行卡界面
                startActivity(new Intent(this, CreditCardActivity.class));
                mPWindow.dismiss();
            }
            break;
            case R.id.btn_pw_cancel: {
                mPWindow.dismiss();
            }
            break;
            case R.id.btn_pw_zf: {
                //已在人脸支付界面
                mPWindow.dismiss();
            }
            break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_pay)
    public void doPay() {
        // The launching intent is reused with audit_info replaced by the current bill, so
        // ChooseFacePayActivity receives the refetched bill.
        Intent in = getIntent();
        in.putExtra("audit_info", JSONParser.toStr(mAudit));
        in.setClass(this, ChooseFacePayActivity.class);
        startActivity(in);
    }

}
