/*
 * Drives a phone-number registration screen. On creation it asks the register presenter for the
 * list of apps and fills a spinner with their names. The user then requests an SMS code and
 * submits account, password, app code and SMS code. Presenter and SMS callbacks do not touch
 * views; they post a message to the activity's handler, which fills the spinner, starts the
 * 60-second resend countdown, shows the success dialog or toasts an error. After a successful
 * registration a dialog either clears the form or returns the account and password to the caller
 * through setResult and finishes.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.APP;
import com.dalriren.app.presenter.IRegisterPresenter;
import com.dalriren.app.presenter.ISmsPresenter;
import com.dalriren.app.presenter.impl.RegisterPresenter;
import com.dalriren.app.presenter.impl.SmsPresenter;
import com.dalriren.app.ui.RegisterDialog;
import com.dalriren.app.util.Dp2Px;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IRegisterView;
import com.dalriren.app.view.ISmsView;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements IRegisterView {
	@BindView(R.id.spinner_app_code) Spinner mSpinner;
	@BindView(R.id.register_user) EditText ed_user;
	@BindView(R.id.register_cede) EditText ed_code;
	@BindView(R.id.register_pwd) EditText ed_pwd;
	@BindView(R.id.re_register_pwd) EditText ed_re_pwd;
	@BindView(R.id.register_send) Button btn_send;
	@BindView(R.id.button_register) Button btn_register;
	@BindView(R.id.login) TextView tv_login;
	/**
	 * mList holds the APP entries from the presenter. nList holds the spinner labels with a prompt
	 * at index 0, so label index i maps to mList index i - 1.
	 */
	private List<APP> mList;
	private List<String> nList;
	/**
	 * Starts null and is set only by the spinner selection listener. It is sent with both the SMS
	 * request and the registration.
	 */
	private String appCode;
	private RegisterDialog dialog;
	private IRegisterPresenter presenter;
	private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

	/**
	 * Reused as the result intent in doLogin; account and password are recorded by register() so
	 * the dialog can return them later.
	 */
	private Intent intent;
	private String account;
	private String password;

	/**
	 * Values for Message.what. FAILURE and SUCCESS_SMS carry toast text; SUCCESS_CODE and SUCCESS
	 * carry nothing.
	 */
	private static final int SUCCESS_CODE = 3;
	private static final int SUCCESS_SMS = 2;
	private static final int SUCCESS = 1;
	private static final int FAILURE = 0;
	/**
	 * A Handler built without a Looper binds to the thread that constructs it, which is the main
	 * thread for an activity's field initialisers. This lets presenter callbacks post UI work from
	 * any thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_CODE:
				showAppCode();
				break;
			case SUCCESS_SMS:
				// The resend countdown starts only after the SMS presenter reports success, not
				// when the button is tapped.
				countDownTimer.start();
				ToastUtil.show(msg.obj.toString());
				break;
			case SUCCESS:
				showDialog();
				break;
			case FAILURE:
				ToastUtil.show(msg.obj.toString());
				break;
			}
		}
	};
	/**
	 * Both SMS outcomes are turned into handler messages with fixed text, so all button and toast
	 * changes happen on the handler's thread.
	 */
	private ISmsPresenter smsPresenter = new SmsPresenter(new ISmsView() {
		@Override public void onSuccess() {
			MyUtil.sendMyMessages(handler, SUCCESS_SMS, "发送成功,注意查收短信...");
		}

		@Override public void onFailure() {
			MyUtil.sendMyMessages(handler, FAILURE, "未知错误,短信发送失败...");
		}
	});
	/**
	 * Runs 60 000 ms in 1 000 ms ticks. The label uses integer division, so 42 300 ms left shows
	 * as 42. The button stays disabled while ticking and is re-enabled in onFinish.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
		@Override public void onTick(long millisUntilFinished) {
			btn_send.setEnabled(false);
			btn_send.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重新发送");
		}

		@Override public void onFinish() {
			btn_send.setEnabled(true);
			btn_send.setText("获取验证码");
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regester);
		initActionBar(this, "注册");
		// Binding must come before initView, which styles the bound EditTexts.
		ButterKnife.bind(this);
		initView();
		presenter = new RegisterPresenter(this);
		intent = new Intent();
		// Created before getCode is called because getCodeOK appends to it.
		nList = new ArrayList<>();
		presenter.getCode();
	}

	/**
	 * Hides the soft keyboard on entry and gives each input a 24dp left icon with 10dp spacing.
	 * setBounds is required because setCompoundDrawables draws a drawable using its own bounds.
	 */
	private void initView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		int dp24 = Dp2Px.dip2px(this, 24);
		int dp10 = Dp2Px.dip2px(this, 10);

		Drawable drawable_user = ContextCompat.getDrawable(this, R.mipmap.login_user);
		drawable_user.setBounds(0, 0, dp24, dp24);
		ed_user.setCompoundDrawables(drawable_user, null, null, null);
		ed_user.setPadding(dp10, 0, 0, 0);
		ed_user.setCompoundDrawablePadding(dp10);

		Drawable drawable_code = ContextCompat.getDrawable(this, R.mipmap.login_code);
		drawable_code.setBounds(0, 0, dp24, dp24);
		ed_code.setCompoundDrawables(drawable_code, null, null, null);
		ed_code.setPadding(dp10, 0, 0, 0);
		ed_code.setCompoundDrawablePadding(dp10);

		Drawable drawable_pwd = ContextCompat.getDrawable(this, R.mipmap.login_pwd);
		drawable_pwd.setBounds(0, 0, dp24, dp24);
		ed_pwd.setCompoundDrawables(drawable_pwd, null, null, null);
		ed_pwd.setPadding(dp10, 0, 0, 0);
		ed_pwd.setCompoundDrawablePadding(dp10);

		Drawable drawable_repwd = ContextCompat.getDrawable(this, R.mipmap.login_pwd);
		drawable_repwd.setBounds(0, 0, dp24, dp24);
		ed_re_pwd.setCompoundDrawables(drawable_repwd, null, null, null);
		ed_re_pwd.setPadding(dp10, 0, 0, 0);
		ed_re_pwd.setCompoundDrawablePadding(dp10);
	}

	/*
	 * 获取应用代码成功
	 */
	@Override public void getCodeOK(List<APP> list) {
		mList = list;
		String chooseProperty = getResources().getString(R.string.register_choose_property);
		// The prompt is added first so that spinner position 0 never maps to an app.
		nList.add(chooseProperty);
		for (APP app : list) {
			nList.add(app.getName());
		}
		// The spinner is built in the handler, not here, so that view work stays on the handler's
		// thread.
		MyUtil.sendMyMessages(handler, SUCCESS_CODE, null);
	}

	/*
	 * 注册成功
	 */
	@Override public void onSuccess() {
		MyUtil.sendMyMessages(handler, SUCCESS, null);
	}

	/*
	 * 注册失败
	 */
	@Override public void onFailure(String errorMsg) {
		MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
	}


	private void showAppCode() {
		ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nList);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(mAdapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the prompt and falls back to the default code. For example,
				// position 2 selects mList.get(1).
				if (position != 0) {
					appCode = mList.get(position - 1).getApp_code();
				} else {
					appCode = "YOUR_DEFAULT_APP_CODE"; //默认应用代码
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/*
	 * 显示成功注册Dialog
	 */
	private void showDialog() {
		// A new dialog is created for each successful registration.
		dialog = new RegisterDialog(this);
		dialog.show();
		dialog.setClickListener(new RegisterDialog.ClickListenerInterface() {
			@Override public void doCancel() {
				ed_user.setText(null);
				ed_pwd.setText(null);
				ed_code.setText(null);
				dialog.dismiss();
			}

			@Override public void doLogin() {
				dialog.dismiss();
				// Returns the values captured by the last register() call, not the current text of
				// the fields.
				intent.putExtra("ACCOUNT", account);
				intent.putExtra("PASSWORD", password);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 按钮:发送验证码
	 */
	@OnClick(R.id.register_send)
	public void sendSMSCode() {
		String phone = ed_user.getText().toString().trim();
		// Rejects empty input and anything under 11 characters; longer input passes. For example,
		// a 10-digit number is rejected here.
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			ToastUtil.show("请输入合理的手机号");
			return;
		}
		smsPresenter.sendSmsCode(appCode, phone);
	}

	/*
	 * 按钮:注册
	 */
	@OnClick(R.id.button_register)
	public void register() {
		account = ed_user.getText().toString().trim();
		password = ed_pwd.getText().toString().trim();
		String code = ed_code.getText().toString().trim();

		// Checks run in order: account, a code of exactly 6 characters, password, confirmation,
		// then match. The first failure toasts and returns, so later checks are skipped.
		if (TextUtils.isEmpty(account) || account.length() < 11) {
			ToastUtil.show("请输入合理的手机号");
			return;
		}
		if (TextUtils.isEmpty(code) || code.length() != 6) {
			ToastUtil.show("请输入验证码");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show("请输入密码");
			return;
		}
		String rePassword = ed_re_pwd.getText().toString().trim();
		if (TextUtils.isEmpty(rePassword)) {
			ToastUtil.show("请确认密码");
			return;
		}
		if (!password.equals(rePassword)) {
			ToastUtil.show("输入的密码不一致");
			// Only the confirmation field is cleared, and the first password is kept.
			ed_re_pwd.setText("");
			return;
		}
		presenter.register(account, password, appCode, code);
		// cancel() does not call onFinish, so it is invoked by hand to re-enable the send button
		// and reset its label straight away.
		countDownTimer.cancel();
		countDownTimer.onFinish();
	}

	/*
	 * 按钮:立即登陆
	 */
	@OnClick(R.id.login)
	public void nowLogin() {
		// Finishes without calling setResult, so the caller gets no account data.
		finish();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			// Stops further ticks after the activity is gone. The manual onFinish resets the
			// button as in register().
			countDownTimer.cancel();
			countDownTimer.onFinish();
		}
	}
}
