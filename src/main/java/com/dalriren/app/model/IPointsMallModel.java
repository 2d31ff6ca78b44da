/*
 * Declares the points-mall requests, listing goods and placing an order, each reporting its
 * outcome to an OkHttp Callback.
 */
package com.dalriren.app.model;

import okhttp3.Callback;

public interface IPointsMallModel extends IModel {
    void getPointsGoods(Callback callback);

    void orderPointsGoods(String JF_code, String code, String account, String specCode, String buy_num, String addressCode, String integral_code, String uid, String merchantCode, String goodsName, Callback callback);
}
