/*
 * Shows the merchant sign-up screen. The action bar's extra button opens the submission-record
 * screen, and the submit button only shows a short toast.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.util.ToastUtil;

public class MallEnterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_enter);
        initActionBar(this, "商家入驻", "更多");
        ButterKnife.bind(this);
    }


    /**
     * 点击更多，跳转到提交记录界面
     */
    @OnClick(R.id.custom_actionbar_more)
    public void more() {
        // Opens MallRecordActivity with no extras.
        Intent intent = new Intent(this, MallRecordActivity.class);
        startActivity(intent);
    }


    /**
     * 点击提交
     */
    @OnClick(R.id.btn_submit_mall)
    public void submit() {
        ToastUtil.showShort("调试中...敬请期待");
    }
}
