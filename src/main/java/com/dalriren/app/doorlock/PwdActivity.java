/*
 * Lets the user choose a keyboard password type for the lock passed in the launching intent, set
 * its validity window where needed, and request the password from the door-lock presenter. The
 * radio group sets PWD_TYPE and isCycle, picks which time rows are shown, and clears any chosen
 * times. The cycle wheel then refines PWD_TYPE. Tapping the start or end text opens a shared
 * dialog whose wheels write the year, month, day and hour fields, and its confirm button turns
 * them into startTime or endTime. getLockPwd validates these fields and calls the presenter, whose
 * callbacks post to mHandler, which closes the loading dialog and shows the password or an error.
 */
package com.dalriren.app.doorlock;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Key;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.presenter.impl.DoorLockPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorLockView;
import com.zyyoona7.wheel.WheelView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @describe 手机生成密码
 */
public class PwdActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, com.zyyoona7.wheel.WheelView.OnItemSelectedListener {

    /**
     * Shared text size for the type wheel and for all four wheels in the time dialog.
     */
    private static final float textSize = 22f;
    /**
     * Labels for the cycle wheel; onItemSelected maps each position in this array to a PWD_TYPE,
     * so reordering the array changes the type that each label sends.
     */
    private static final String[] cycleType = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日", "工作日", "每日", "周末"};
    /**
     * Type sent to the presenter. It starts at 1, the same value the rbn_one branch sets, and
     * getLockPwd requires a time window for any value of 3 or more.
     */
    private int PWD_TYPE = 1;
    /**
     * These are compared with System.currentTimeMillis, so they are held in milliseconds. A value
     * of 0 means not chosen, and getLockPwd rejects 0 for types 3 and above.
     */
    private long startTime = 0, endTime = 0;
    /**
     * Created on the first time tap and reused after that; its content view is replaced each time
     * it opens.
     */
    private Dialog mDialog;
    /**
     * Wheel selections stored as unpadded strings such as "3". onClick pads month, day and hour to
     * two digits in place before it builds the time text.
     */
    private String year, month, day, hour;
    private boolean isCycle = false;//是否为周期密码
    /**
     * True while the dialog is editing the start time and false for the end time; it is set before
     * the dialog opens and read when the dialog is confirmed.
     */
    private boolean isStart = false;
    /**
     * Supplies the lock id and keyboard password version for the presenter call.
     */
    private Key mKey;
    private String mToken;
    /**
     * Callbacks never touch views directly; they only post to mHandler. Only onError and an
     * ADD_DATA result from onKeyboardPwd produce a message.
     */
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {

        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }

        @Override
        public void onLogin(String token, String openid) {
        }

        @Override
        public void onLockKey(List<Key> keyList, OperaType type) {

        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> keyboardPwdList, OperaType type) {
            if (type == OperaType.ADD_DATA) {
                // Only the first entry's password is shown, sent with message code 1.
                MyUtil.sendMyMessages(mHandler, 1, keyboardPwdList.get(0).getKeyboardPwd());
            }
        }

        @Override
        public void onLockRecord(List<LockRecord> recordList, OperaType type) {
        }

        @Override
        public void onFingerPrint(List<FingerPrint> fingerPrintList, OperaType type) {
        }

