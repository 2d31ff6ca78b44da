/*
 * Declares property log, bill and payment URL calls, keyed by customer code and, for logs and
 * bills, a house code.
 */
package com.dalriren.app.presenter;

public interface IPropertyPresenter {
    void getLogs(String customerCode, String houseCode);

    void getBills(String customerCode, String houseCode);

    void getPayUrl(String customerCode, String pay_amount, String product_name, String product_code);
}
