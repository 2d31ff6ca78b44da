/*
 * Shows the details of one property-fee bill. onCreate inflates the layout, binds the views and
 * reads the logged-in member from the application object. It then takes the bill from the
 * launching Intent under the key "PropertyFeeBill", the key PayRecordActivity writes, and passes
 * it to showInfo, which writes each bill field into its TextView with a unit suffix.
 * ButterKnife.bind must follow setContentView and come before showInfo, because showInfo writes to
 * the bound fields.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PropertyFeeBills;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayInfoActivity extends BaseActivity {

    @BindView(R.id.tv_info_names) TextView tv_names;
    @BindView(R.id.tv_info_names2) TextView tv_names2;
    @BindView(R.id.tv_info_name) TextView tv_name;
    @BindView(R.id.tv_info_area) TextView tv_area;
    @BindView(R.id.tv_info_address) TextView tv_address;
    @BindView(R.id.tv_info_unit_price) TextView tv_unit_price;
    @BindView(R.id.tv_info_area_price) TextView tv_area_price;
    @BindView(R.id.tv_info_public_price) TextView tv_public_price;
    @BindView(R.id.tv_info_customer_code) TextView tv_customer_code;
    @BindView(R.id.tv_info_price1) TextView tv_price1;
    @BindView(R.id.tv_info_price) TextView tv_price;
    @BindView(R.id.tv_info_pay_type) TextView tv_pay_type;
    @BindView(R.id.tv_info_pay_code) TextView tv_pay_code;


    private Member member;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        initActionBar(PayInfoActivity.this,"账单详情");
        ButterKnife.bind(PayInfoActivity.this);
        member = MyApplication.getApp().getMember();
        Intent mIntent = getIntent();
        if (mIntent!= null) {
            // The extra must be present: showInfo uses the bill without a null check, and
            // getSerializableExtra returns null for a missing key.
            PropertyFeeBills pfb = (PropertyFeeBills) mIntent.getSerializableExtra("PropertyFeeBill");
            showInfo(pfb);
        }
    }

    private void showInfo(PropertyFeeBills p) {
        // The bill month arrives as a six-digit year-month string. It is parsed with the first
        // pattern and reformatted with 年 after the year and 月 after the month. If parsing fails,
        // the stack trace is printed and month stays null, so the title starts with the text
        // "null".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月");
        Date date;
        String month = null;
        try {
            date = sdf.parse(p.getMonth());
            month = sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_names.setText(month+getString(R.string.property_name));
        // The header shows the bill price with a minus sign in front of it.
        tv_names2.setText("-"+p.getPrice());
        tv_name.setText(p.getMember_name());
        tv_address.setText(p.getHouse_address());
        tv_area.setText(p.getCovered_area()+"㎡");
        tv_unit_price.setText(p.getUnit_price()+"元/㎡");
        tv_area_price.setText(p.getArea_price()+"元");
        tv_public_price.setText(p.getPublic_price()+"元");
        tv_price.setText(p.getPrice()+"元");
        tv_price1.setText(p.getPrice()+"元");
        tv_pay_type.setText(p.getSettle_type_show());
        tv_pay_code.setText(p.getCode());
        // The customer field is filled from the application's member, not from the bill, so a
        // member must be logged in or this line throws.
        tv_customer_code.setText(member.getCustomer_name());
    }
}
