/*
 * Repair calls reporting through an OkHttp Callback; delete and doSure both identify the request
 * by its code.
 */
package com.dalriren.app.model;

import java.util.List;

import okhttp3.Callback;

public interface IRepairModel extends IModel {
    void getRepair(Callback callback);

    /**
     * pictures is a list of Strings.
     */
    void doRepair(String customer_code,String title,String content,List<String> pictures,String house_code,Callback callback);

    void delete(String code, Callback callback);

    void doSure(String code, Callback callback);
}