        @Override
        public void onICCard(List<ICCard> iCardList, OperaType type) {
        }
    });
    /**
     * Every message first closes the loading dialog opened by getLockPwd. Code 1 puts the password
     * on screen, code -1 shows the error as a toast, and any other code only closes the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what) {
                case 1: //获取密码成功
                    tv_pwd.setText(msg.obj.toString());
                    break;
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };
    @BindView(R.id.radioGroup_pwdType)
    RadioGroup mRadioGroup;
    @BindView(R.id.ll_cycleType)
    LinearLayout ll_cycleType;
    @BindView(R.id.wheelView_pwd_type)
    com.zyyoona7.wheel.WheelView<String> wv_pwd_type;
    @BindView(R.id.ll_startTime)
    LinearLayout ll_startTime;
    @BindView(R.id.ll_endTime)
    LinearLayout ll_endTime;
    @BindView(R.id.tv_pwd_startTime)
    TextView tv_start_time;
    @BindView(R.id.tv_pwd_endTime)
    TextView tv_end_time;
    @BindView(R.id.et_pwd_name)
    EditText et_pwd_name;
    @BindView(R.id.tv_keyboardPwd)
    TextView tv_pwd;
    @BindView(R.id.tv_pwd_hint)
    TextView tv_pwd_hint;
    @BindColor(R.color.color_smart_home)
    int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd);
        initActionBar(this, "获取密码");
        // Must follow setContentView, because the binder searches the window's decor view for the
        // ids. The listener setup below uses the bound fields.
        ButterKnife.bind(this);
        mKey = (Key) getIntent().getSerializableExtra("key");
        mToken = MyApplication.getApp().token;
        mRadioGroup.setOnCheckedChangeListener(this);
        wv_pwd_type.setData(new ArrayList<>(Arrays.asList(cycleType)));
        wv_pwd_type.setTextSize(textSize, true);
        wv_pwd_type.setSelectedItemTextColor(textColor);
        // Position 0 maps to PWD_TYPE 8, which is the value the cycle radio branch sets.
        wv_pwd_type.setSelectedItemPosition(0);
        wv_pwd_type.setOnItemSelectedListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //先将开始时间与结束时间置为0
        startTime = 0;
        endTime = 0;
        // Each branch sets the visible rows, PWD_TYPE, isCycle and the hint together. An unmatched
        // id still clears the times.
        switch (checkedId) {
            case R.id.rbn_one:
                ll_cycleType.setVisibility(View.GONE);
                ll_startTime.setVisibility(View.GONE);
                ll_endTime.setVisibility(View.GONE);
                PWD_TYPE = 1;
                isCycle = false;
                tv_pwd_hint.setText("密码有效期为6个小时,只能使用一次");
                break;
            case R.id.rbn_forever:
                ll_cycleType.setVisibility(View.GONE);
                ll_startTime.setVisibility(View.GONE);
                ll_endTime.setVisibility(View.GONE);
                PWD_TYPE = 2;
                isCycle = false;
                tv_pwd_hint.setText("密码请在24小时内至少使用一次,否则将失效");
                break;
            case R.id.rbn_time:
                ll_cycleType.setVisibility(View.GONE);
                ll_startTime.setVisibility(View.VISIBLE);
                ll_endTime.setVisibility(View.VISIBLE);
                PWD_TYPE = 3;
                isCycle = false;
                // Clears the shown times so that they agree with the startTime and endTime just
                // reset to 0.
                tv_start_time.setText("");
                tv_end_time.setText("");
                tv_pwd_hint.setText("密码请在24小时内至少使用一次,否则将失效");
                break;
            case R.id.rbn_cycle:
                ll_cycleType.setVisibility(View.VISIBLE);
                ll_startTime.setVisibility(View.VISIBLE);
                ll_endTime.setVisibility(View.VISIBLE);
                // 8 is what onItemSelected gives for wheel position 0, and the next line resets
                // the wheel to 0 so the two agree.
                PWD_TYPE = 8;
                wv_pwd_type.setSelectedItemPosition(0);
                isCycle = true;
                tv_start_time.setText("");
                tv_end_time.setText("");
                tv_pwd_hint.setText("密码请在24小时内至少使用一次,否则将失效");
                break;
        }
    }

    @OnClick({R.id.tv_pwd_startTime, R.id.tv_pwd_endTime})
    public void setStartAndEndTime(View v) {
        // Any other view leaves isStart unchanged.
        if (v.getId() == R.id.tv_pwd_startTime) {
            isStart = true;
        } else if (v.getId() == R.id.tv_pwd_endTime) {
            isStart = false;
        }
        //显示日期、时间选择框
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.MyBaseDialog);
        }
        // A fresh layout is inflated on each open, so the wheels start again from today's values
        // instead of the last selection.
        View mDialogView = View.inflate(this, R.layout.dialog_time_select, null);
        mDialogView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        mDialogView.findViewById(R.id.tv_dialog_sure).setOnClickListener(this);
        com.zyyoona7.wheel.WheelView<Integer> wv_year = mDialogView.findViewById(R.id.wheelView_year);
        com.zyyoona7.wheel.WheelView<Integer> wv_month = mDialogView.findViewById(R.id.wheelView_month);
        com.zyyoona7.wheel.WheelView<Integer> wv_day = mDialogView.findViewById(R.id.wheelView_day);
        com.zyyoona7.wheel.WheelView<Integer> wv_hour = mDialogView.findViewById(R.id.wheelView_hour);
        //周期密码只需要设置开始与结束的小时数即可
        if (isCycle) {
            wv_year.setVisibility(View.GONE);
            wv_month.setVisibility(View.GONE);
            wv_day.setVisibility(View.GONE);
        }
        //设置初始值
        List<Integer> list_year = new ArrayList<>();
        // The year is read from the first four characters of MyUtil.getTime. The list holds this
        // year and the two years after it, three entries in all.
        int thisYear = Integer.valueOf(MyUtil.getTime(System.currentTimeMillis()).substring(0, 4));
        for (int i = thisYear; i <= thisYear + 2; i++) {
            list_year.add(i);
        }
        wv_year.setData(list_year);
        wv_year.setTextSize(textSize, true);
        wv_year.setSelectedItemTextColor(textColor);
        wv_year.setIntegerNeedFormat("%d\t年");
        wv_year.setOnItemSelectedListener(this);
        wv_year.setSelectedItemPosition(0);
        // Year, month and day are set to today's values here, so confirming without scrolling uses
        // today's date.
        year = MyUtil.getTime(System.currentTimeMillis()).substring(0, 4);
        //设置月
        List<Integer> list_month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list_month.add(i);
        }
        wv_month.setData(list_month);
        wv_month.setTextSize(textSize, true);
        wv_month.setSelectedItemTextColor(textColor);
        wv_month.setIntegerNeedFormat("%d\t月");
        wv_month.setOnItemSelectedListener(this);
        // Characters 5 to 6 are read as the month. Wheel positions count from zero, so month m
        // sits at position m - 1.
        final int m = Integer.valueOf(MyUtil.getTime(System.currentTimeMillis()).substring(5, 7));
        wv_month.setSelectedItemPosition(m - 1);
        month = String.valueOf(m);
        //设置天
        List<Integer> list_day = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            list_day.add(i);
        }
        wv_day.setData(list_day);
        wv_day.setTextSize(textSize, true);
        wv_day.setSelectedItemTextColor(textColor);
        wv_day.setIntegerNeedFormat("%d\t日");
        wv_day.setOnItemSelectedListener(this);
        // Characters 8 to 9 are read as the day. The day wheel always lists 1 to 31 whatever the
        // month, so days that do not exist are caught when the dialog is confirmed.
        final int n = Integer.valueOf(MyUtil.getTime(System.currentTimeMillis()).substring(8, 10));
        wv_day.setSelectedItemPosition(n - 1);
        day = String.valueOf(n);
        //设置小时
        List<Integer> list_hour = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            list_hour.add(i);
        }
        wv_hour.setData(list_hour);
        wv_hour.setTextSize(textSize, true);
        wv_hour.setSelectedItemTextColor(textColor);
        wv_hour.setIntegerNeedFormat("%02d:00");
        wv_hour.setOnItemSelectedListener(this);
        // Position 9 holds hour 9, which the format shows as 09:00.
        wv_hour.setSelectedItemPosition(9);
        //将布局设置给dialog
        mDialog.setContentView(mDialogView);
        setDialogWindow(mDialog);
        mDialog.show();
    }

    @Override
    public void onItemSelected(com.zyyoona7.wheel.WheelView wheelView, Object data, int position) {
        switch (wheelView.getId()) {
            case R.id.wheelView_year:
                this.year = data.toString();
                break;
            case R.id.wheelView_day:
                this.day = data.toString();
                break;
            case R.id.wheelView_hour:
                this.hour = data.toString();
                break;
            case R.id.wheelView_month:
                this.month = data.toString();
                break;
            case R.id.wheelView_pwd_type:
                switch (position) {
                    case 0:
                        PWD_TYPE = 8;
                        break;
                    case 1:
                        PWD_TYPE = 9;
                        break;
                    case 2:
                        PWD_TYPE = 10;
                        break;
                    case 3:
                        PWD_TYPE = 11;
                        break;
                    case 4:
                        PWD_TYPE = 12;
                        break;
                    case 5:
                        PWD_TYPE = 13;
                        break;
                    case 6:
                        PWD_TYPE = 14;
                        break;
                    case 7:
                        PWD_TYPE = 7;
                        break;
                    case 8:
                        PWD_TYPE = 6;
                        break;
                    case 9:
                        PWD_TYPE = 5;
                        break;
                }
                break;
        }
    }

    /**
     * Cycle times use today's date, taken from the first ten characters of MyUtil.getTime, plus
     * the chosen hour. For example, hour "7" becomes "07:00" and is parsed as cTime + " 07:00:00".
     * If parsing fails, the error is printed and the previous time stays as it was.
     */
    private void setHourTime() {
        final String cTime = MyUtil.getTime(System.currentTimeMillis()).substring(0, 10);
        //设置选择的小时
        final String selectTime;
        if (Integer.valueOf(hour) < 10) {
            selectTime = "0" + hour + ":00";
        } else {
            selectTime = hour + ":00";
        }
        try {
            if (isStart) {
                tv_start_time.setText(selectTime);
                startTime = MyUtil.getTimes(cTime + " " + selectTime + ":00");
            } else {
                tv_end_time.setText(selectTime);
                endTime = MyUtil.getTimes(cTime + " " + selectTime + ":00");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                mDialog.cancel();
                break;
            case R.id.tv_dialog_sure:
                // The cycle dialog hides the date wheels, so only the hour is used and the day
                // check below is skipped.
                if (isCycle) {
                    setHourTime();
                    mDialog.cancel();
                    break;
                }//设置月份，小于10，则拼接0
                // Only year and month are set, with day 1, so getActualMaximum gives that month's
                // length. For example, month "4" with day "31" sets month index 3, which has a
                // maximum of 30. Since 31 > 30, a toast is shown and the dialog stays open.
                Calendar monthCal = Calendar.getInstance();
                monthCal.clear();
                monthCal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
                if (Integer.parseInt(day) > monthCal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    ToastUtil.showShort("所选日期不存在，请重新选择");
                    break;
                }
                // Two-digit padding: month "3" becomes "03" and hour "9" becomes "09", giving text
                // of the form year-03-dd 09:00:00.
                if (Integer.valueOf(month) < 10) {
                    month = "0" + month;
                }//设置天数，小于10，则拼接0
                if (Integer.valueOf(day) < 10) {
                    day = "0" + day;
                }
                if (Integer.valueOf(hour) < 10) {
                    hour = "0" + hour;
                }
                final String time = year + "-" + month + "-" + day + " " + hour + ":00:00";
                try {
                    if (isStart) {
                        startTime = MyUtil.getTimes(time);
                        tv_start_time.setText(time);
                    } else {
                        endTime = MyUtil.getTimes(time);
                        tv_end_time.setText(time);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The dialog closes even when parsing failed.
                mDialog.cancel();
                break;
        }
    }

    @OnClick(R.id.btn_get_pwd)
    public void getLockPwd() {
        // Types 1 and 2 skip every time check. Any other type needs both times, with the end after
        // the start.
        if (PWD_TYPE >= 3) {
            if (startTime == 0 || endTime == 0) {
                ToastUtil.showShort("请选择开始与结束时间");
                return;
            }
            if (endTime <= startTime) {
                ToastUtil.showShort("结束时间不能再开始时间之前");
                return;
            }
            //时间类型密码判断
            if (PWD_TYPE == 3) {
                // Only fixed-period passwords (type 3) must start in the future and span less than
                // a year.
                if (startTime <= System.currentTimeMillis()) {
                    ToastUtil.showShort("起始时间不能在今天之前");
                    return;
                } else if (endTime - startTime >= (long) 60 * 60 * 24 * 365 * 1000) { //判断时间差不能超过一年
                    ToastUtil.showShort("时间差不能超过一年");
                    return;
                }
            }
        }
        // After trimming, an empty or whitespace-only name is rejected.
        final String pwdName = et_pwd_name.getText().toString().trim();
        if (pwdName.equals("") || TextUtils.isEmpty(pwdName)) {
            ToastUtil.showShort("请为密码设置一个备注名");
            return;
        }
        // For types 1 and 2, the times passed here are 0, as reset in onCheckedChanged. The
        // loading dialog shown next is closed by mHandler when either callback message arrives.
        lockPresenter.addKeyboardPwd(mKey.getLockId(), mKey.getKeyboardPwdVersion(), PWD_TYPE, mToken, pwdName, startTime, endTime);
        showLoadingDialog();
    }
}
