/*
 * Builds a WeChat Pay request from an app id, merchant id and prepay id and sends it to the
 * installed WeChat app. It shows a toast and stops when WeChat is absent, and shows a toast when
 * sendReq reports failure.
 */
package com.dalriren.app.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付：用服务器下单返回的 prepay_id 组装 PayReq，交给微信客户端付款；
 * 结果由 wxapi.WXPayEntryActivity 接收。未安装微信时提示，不发起支付
 */
public class WX_Pay {
    private final Context context;

    public WX_Pay(Context context) {
        this.context = context;
    }

    public void pay(String appId, String partnerId, String prepayId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        // Registers the app id before sending, so the request goes out under that id.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // A random UUID without its dashes gives a 32-character hex nonce; the timestamp is in
        // whole seconds.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (!api.sendReq(req)) {
            ToastUtil.show("支付请求失败");
        }
    }
}
