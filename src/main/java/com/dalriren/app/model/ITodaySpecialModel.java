/*
 * Shopping calls reporting through an OkHttp Callback; every argument, page, buyNum and total
 * included, is a String.
 */
package com.dalriren.app.model;

import okhttp3.Callback;

public interface ITodaySpecialModel extends IModel {
    void getTodaySpecialData(String account, String appCode, String  appKey, String customerCode, String userAvatarUrl, String nickName, String system, String page, String limit, Callback callback);

    void getServiceTool(Callback callback);

    void getShoppingPool(Callback callback);

    void shoppingPoolPay(String payNo, String productName, String total, Callback callback);

    /**
     * Eight Strings in a fixed order, so a swap still compiles.
     */
    void ShoppingPoolOrder(String account, String addressCode, String goodsCode, String specCode, String buyNum, String merchantCode, String total, String code, Callback callback);
}
