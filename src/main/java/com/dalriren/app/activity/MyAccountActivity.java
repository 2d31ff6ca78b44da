/*
 * Fills four text views with the logged-in member's account, phone, property name and user type
 * label. When the application holds no member, the views keep whatever the layout gives them.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;

/**
 * 我的账户：登录的账号、手机号、所属物业与身份（业主、家属、租客或未认证）
 */
public class MyAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        initActionBar(this, "我的账户");
        Member member = MyApplication.getApp().getMember();
        if (member != null) {
            ((TextView) findViewById(R.id.tv_account_account)).setText(member.getAccount());
            ((TextView) findViewById(R.id.tv_account_phone)).setText(member.getPhone());
            ((TextView) findViewById(R.id.tv_account_property)).setText(member.getCustomer_name());
            ((TextView) findViewById(R.id.tv_account_type)).setText(userType(member.getUser_type()));
        }
    }

    /**
     * Maps the type code to a label: "01" gives owner, "02" family member and "03" tenant. Any
     * other value, null included, gives unverified, because equals is called on the literals.
     */
    private static String userType(String type) {
        if ("01".equals(type)) return "业主";
        if ("02".equals(type)) return "家属";
        if ("03".equals(type)) return "租客";
        return "未认证";
    }
}
