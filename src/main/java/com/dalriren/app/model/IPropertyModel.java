package com.dalriren.app.model;

public interface IPropertyModel extends IModel {
    void getBills(String customer_code, String house_code, final AsyncCallback callback);

    /**
     * The amount and product name are passed as Strings.
     */
    void getPayUrl(String customer_code, String pay_amount, String product_name, String prepay_code, final AsyncCallback callback);

    void getLogs(String customer_code, String house_code, final AsyncCallback callback);
}
