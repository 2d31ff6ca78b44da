package com.dalriren.app.model;

import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;

import okhttp3.Callback;

/**
 * Housekeeping service, order, comment and after-sale operations. All report through an OkHttp
 * Callback.
 */
public interface IHousekeepingModel extends IModel {
    void getHousewiferyClassifys(Callback callback);

    void getHousewiferyDetailss(String id, Callback callback);

    void getServiceTime(String day, Callback callback);

    void getComments(String id, Callback callback);

    void getCommentsByUser(String id, Callback callback);

    /**
     * Nine String fields in a fixed order. A swapped argument still compiles, so keep the call
     * sites aligned with this order.
     */
    void insertComments(String t, String resources_id, String customer_name, String contract_tel, String customer_image, String contract_content, String order_id, String order_number, String order_total_price, Callback callback);

    void updateComments(String id, String service_id,String contract_content, Callback callback);

    void updateforespeakTime(String id, String forespeak_time, Callback callback);

    /**
     * The amount and trade number are passed as Strings.
     */
    void getHousewiferyOrderPay(String t, String id, String outTradeNo,String total_amount, Callback callback);

    void order(OrderInfo orderInfo, Callback callback);

    void getHousewiferyOrders(String token, String no, Callback callback);

    /**
     * The parameter named orderInfo is an AfterSaleInfo object.
     */
    void getAfterSales(AfterSaleInfo orderInfo, Callback callback);

    void insertAfterSales(AfterSaleInfo orderInfo, Callback callback);

    void updateAfterSales(AfterSaleInfo orderInfo, Callback callback);

    /**
     * The parameter named position is an OrderInfo object, not an index.
     */
    void updateOrders(OrderInfo position, Callback callback);

    /**
     * order_id comes before the token in this call.
     */
    void updateOrdersStatus(String order_id, String status,String token, Callback callback);
}
