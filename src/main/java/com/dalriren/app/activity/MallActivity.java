/*
 * Shows a web page in a WebView with JavaScript enabled and swaps it for an error panel when
 * loading fails. The address comes from the specialURL extra after OkHttpUtil.toServer. It is kept
 * in url so that the retry button reloads the same page after hiding the panel.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.util.OkHttpUtil;

/**
 * 商城网页：显示 specialURL 指向的页面（如积分商城订单），加载失败时显示重试
 */
public class MallActivity extends BaseActivity {

    @BindView(R.id.wv_mall)
    WebView mWebView;
    @BindView(R.id.ll_error_mall)
    LinearLayout ll_error;

    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        initActionBar(this, "商城");
        // bind runs after setContentView so that mWebView and ll_error exist before the lines
        // below use them.
        ButterKnife.bind(this);
        // 与 OkHttpUtil 相同：设置了 app.server 时页面也从该地址取
        url = OkHttpUtil.toServer(getIntent().getStringExtra("specialURL"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error hides the page and shows the panel, which stays until
                // tryAgain is clicked.
                mWebView.setVisibility(View.GONE);
                ll_error.setVisibility(View.VISIBLE);
            }
        });
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.btn_try_again)
    public void tryAgain() {
        // The panel is hidden before reloading, so a second failure shows it again through the
        // client above.
        ll_error.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }
}
