/*
 * Switches between a video device list and a Bluetooth device list, each a fragment created once
 * in onCreate and swapped into R.id.activity_door_list. The video list is shown first. Tapping
 * either selector restyles the four label views to mark the chosen side and puts the matching
 * fragment in the container. Views and clicks are wired through ButterKnife by this activity's
 * binding class.
 */
package com.dalriren.app.door;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.fragment.BlueToothDeviceList;
import com.dalriren.app.fragment.VedioDeviceList;

public class DoorActivity1 extends BaseActivity {
    @BindView(R.id.tv_bluetooth_device_choose)
    TextView tv_bluetooth_device_choose;
    @BindView(R.id.tv_bluetooth_device_choose1)
    TextView tv_bluetooth_device_choose1;
    @BindView(R.id.tv_video_device_choose)
    TextView tv_video_device_choose;
    @BindView(R.id.tv_video_device_choose1)
    TextView tv_video_device_choose1;

    /**
     * Both fragments live as long as the activity, so switching back reuses the same instance
     * rather than building a new one.
     */
    private VedioDeviceList vedioFragment;   //视频设备
    private BlueToothDeviceList blueFragment; //蓝牙设备

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door1);
        initActionBar(this,"设备列表");
        ButterKnife.bind(this);

        vedioFragment=new VedioDeviceList();
        blueFragment=new BlueToothDeviceList();
        // The video list stays shown until the user picks Bluetooth.
        loadFragment(vedioFragment);

    }

    @OnClick({R.id.bluetooth_device_choose, R.id.video_device_choose})
    public void onDeviceChoose(View view) {

        // The *_choose labels take the text colour and the *_choose1 views take the background, so
        // each branch sets all four to mark one side active and the other inactive.
        switch (view.getId()) {
            case R.id.bluetooth_device_choose: //蓝牙设备
                tv_video_device_choose.setTextColor(getResources().getColor(R.color.gray));
                tv_bluetooth_device_choose.setTextColor(getResources().getColor(R.color.Color));
                tv_video_device_choose1.setBackground(getResources().getDrawable(R.drawable.btn_null));
                tv_bluetooth_device_choose1.setBackground(getResources().getDrawable(R.drawable.button_enabled));
                loadFragment(blueFragment);
                break;
            case R.id.video_device_choose:  //视频设备
                tv_video_device_choose.setTextColor(getResources().getColor(R.color.Color));
                tv_bluetooth_device_choose.setTextColor(getResources().getColor(R.color.gray));
                tv_video_device_choose1.setBackground(getResources().getDrawable(R.drawable.button_enabled));
                tv_bluetooth_device_choose1.setBackground(getResources().getDrawable(R.drawable.btn_null));
                loadFragment(vedioFragment);
                break;
            default:
                break;
        }
    }

    /**
     * replace removes whatever fragment the container holds, and commit schedules the change
     * instead of running it at once; the transaction is not added to the back stack, so Back
     * leaves the activity.
     */
    private void loadFragment(Fragment fragment){
        FragmentManager fragmentManager=getFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_door_list,fragment);
        transaction.commit();
    }
}
