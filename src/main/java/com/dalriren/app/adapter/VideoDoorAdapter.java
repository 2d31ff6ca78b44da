/*
 * Lists video door devices by name with a call button on each row. The adapter only registers the
 * button, and the hosting page handles the tap.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.VDevice;

import java.util.List;

/**
 * 视频门禁设备：名称与呼叫按钮（按钮点击交给页面）
 */
public class VideoDoorAdapter extends BaseQuickAdapter<VDevice, BaseViewHolder> {

    public VideoDoorAdapter(List<VDevice> data) {
        super(R.layout.recycler_item_door_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VDevice item) {
        helper.setText(R.id.item_btdevice_name, item.getDev_name());
        // Registering the child id routes taps on the call button to the adapter's item child
        // click listener, which receives the row position. Without it the button click is not
        // forwarded.
        helper.addOnClickListener(R.id.item_btn_call);
    }
}
