package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.door.Device;

import java.util.List;

/**
 * Lists door devices; activity is kept only to resolve color resources.
 */
public class BluetoothDoorAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    private Activity activity;

    public BluetoothDoorAdapter(Activity activity, @LayoutRes int layoutResId, List<Device> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        helper.setText(R.id.item_btdevice_name, item.getDev_name());
        // Only online devices get the scanned lock icon and Color5 name text; an offline device
        // gets neither, also in a row that showed an online one before.
        if (item.isOnLine()) {
            helper.setImageResource(R.id.item_btdevice_online, R.mipmap.lock_scaned);
            helper.setTextColor(R.id.item_btdevice_name, activity.getResources().getColor(R.color.Color5));
        } else {
            helper.setImageResource(R.id.item_btdevice_online, 0);
            helper.setTextColor(R.id.item_btdevice_name, activity.getResources().getColor(R.color.black));
        }
    }

}
