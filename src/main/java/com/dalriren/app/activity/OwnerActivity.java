/*
 * Form for adding a family member or guest to one of the user's houses, gated by an SMS
 * verification code. The spinner lists the cached houses and its selection sets house_code. The
 * send-code button checks the phone number, requests an SMS and locks the button; a confirmed send
 * starts a 60-second countdown on it. Either add button checks name, phone and a 6-character code,
 * shows a progress dialog and calls the house presenter with a role chosen by the button.
 * Presenter callbacks post to a main-thread handler, which resets the countdown and, on success,
 * clears the form, posts the house code on the EventBus and closes.
 */
package com.dalriren.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.presenter.ISmsPresenter;
import com.dalriren.app.presenter.impl.HousePresenter;
import com.dalriren.app.presenter.impl.SmsPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseView;
import com.dalriren.app.view.ISmsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OwnerActivity extends BaseActivity{
    /**
     * Handler message codes; each is distinct, and msg.obj carries the text to show.
     */
    private static final int ADD_OK = 3;
    private static final int ADD_ERROR = 4;
    private static final int SMS_OK = 5;
    private static final int SMS_ERROR = 6;
    @BindView(R.id.ed_house_name)
    EditText ed_name;
    @BindView(R.id.ed_house_phone)
    EditText ed_phone;
    @BindView(R.id.ed_house_code)
    EditText ed_code;
    @BindView(R.id.btn_send_code)
    Button btn_code;
    @BindView(R.id.spinner_house_name_add)
    Spinner houseSpinner;
    private List<Houses> houses;
    private String house_code;
    private ProgressDialog dialog;
    private String name, phone;
    /**
     * The callbacks refer to handler, declared further down, but only when they run, by which time
     * every field is initialised; they post rather than touch views so the UI work runs on the
     * main thread.
     */
    private ISmsPresenter smsPresenter = new SmsPresenter(new ISmsView() {
        @Override
        public void onSuccess() {
            MyUtil.sendMyMessages(handler, SMS_OK, "发送成功.注意查收......");
        }

        @Override
        public void onFailure() {
            MyUtil.sendMyMessages(handler, SMS_ERROR, "发送失败.稍后重试......");
        }
    });
    /**
     * Runs 60000 ms with a tick every 1000 ms; the label shows whole seconds left, for example
     * 42800 ms shows "42", and the button stays disabled until onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setText(String.valueOf(millisUntilFinished / 1000));
            btn_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
        }
    };
    private IHousePresenter presenter = new HousePresenter(new IHouseView() {
        @Override
        public void onSuccess(int type, Object success) {
            // dialog is assigned in addOwner before the request goes out, and both callbacks close
            // it.
            dialog.dismiss();
            switch (type){
                // owner added
                case 128:
                    MyUtil.sendMyMessages(handler, ADD_OK, "恭喜您.添加成功...");
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            dialog.dismiss();
            MyUtil.sendMyMessages(handler, ADD_ERROR, errorMsg);
        }
    });
    /**
     * Created on the main thread during construction, so handleMessage runs there and may update
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_OK:
                    ToastUtil.show(msg.obj.toString());
                    // cancel stops further ticks, and calling onFinish directly re-enables the
                    // button and restores its label at once instead of waiting for the countdown.
                    timer.cancel();
                    timer.onFinish();
                    clearInfo();
                    // Posts the selected house code so subscribers can tell which house gained a
                    // member.
                    EventBus.getDefault().post(new EventMsg(house_code));
                    finish();
                    break;
                case ADD_ERROR:
                    timer.cancel();
                    timer.onFinish();
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SMS_OK:
                    // The countdown starts only once the send is confirmed; until then the button
                    // stays disabled from sendSmsCode.
                    timer.start();
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SMS_ERROR:
                    ToastUtil.show(msg.obj.toString());
                    // Re-enabled here because sendSmsCode disabled it and no countdown was
                    // started.
                    btn_code.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner);
        initActionBar(this, "添加成员");
        ButterKnife.bind(this);
        showHouseName();
    }

    /**
     * Spinner labels are built in the same order as houses, so a spinner position indexes straight
     * into the list in selectHouse.
     */
    private void showHouseName() {
        houses = MyApplication.getApp().getHouses();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < houses.size(); i++) {
            Houses house = houses.get(i);
            // Label joins estate, building, unit, floor and room with fixed Chinese separators
            // between them.
            String name = house.getEstate_name() + house.getBuilding_name() + "栋" + house.getBuilding_element() + "单元" + house.getBuilding_floor()+ "一" + house.getRoom();
            names.add(name);
        }
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        houseSpinner.setAdapter(mAdapter);
    }

    @OnItemSelected(R.id.spinner_house_name_add)
    public void selectHouse(int position) {
        // position comes from the spinner, whose entries were built one per house in list order.
        Houses house = houses.get(position);
        house_code = house.getCode();
    }

    private void clearInfo() {
        ed_name.setText(null);
        ed_phone.setText(null);
        ed_code.setText(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick does not touch the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.btn_send_code)
    public void sendSmsCode() {
        phone = ed_phone.getText().toString().trim();
        // Only the trimmed length is checked: exactly 11 characters passes, with no check that
        // they are digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show("请输入合理的手机号");
        } else {
            smsPresenter.sendSmsCode("YOUR_SMS_APP_KEY", phone);
            // Disabled straight away so repeated taps do not send again while the request is
            // pending.
            btn_code.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_add_family, R.id.btn_add_guest})
    public void addOwner(View view) {
        name = ed_name.getText().toString().trim();
        phone = ed_phone.getText().toString().trim();
        String code = ed_code.getText().toString().trim();
        // Checks run in order and only the first failure is shown; no request is sent unless name,
        // an 11-character phone and a 6-character code are all present.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入要添加的成员姓名和正确的手机号");
        } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtil.show("请输入正确的验证码");
        } else {
            // Shown before the request and closed in the presenter callbacks.
            dialog = ProgressDialog.show(this, null, "loading...");
            // The two buttons differ only in the fixed id string and role code they pass, "02" for
            // family and "03" for guest.
            switch (view.getId()){
                case R.id.btn_add_family:
                    presenter.addOwner(house_code, name, phone, code, "500101201812300001", "02");
                    break;
                case R.id.btn_add_guest:
                    presenter.addOwner(house_code, name, phone, code, "500101201812305678", "03");
                    break;
            }
        }
    }
}
