/*
 * Posts today's-special, group-buy and service-tool requests and hands the raw OkHttp Callback to
 * the caller. Listing calls start from HousekeepingModel.map and send only a timestamp plus their
 * own fields. Group-buy payment and ordering start from signMap, so they also carry the logged-in
 * uid and a sign. Several parameters are sent under keys that differ from their Java names.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.ITodaySpecialModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Callback;

/**
 * 今日特价、拼购（列表、下单、微信支付）、服务工具的model实现类；参数按presenter传入的顺序
 */
public class TodaySpecialModel implements ITodaySpecialModel {

    @Override
    public void getTodaySpecialData(String account, String appCode, String appKey, String customerCode, String userAvatarUrl,
                                    String nickName, String system, String page, String limit, Callback callback) {
        Map<String, String> map = HousekeepingModel.map();
        map.put("account", account);
        map.put("app_code", appCode);
        map.put("app_key", appKey);
        map.put("customer_code", customerCode);
        map.put("user_avatar_url", userAvatarUrl);
        map.put("nick_name", nickName);
        map.put("system", system);
        // page and limit are passed through as strings, with no check here that they are numeric.
        map.put("page", page);
        map.put("limit", limit);
        OkHttpUtil.getUtil().doPost(map, MyURL.GET_TODAY_SPECIALS, callback);
    }

    @Override
    public void getServiceTool(Callback callback) {
        OkHttpUtil.getUtil().doPost(HousekeepingModel.map(), MyURL.GET_SERVICE_TOOL, callback);
    }

    @Override
    public void getShoppingPool(Callback callback) {
        OkHttpUtil.getUtil().doPost(HousekeepingModel.map(), MyURL.GET_SHOPPING_POOL, callback);
    }

    @Override
    public void shoppingPoolPay(String payNo, String productName, String total, Callback callback) {
        // This map is signed, so the logged-in uid travels with the payment fields.
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_WEIXIN_GET_SHOPPING_POOL_PAY);
        map.put("pay_no", payNo);
        map.put("product_name", productName);
        // The total argument is sent as pay_amount.
        map.put("pay_amount", total);
        OkHttpUtil.getUtil().doPost(map, MyURL.WEIXIN_GET_SHOPPING_POOL_PAY, callback);
    }

    @Override
    public void ShoppingPoolOrder(String account, String addressCode, String goodsCode, String specCode, String buyNum,
                                  String merchantCode, String total, String code, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_SHOPPING_POOL_ORDER);
        map.put("account", account);
        map.put("address_code", addressCode);
        map.put("goods_code", goodsCode);
        map.put("spec_code", specCode);
        map.put("buy_num", buyNum);
        map.put("merchant_code", merchantCode);
        // In this order request total keeps the key total, unlike in shoppingPoolPay.
        map.put("total", total);
        // The code argument is sent as collage_code.
        map.put("collage_code", code);
        OkHttpUtil.getUtil().doPost(map, MyURL.SHOPPING_POOL_ORDER, callback);
    }
}
