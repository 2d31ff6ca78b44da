/*
 * Lists house cameras by id, each row with a connect button reported as a child click.
 */
package com.dalriren.app.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.HouseCamera;

import java.util.List;

public class HouseCameraAdapter extends BaseQuickAdapter<HouseCamera, BaseViewHolder> {
    public HouseCameraAdapter(@LayoutRes int id, List<HouseCamera> list) {
        super(id, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, HouseCamera item) {
        // The camera id is the row's displayed name.
        helper.setText(R.id.item_tv_camera_name,item.getId());
        // Taps on the connect button reach the item child click listener with this row's position.
        helper.addOnClickListener(R.id.item_btn_con_camera);
    }
}
