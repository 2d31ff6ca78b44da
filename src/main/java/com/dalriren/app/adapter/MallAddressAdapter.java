/*
 * Binds each shipping address into a row showing the receiver, the phone, a one-line address and a
 * default-address tag.
 */
package com.dalriren.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.address.Address;

import java.util.List;

/**
 * 下单时选择收货地址：收货人、电话、地址，默认地址标出
 */
public class MallAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public MallAddressAdapter(int layoutResId, List<Address> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        // The address line joins province, city, area and street with no separator, then a space
        // and the house number. The tag reads default only when is_default is 1; otherwise it is
        // set empty so that a recycled row loses any old tag.
        helper.setText(R.id.item_address_name, item.getName())
                .setText(R.id.item_address_phone, item.getPhone())
                .setText(R.id.item_tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getStreet() + " " + item.getHouse())
                .setText(R.id.item_edit_address, item.getIs_default() == 1 ? "默认地址" : "");
    }
}
