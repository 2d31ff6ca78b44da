/*
 * Shows each house service provider with its name, phone, address and a logo from the download
 * endpoint. The call button is registered as a child click, so the hosting screen receives the
 * tapped row's position.
 */
package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.HouseWaiter;

import java.util.List;

public class HouseWaiterAdapter extends BaseQuickAdapter<HouseWaiter, BaseViewHolder> {
    private Activity activity;

    /**
     * Takes the layout id before the activity, the reverse of the order in the other adapters
     * here.
     */
    public HouseWaiterAdapter(@LayoutRes int layoutId, Activity activity, List<HouseWaiter> list) {
        super(layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseWaiter item) {
        // Call button taps reach the item child click listener with this row's position.
        helper.addOnClickListener(R.id.item_waiter_call);
        helper.setText(R.id.item_waiter_name, item.getTitle());
        helper.setText(R.id.item_waiter_phone, item.getPhone());
        helper.setText(R.id.item_waiter_address, item.getAddress());
        ImageView iv = helper.getView(R.id.item_waiter_logo);

        // A failed logo load shows the house_waiter image.
        RequestOptions options = new RequestOptions().error(R.mipmap.house_waiter);
        Glide.with(activity).asBitmap().load("https://203.0.113.10:8080/file/download?filePath=" + item.getPic())
                .apply(options).into(iv);
    }
}
