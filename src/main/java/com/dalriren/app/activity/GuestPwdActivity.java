/*
 * A temporary-password screen that, on creation, reads the application's equipment list along with
 * the token and dev_sn extras from its launching Intent, and records the state of the sync switch.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.door.Device;
import com.dalriren.app.entity.Equipment;

import java.util.List;

public class GuestPwdActivity extends BaseActivity {
    @BindView(R.id.tv_temp_pwd)
    TextView tv_pwd;
    private boolean isSync;
    private String token, dev_sn, name;
    private List<Equipment> eList;
    private List<Device> list, mList;
    private static final String PWD_URl = "https://www.doormaster.me:9099/doormaster/server/devices/temp_pwd";
    private String[] dev_sns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_pwd);
        initActionBar(this, "访客密码", R.mipmap.forum_share);
        ButterKnife.bind(this);
        eList = MyApplication.getApp().getEquipment();
        // Both extras are null when the launching Intent did not supply them.
        token = getIntent().getStringExtra("token");
        dev_sn = getIntent().getStringExtra("dev_sn");
    }


    @OnCheckedChanged(R.id.switch_temp_sync)
    public void onViewChecked(boolean isChecked) {
        // isSync mirrors the switch and is assigned only in this callback.
        this.isSync = isChecked;
    }

    @OnClick(R.id.btn_obtain_pwd)
    public void onViewClick(View view) {
    }
}
