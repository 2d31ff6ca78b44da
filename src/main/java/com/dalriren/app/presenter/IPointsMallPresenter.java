/*
 * Declares listing points goods and ordering one, with every order field passed as a string.
 */
package com.dalriren.app.presenter;

public interface IPointsMallPresenter {
    void getPointsGoods();

    void orderPointsGoods(String JF_code, String code, String account, String specCode, String buy_num, String addressCode, String integral_code, String uid, String merchantCode, String goodsName);
}
