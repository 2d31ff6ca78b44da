/*
 * Shows the group-buy rules screen: sets the rules layout and the action bar title, with no
 * further logic.
 */
package com.dalriren.app.shoppingpool;

import android.os.Bundle;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;

/**
 * 拼购规则
 */

public class ShoppingPoolRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_pool_rule);
        initActionBar(this, "拼购规则");
    }
}
