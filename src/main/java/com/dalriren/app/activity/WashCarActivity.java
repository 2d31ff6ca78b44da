/*
 * Placeholder screen that only shows an animated loading GIF under its title bar.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;

public class WashCarActivity extends BaseActivity {
    @BindView(R.id.image_loading)
    ImageView iv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car);
        initActionBar(this, "功能待开发");
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded in onResume, so the animation is requested again each time the screen returns to
        // the foreground.
        Glide.with(this)
                .asGif()
                .load(R.mipmap.loading)
                .into(iv_loading);
    }
}
