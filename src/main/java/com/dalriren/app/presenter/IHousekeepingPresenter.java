/*
 * Declares the housekeeping service flow: classifications and their details, service times,
 * ordering and payment, order status, comments, after-sales records and appointment time changes.
 * Orders and after-sales records are passed as whole OrderInfo and AfterSaleInfo objects, while
 * comments and status changes take separate string fields.
 */
package com.dalriren.app.presenter;

import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;

public interface IHousekeepingPresenter {
    void getHousewiferyClassifys();

    void getHousewiferyDetailss(String classifyCode);

    void getServiceTime(String classifyCode);

    void order(OrderInfo orderInfo);

    void getHousewiferyOrders(String member_uid, String status);

    void getHousewiferyOrderPay(String uid, String payAmount, String productName, String code);

    void updateOrdersStatus(String code, String status, String remark);

    void updateOrders(OrderInfo orderInfo);

    void getComments(String detailsCode);

    void getCommentsByUser(String member_uid);

    /**
     * Every comment field, including serviceStar, is a string.
     */
    void insertComments(String orderCode, String detailsCode, String memberUid, String type, String content, String pic, String serviceStar, String spec_name, String details_name);

    void updateComments(String code, String content, String remark);

    void insertAfterSales(AfterSaleInfo afterSaleInfo);

    void updateAfterSales(AfterSaleInfo afterSaleInfo);

    void getAfterSales(AfterSaleInfo afterSaleInfo);

    void updateforespeakTime(String code, String forespeak_time);
}
