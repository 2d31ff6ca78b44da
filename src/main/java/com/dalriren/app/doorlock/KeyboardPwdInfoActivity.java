/*
 * Shows the details of one keyboard password handed over in the launching Intent as a serializable
 * KeyboardPwd under the "keyboard" extra. onCreate sets the layout, binds the six TextViews
 * through ButterKnife, then fills them once. The password, its name and its send time are always
 * shown. The numeric type code picks the type label and which of the start and end views get a
 * time.
 */
package com.dalriren.app.doorlock;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.util.MyUtil;

public class KeyboardPwdInfoActivity extends BaseActivity {

    @BindView(R.id.keyboard_tv_pwd)
    TextView tv_pwd;
    @BindView(R.id.keyboard_tv_name)
    TextView tv_name;
    @BindView(R.id.keyboard_tv_type)
    TextView tv_type;
    @BindView(R.id.keyboard_tv_start)
    TextView tv_stime;
    @BindView(R.id.keyboard_tv_end)
    TextView tv_etime;
    @BindView(R.id.keyboard_tv_time)
    TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_pwd_info);
        initActionBar(this, "密码详情");
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout; called earlier, the tv_ fields would not be found.
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, and the getter calls below
        // would then throw NullPointerException, so the caller must always supply "keyboard".
        KeyboardPwd pwd = (KeyboardPwd) getIntent().getSerializableExtra("keyboard");
        tv_pwd.setText(pwd.getKeyboardPwd());
        tv_name.setText(pwd.getKeyboardPwdName());
        tv_time.setText(MyUtil.getTime(pwd.getSendDate()));
        // Code 1 fills only the start view, 2 fills neither time, 3 fills the full start and end
        // times, and 5 to 14 fill both with shortened times. Code 4 or any other value hits
        // default, which leaves the type, start and end views as the layout set them.
        switch (pwd.getKeyboardPwdType()){
            case 1:
                tv_type.setText("单次使用");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()));
                break;
            case 2:
                tv_type.setText("永久使用");
                break;
            case 3:
                tv_type.setText("限时使用");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()));
                break;
            case 5:
                tv_type.setText("周末循环");
                // substring(10) keeps only what follows the first ten characters of
                // MyUtil.getTime's result, so a 16-character string keeps its last six. A result
                // shorter than ten characters throws StringIndexOutOfBoundsException.
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 6:
                tv_type.setText("每日循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 7:
                tv_type.setText("工作日循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 8:
                tv_type.setText("周一循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 9:
                tv_type.setText("周二循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 10:
                tv_type.setText("周三循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 11:
                tv_type.setText("周四循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 12:
                tv_type.setText("周五循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 13:
                tv_type.setText("周六循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            case 14:
                tv_type.setText("周日循环");
                tv_stime.setText(MyUtil.getTime(pwd.getStartDate()).substring(10));
                tv_etime.setText(MyUtil.getTime(pwd.getEndDate()).substring(10));
                break;
            default:
                break;
        }
    }
}
