/*
 * Housekeeping calls that return nothing and report through an OkHttp Callback. order,
 * updateOrders and the three after-sales calls take OrderInfo or AfterSaleInfo objects, while the
 * rest pass any fields as Strings. getHousewiferyDetailss and getServiceTime both take a
 * classifyCode.
 */
package com.dalriren.app.model;

import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;

import okhttp3.Callback;

public interface IHousekeepingModel extends IModel {
    void getHousewiferyClassifys(Callback callback);

    void getHousewiferyDetailss(String classifyCode, Callback callback);

    void getServiceTime(String classifyCode, Callback callback);

    void getComments(String detailsCode, Callback callback);

    void getCommentsByUser(String memberUid, Callback callback);

    /**
     * Nine String fields in a fixed order, serviceStar among them, so a swap still compiles.
     */
    void insertComments(String orderCode, String detailsCode, String memberUid, String type, String content, String pic, String serviceStar, String specName, String detailsName, Callback callback);

    void updateComments(String code, String content,String remark, Callback callback);

    void updateforespeakTime(String code, String forespeakTime, Callback callback);

    void getHousewiferyOrderPay(String uid, String payAmount, String productName,String code, Callback callback);

    void order(OrderInfo orderInfo, Callback callback);

    void getHousewiferyOrders(String memberUid, String status, Callback callback);

    void getAfterSales(AfterSaleInfo afterSaleInfo, Callback callback);

    void insertAfterSales(AfterSaleInfo afterSaleInfo, Callback callback);

    void updateAfterSales(AfterSaleInfo afterSaleInfo, Callback callback);

    void updateOrders(OrderInfo orderInfo, Callback callback);

    /**
     * Status and remark go as Strings, where updateOrders takes a whole OrderInfo instead.
     */
    void updateOrdersStatus(String code, String status,String remark, Callback callback);
}
