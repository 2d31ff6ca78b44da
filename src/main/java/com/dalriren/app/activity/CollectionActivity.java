/*
 * Switches the look of two collection tabs. Tapping either label gives it the select color and the
 * other the normal color, and shows only the tapped tab's indicator image. The handler changes
 * appearance only; no content is loaded here, and the state before the first tap comes from the
 * layout.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.tv_collection_mall)
    TextView tv_mall;
    @BindView(R.id.tv_collection_shop)
    TextView tv_shop;
    @BindView(R.id.iv_mall)
    ImageView iv_mall;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    /**
     * Both colors are read from resources by ButterKnife.bind in onCreate; before that call they
     * are 0.
     */
    @BindColor(R.color.black)
    int normal;
    @BindColor(R.color.Color)
    int select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initActionBar(this,"我的收藏");
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_collection_shop,R.id.tv_collection_mall})
   public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_collection_shop:
                tv_shop.setTextColor(select);
                tv_mall.setTextColor(normal);
                iv_shop.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, keeps the hidden indicator's space, so the row does not
                // shift when tabs switch.
                iv_mall.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_collection_mall:
                tv_shop.setTextColor(normal);
                tv_mall.setTextColor(select);
                iv_shop.setVisibility(View.INVISIBLE);
                iv_mall.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
