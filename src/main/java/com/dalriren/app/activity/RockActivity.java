/*
 * Settings screen with one switch for shake-to-open. onCreate restores the switch from the status
 * stored through MyUtil, and each change is saved back and confirmed with a toast.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;

public class RockActivity extends BaseActivity {
    @BindView(R.id.switch_rock)
    public Switch aSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rock);
        initActionBar(this,"摇一摇设置");
        ButterKnife.bind(this);
        // The switch is set only when the stored status is true; otherwise it keeps its layout
        // state. Because binding already attached the listener, flipping it here also runs
        // chooseStatus, which toasts and saves the same value again.
        boolean status = MyUtil.getRockOpenStatus(this);
        if (status){
            aSwitch.setChecked(true);
        }
    }

    @OnCheckedChanged(R.id.switch_rock)
    public void chooseStatus(boolean clickStatus){
        if (clickStatus){
            ToastUtil.show("摇一摇开门功能开启");
            MyUtil.saveRockOpenStatus(this,true);
        }else {
            ToastUtil.show("摇一摇开门功能关闭");
            MyUtil.saveRockOpenStatus(this,false);
        }
    }
}
