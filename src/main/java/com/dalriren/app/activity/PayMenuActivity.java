/*
 * Shows a grid of four payment entries: property, electricity, water and gas. Each entry is a
 * MineMenu with an icon and a label, passed to MenuAdapter. The activity is the grid's item
 * listener: only the first position opens LifePayActivity, and every other tap shows a toast. The
 * Intent for that launch is created at the end of initMenu and reused by onItemClick.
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
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayMenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.gv_life_pay) GridView gv_menu;

    private Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_menu);
        initActionBar(PayMenuActivity.this,"生活缴费");
        ButterKnife.bind(PayMenuActivity.this);
        initMenu();
    }

    private void initMenu() {
        List<MineMenu> mList = new ArrayList<>();
        mList.add(new MineMenu(R.mipmap.pay_property,getString(R.string.property_name)));
        mList.add(new MineMenu(R.mipmap.pay_electric,getString(R.string.property_electric)));
        mList.add(new MineMenu(R.mipmap.pay_water,getString(R.string.property_water)));
        mList.add(new MineMenu(R.mipmap.pay_natural_gas,getString(R.string.property_gas)));
    // 适配器
        MenuAdapter mAdapter = new MenuAdapter(PayMenuActivity.this, mList);
        gv_menu.setAdapter(mAdapter);
        gv_menu.setOnItemClickListener(PayMenuActivity.this);
        // Created once and reused; onItemClick calls setClass before each start, so the same
        // object can launch the page more than once.
        mIntent = new Intent();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the add calls in initMenu, so reordering them changes
        // which entry opens LifePayActivity.
        switch (position) {
            case 0:
                mIntent.setClass(PayMenuActivity.this,LifePayActivity.class);
                mIntent.putExtra("name", 2);
                startActivity(mIntent);
                break;
            default:
                ToastUtil.showShort("功能正在洽谈中......");
        }
    }
}
