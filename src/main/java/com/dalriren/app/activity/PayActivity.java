/*
 * Loads the address from the PAY extra in a WebView with JavaScript enabled. When the screen is
 * destroyed it posts an EventMsg tagged EventMsg4 on the default EventBus.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面：显示 extra "PAY" 给出的支付地址；关闭时通知缴费页（"EventMsg4"）重新查询账单
 */
public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initActionBar(this, "支付");
        WebView webView = findViewById(R.id.wv_pay);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("PAY"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not a payment was made, so subscribers hear about
        // each visit.
        EventBus.getDefault().post(new EventMsg("EventMsg4"));
    }
}
