/*
 * Door settings menu: each of five entries opens one screen (guest password, face authentication,
 * video, open log or RockActivity) through one reused Intent, changing only its class. No extras
 * are added, so FaceActivity gets no token, xm_id or face_size from this path.
 */
package com.dalriren.app.door;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.activity.GuestPwdActivity;
import com.dalriren.app.activity.RockActivity;
import com.dalriren.app.activity.VideoActivity;

public class DoorSetActivity extends BaseActivity {
    private Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_set);
        initActionBar(this,"门禁设置");
        ButterKnife.bind(this);
        // Created once and reused; no extras are ever put on it, so each start carries only its
        // target class.
        mIntent=new Intent();
    }

    @OnClick({R.id.door_set1, R.id.door_set2, R.id.door_set3,R.id.door_set4,R.id.door_set5})
    public void onViewClick(View view){
        // Ids outside the five listed are ignored.
        switch (view.getId()){
            case R.id.door_set1:
                mIntent.setClass(this,GuestPwdActivity.class);
                startActivity(mIntent);
                break;
            case R.id.door_set2:
                mIntent.setClass(this,FaceActivity.class);
                startActivity(mIntent);
                break;
            case R.id.door_set3:
                mIntent.setClass(this,VideoActivity.class);
                startActivity(mIntent);
                break;
            case R.id.door_set4:
                mIntent.setClass(this,OpenLogActivity.class);
                startActivity(mIntent);
                break;
            case R.id.door_set5:
                mIntent.setClass(this,RockActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

}
