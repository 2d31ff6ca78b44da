/*
 * Binds each Address to a recycler_item_address row: name, phone, the five address parts joined
 * into one line, and a label that reads as the default marker for the default address and as the
 * edit label for every other one.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.address.Address;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public AddressAdapter(List<Address> data) {
        super(R.layout.recycler_item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.item_address_name, item.getName());
        helper.setText(R.id.item_address_phone, item.getPhone());
        // Tabs separate province, city, area, street and house; a null part still shows, as the
        // text null, through string concatenation.
        helper.setText(R.id.item_tv_address,
                item.getProvince() + "\t" + item.getCity() + "\t" + item.getArea() + "\t" + item.getStreet() + "\t" + item.getHouse());
        // Only is_default equal to 1 gets the default label; 0 or any other value gets the edit
        // label.
        if (item.getIs_default() == 1) {
            helper.setText(R.id.item_edit_address, "默认地址");
        } else {
            helper.setText(R.id.item_edit_address, "修改");
        }
    }
}
