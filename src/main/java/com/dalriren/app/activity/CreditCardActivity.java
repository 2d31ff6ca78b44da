/*
 * Shows the member's bank-card binding page. On open and on each retry it shows the loading dialog
 * and asks the pay presenter about the logged-in member's account. The presenter's callbacks pass
 * results to a Handler, as message 0 with a URL or message -1 with an error text. The handler then
 * hides the loading dialog and either loads the URL in the WebView or shows the retry panel and a
 * toast.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.presenter.IPayPresenter;
import com.dalriren.app.presenter.impl.PayPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IPayView;

/**
 * 添加银行卡：向银行卡服务查询会员的绑卡页面并显示；失败时显示重试
 */
public class CreditCardActivity extends BaseActivity {

    @BindView(R.id.webView_credit_card) WebView mWebView;
    @BindView(R.id.ll_error_credit_card) LinearLayout ll_error;

    /**
     * The callbacks read handler only when they are invoked, so it does not matter that handler is
     * initialized after this field; both exist before onCreate calls tryAgain.
     */
    private IPayPresenter presenter = new PayPresenter(new IPayView() {
        @Override
        public void onSuccess(String url) {
            MyUtil.sendMyMessages(handler, 0, url);
        }

        @Override
        public void onFailure(String error) {
            MyUtil.sendMyMessages(handler, -1, error);
        }
    });

    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            if (msg.what == 0) {
                ll_error.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                // msg.obj has to be non-null here, because toString is called on it.
                mWebView.loadUrl(msg.obj.toString());
            } else {
                mWebView.setVisibility(View.GONE);
                ll_error.setVisibility(View.VISIBLE);
                ToastUtil.showShort(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        initActionBar(this, "银行卡");
        ButterKnife.bind(this);
        // JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this
        // WebView instead of handing it to a browser.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        tryAgain();
    }

    @OnClick(R.id.btn_refresh_credit_card)
    public void tryAgain() {
        // Requires a logged-in member, because getMember is documented to return null otherwise.
        showLoadingDialog();
        presenter.isBingCard(MyApplication.getApp().getMember().getAccount(), "");
    }
}
