/*
 * Sets the record layout, titles the action bar and binds views. No data is loaded.
 */
package com.dalriren.app.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;

/**
 * 商家入驻提交记录界面
 */
public class MallRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_record);
        initActionBar(this, "提交记录");
        ButterKnife.bind(this);
    }
}
