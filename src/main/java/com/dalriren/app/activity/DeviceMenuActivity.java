/*
 * Shows a grid of seven smart-home device entries, and only the first two open screens. Position 0
 * starts DoorLockActivity for a result, position 1 starts HouseMonitorActivity, and every other
 * position shows a toast. When the door-lock screen returns RESULT_OK, this activity sets result
 * code 22 and finishes, passing that outcome to its own caller. One Intent instance is reused for
 * both launches, with setClass changing its target.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.MenuAdapter;
import com.dalriren.app.doorlock.DoorLockActivity;
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.ipcamera.HouseMonitorActivity;
import com.dalriren.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧家居设备菜单
 */
public class DeviceMenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.gv_furnishing)
    GridView gv_device;
    private static final int ADD_DOOR = 1;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_menu);
        initActionBar(this, "智慧家居");
        ButterKnife.bind(this);
        initMenu();
    }

    /**
     * The order of entries fixes their grid positions, which onItemClick matches by index, so
     * reordering them changes which screen each tile opens.
     */
    private void initMenu() {
        List<MineMenu> mList = new ArrayList<>();
        mList.add(new MineMenu(R.mipmap.furnishing_1, getString(R.string.house_device1)));
        mList.add(new MineMenu(R.mipmap.furnishing_2, getString(R.string.house_device2)));
        mList.add(new MineMenu(R.mipmap.furnishing_3, getString(R.string.house_device3)));
        mList.add(new MineMenu(R.mipmap.furnishing_4, getString(R.string.house_device4)));
        mList.add(new MineMenu(R.mipmap.furnishing_5, getString(R.string.house_device5)));
        mList.add(new MineMenu(R.mipmap.furnishing_6, getString(R.string.house_device6)));
        mList.add(new MineMenu(R.mipmap.furnishing_7, getString(R.string.house_device7)));
        MenuAdapter mAdapter = new MenuAdapter(this, mList);
        gv_device.setAdapter(mAdapter);
        gv_device.setOnItemClickListener(this);
        // Created here rather than on click, so initMenu must run before any tap reaches
        // onItemClick.
        mIntent = new Intent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                mIntent.setClass(this, DoorLockActivity.class);
                startActivityForResult(mIntent, ADD_DOOR);
                break;
            case 1:
                mIntent.setClass(this, HouseMonitorActivity.class);
                startActivity(mIntent);
                break;
            default:
                ToastUtil.showShort("功能调试中...... ");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored and the menu stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_DOOR:
                    // The caller receives 22, not RESULT_OK, so it must check for that value.
                    setResult(22);
                    finish();
                    break;
            }
        }
    }
}
