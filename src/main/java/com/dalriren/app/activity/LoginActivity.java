/*
 * Collects an account and password, asks the login presenter to check them, and returns the
 * member's details to the caller. Presenter callbacks are passed on as handler messages. On
 * success the handler sets RESULT_OK with the extras that loginSuccess stored in mIntent, posts an
 * "EventMsg3" event and finishes. The login button is disabled while a request is pending and
 * re-enabled by either handler branch. Registration can return a new account and password, which
 * are filled into the fields.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.ILoginPresenter;
import com.dalriren.app.presenter.impl.LoginPresenter;
import com.dalriren.app.util.Dp2Px;
import com.dalriren.app.util.LoginBtnScroll;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.ILoginView;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ILoginView {

	private static final int SUCCESS = 1;
	private static final int FAILURE = 0;
	private static final int REGISTER_OK = 2;
	@BindView(R.id.ll_root)
	LinearLayout llRoot;
	@BindView(R.id.login_username)
	EditText ed_username;
	@BindView(R.id.login_password)
	EditText ed_password;
	@BindView(R.id.login_new_register)
	TextView tv_register;
	@BindView(R.id.login_forget_password)
	TextView tv_forget;
	@BindView(R.id.button_login)
	Button btn_login;
	private ILoginPresenter presenter;
	private Intent mIntent;
	private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;
	//登录结果返回主线程handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SUCCESS:
					btn_login.setEnabled(true);
					// mIntent must have been filled by loginSuccess before this message was sent;
					// loginSuccess keeps that order.
					setResult(RESULT_OK, mIntent);
					// 发送EventBus的消息
					EventBus.getDefault().post(new EventMsg("EventMsg3"));
					finish();
					break;
				case FAILURE:
					btn_login.setEnabled(true);
					ToastUtil.show(msg.obj.toString());
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initActionBar(this, "登录");
		initView();
		presenter = new LoginPresenter(this);
		// The keyboard listener is built from the root layout and the login button, attached to
		// the root's tree observer here, and removed in onDestroy before super runs.
		mKeyboardListener = LoginBtnScroll.getKeyboardListener(llRoot, btn_login);
		llRoot.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
	}

	@Override
	protected void onDestroy() {
		LoginBtnScroll.removeGlobalLayoutListener(llRoot, mKeyboardListener);
		super.onDestroy();
	}

	private void initView() {
		// 设置软键盘默认不弹出
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// A 24 dp icon size and 10 dp padding, converted to pixels for this display.
		int size = 24, padding = 10;
		size = Dp2Px.dip2px(this, size);
		padding = Dp2Px.dip2px(this, padding);

		Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.login_user);
		// setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
		// first to get a size by size icon.
		drawable.setBounds(0, 0, size, size);
		ed_username.setCompoundDrawables(drawable, null, null, null);
		ed_username.setPadding(padding, 0, 0, 0);
		ed_username.setCompoundDrawablePadding(padding);

		drawable = ContextCompat.getDrawable(this, R.mipmap.login_pwd);
		drawable.setBounds(0, 0, size, size);
		ed_password.setCompoundDrawables(drawable, null, null, null);
		ed_password.setPadding(padding, 0, 0, 0);
		ed_password.setCompoundDrawablePadding(padding);
	}

	@Override
	public void loginSuccess(Member member) {
		// Built before the message is sent because the SUCCESS branch passes this intent to
		// setResult.
		mIntent = new Intent();
		mIntent.putExtra("account", member.getAccount());
		mIntent.putExtra("customer_code", member.getCustomer_code());
		mIntent.putExtra("head_portrait", member.getHead_portrait());
		mIntent.putExtra("nickname", member.getNick_name());

		MyUtil.sendMyMessages(handler, SUCCESS, null);
	}

	@Override
	public void loginFail(String errorMsg) {
		MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
	}

	@OnClick({R.id.login_forget_password, R.id.login_new_register})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.login_forget_password:
				// mIntent is shared with the login result. loginSuccess always replaces it, so a
				// navigation intent never becomes the result.
				mIntent = new Intent(this, ForgetActivity.class);
				startActivity(mIntent);
				break;
			case R.id.login_new_register:
				mIntent = new Intent(this, RegisterActivity.class);
				startActivityForResult(mIntent, REGISTER_OK);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code REGISTER_OK pairs this result with the register screen. Its extras prefill
		// both fields so the user can log in at once.
		if (requestCode == REGISTER_OK && resultCode == RESULT_OK) {
			String account = data.getStringExtra("ACCOUNT");
			String password = data.getStringExtra("PASSWORD");
			ed_username.setText(account);
			ed_password.setText(password);
		}
	}

	@OnClick(R.id.button_login)
	public void login() {
		String user_u = ed_username.getText().toString().trim();
		String user_p = ed_password.getText().toString().trim();
		// Both trimmed fields must be non-empty; input made only of whitespace counts as empty.
		if (TextUtils.isEmpty(user_u) || TextUtils.isEmpty(user_p)) {
			ToastUtil.show("请输入账号或密码");
		} else {
			presenter.login(user_u, user_p);
			// Stays disabled until a handler branch re-enables it, so repeated taps cannot send
			// duplicate login requests.
			btn_login.setEnabled(false);
		}
	}
}
