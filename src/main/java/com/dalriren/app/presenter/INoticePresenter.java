/*
 * Declares notice, old notice, getAD and nearby shop lookups; nearby shops page by an int.
 */
package com.dalriren.app.presenter;

public interface INoticePresenter {
    void getNotice(String customer_code);

    void getOldNotice(String customer_code);

    void getAD(String customer_code);

    void getNearbyShop(String lat, int page);
}
