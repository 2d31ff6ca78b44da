/*
 * Declares special-offer and shopping-pool calls: the offer list, pool list, pool ordering and
 * payment, and a service tool lookup. Amounts such as total, buynum and page travel as strings.
 */
package com.dalriren.app.presenter;

public interface ITodaySpecialPresenter {
    void getTodaySpecialData(String account, String appCode, String appKey, String customerCode, String userAvatarUrl, String nickName, String system, String page, String limit);

    void getShoppingPool();

    void ShoppingPoolOrder(String account, String addressCode, String goodsCode, String specCode, String buynum, String merchantCode, String total, String code);

    void shoppingPoolPay(String payNo, String goodsName, String total);

    void getServiceTool();
}
