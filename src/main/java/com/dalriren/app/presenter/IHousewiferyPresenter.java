/*
 * Declares housewifery activity lookups and order calls; getHousewiferyActivityOrders takes an int
 * member_uid.
 */
package com.dalriren.app.presenter;

public interface IHousewiferyPresenter {
    void getActivitys();

    void getHousewiferyActivitys(String customer_code);

    void getHousewiferyOrders(String address, String phone, String name, String remark);

    void getHousewiferyActivityOrders(int member_uid);
}
