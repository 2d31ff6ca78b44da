/*
 * Resets a password in two steps. send requests an SMS code for the typed phone number and stores
 * that number, and retrievePwd sends the number, the new password and a six-character code to a
 * ForgetPresenter. Both presenters report back through callbacks that post to a Handler. The
 * handler shows the message text, starts the 60-second resend countdown after an SMS is sent, and
 * finishes the activity after a successful reset. The countdown disables the send button while it
 * ticks and is cancelled and dropped in onDestroy.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.presenter.IForgetPresenter;
import com.dalriren.app.presenter.ISmsPresenter;
import com.dalriren.app.presenter.impl.ForgetPresenter;
import com.dalriren.app.presenter.impl.SmsPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IForgetView;
import com.dalriren.app.view.ISmsView;

public class ForgetActivity extends BaseActivity implements IForgetView {

    private static final int FAILURE = 0;
    private static final int SUCCESS = 1;
    /**
     * Posted by the SMS success callback to start the resend countdown.
     */
    private static final int SUCCESS_SMS=2;

    private IForgetPresenter presenter;
    /**
     * Set only in send, so retrievePwd checks the number from the last send click, not the current
     * text.
     */
    private String user;

    @BindView(R.id.forget_user)
    EditText ed_user;
    @BindView(R.id.forget_pwd)
    EditText ed_password;
    @BindView(R.id.forget_cede)
    EditText ed_code;

    @BindView(R.id.forget_send)
    Button btn_send;
    @BindView(R.id.button_forget)
    Button btn_ok;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FAILURE:
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SUCCESS:
                    ToastUtil.show(msg.obj.toString());
                    finish();
                    break;
                case SUCCESS_SMS:
                    // The timer is null after onDestroy, so a late SMS result does not start it.
                    if (countDownTimer!=null){
                        countDownTimer.start();
                    }
                    ToastUtil.show(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initActionBar(this,"重置密码");
        ButterKnife.bind(this);
        presenter=new ForgetPresenter(this);
    }

    @Override
    public void onSuccess() {
        MyUtil.sendMyMessages(handler,SUCCESS,"恭喜您,密码重置成功!!!");
    }

    @Override
    public void onFailure(String errorMsg) {
        MyUtil.sendMyMessages(handler,FAILURE,errorMsg);
    }

    @OnClick(R.id.forget_send)
    public void send(){
        user=ed_user.getText().toString().trim();
        // Having at least 11 characters is the only check; longer input passes.
        if (!TextUtils.isEmpty(user)&&user.length()>=11){
            smsPresenter.sendSmsCode("SMS_TEMPLATE_ID_PLACEHOLDER",user);
        }else {
            ToastUtil.show("请输入合理的手机号");
        }
    }
    @OnClick(R.id.button_forget)
    public void retrievePwd(){
        String pwd=ed_password.getText().toString().trim();
        String code=ed_code.getText().toString().trim();
        // If send was never clicked, user is null, TextUtils.isEmpty returns true and the
        // phone-number toast shows.
        if (!TextUtils.isEmpty(user)&&user.length()>=11){
            if (TextUtils.isEmpty(pwd)){
                ToastUtil.show("请输入密码");
            }else if (!TextUtils.isEmpty(code)&&code.length()==6){
                presenter.forget(user,pwd,code);
                // Cancelling and then calling onFinish by hand re-enables the send button at once,
                // since cancel alone leaves it disabled with the last tick's text.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }else {
                ToastUtil.show("请输入验证码");
            }
        }else {
            ToastUtil.show("请输入合理的手机号");
        }
    }

    private ISmsPresenter smsPresenter=new SmsPresenter(new ISmsView() {
        @Override
        public void onSuccess() {
            MyUtil.sendMyMessages(handler,SUCCESS_SMS,"发送成功,注意查收短信...");
        }

        @Override
        public void onFailure() {
            MyUtil.sendMyMessages(handler,FAILURE,"未知错误,短信发送失败...");
        }
    });

    private CountDownTimer countDownTimer =new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btn_send.setEnabled(false);
            // Integer division rounds down: 59500 ms left shows 59.
            btn_send.setText(String.valueOf(millisUntilFinished / 1000)+"秒后重新发送");
        }

        @Override
        public void onFinish() {
            btn_send.setEnabled(true);
            btn_send.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            // Nulled so the handler's null check skips starting it after destroy.
            countDownTimer=null;
        }
    }
}
