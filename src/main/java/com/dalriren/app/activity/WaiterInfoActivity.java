/*
 * Shows one service listing, passed in as the serializable "waiter" extra. onStart reads the extra
 * each time the screen becomes visible and fills the picture, title, phone, name and address
 * views. The buy button only shows a notice.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.HouseWaiter;
import com.dalriren.app.util.ToastUtil;

public class WaiterInfoActivity extends BaseActivity {
    @BindView(R.id.iv_waiter_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_waiter_title)
    TextView tv_title;
    @BindView(R.id.tv_waiter_phone)
    TextView tv_phone;
    @BindView(R.id.tv_waiter_name)
    TextView tv_name;
    @BindView(R.id.tv_waiter_address)
    TextView tv_address;
    private Intent data;
    private HouseWaiter waiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_info);
        initActionBar(this, "服务详情");
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If there is no intent or no "waiter" extra, the views keep their layout defaults and
        // nothing is loaded.
        data = getIntent();
        if (data != null) {
            waiter = (HouseWaiter) data.getSerializableExtra("waiter");
            if (waiter != null) {
                show(waiter);
            }
        }
    }

    private void show(HouseWaiter hw) {
        Glide.with(this)
                .asBitmap()
                .load("https://203.0.113.10:8080/file/download?filePath=" + hw.getPic())
                .into(iv_logo);
        tv_title.setText(hw.getTitle());
        tv_phone.setText(hw.getPhone());
        // Name and scope are joined as "A(B)"; a null value becomes the text "null" through string
        // concatenation.
        tv_name.setText(hw.getName() + "(" + hw.getScope() + ")");
        tv_address.setText(hw.getAddress());
    }

    @OnClick(R.id.btn_waiter_buy)
    public void buy() {
        ToastUtil.showShort("功能调试中......");
    }
}
