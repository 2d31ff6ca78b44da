package com.dalriren.app.model;

import okhttp3.Callback;

public interface ITodaySpecialModel extends IModel {
    /**
     * Paging values are Strings here. Nine String arguments in a fixed order mean a swap still
     * compiles.
     */
    void getTodaySpecialData(String token, String type, String  orderby, String pageno, String pagesize, String keyword, String order, String no, String no1, Callback callback);

    void getServiceTool(Callback callback);

    void getShoppingPool(Callback callback);

    void shoppingPoolPay(String token, String users_id, String trade_no, Callback callback);

    /**
     * users_id and users_id1 are separate arguments.
     */
    void ShoppingPoolOrder(String token, String users_id, String id, String nums, String trade, String users_id1, String tense, String total_price, Callback callback);
}
