package com.dalriren.app.model;

public interface IPropertyModel extends IModel {
    void getBills(String id, String percentage, final AsyncCallback callback);

    /**
     * The period and total are passed as Strings.
     */
    void getPayUrl(String id, String type, String period, String total, final AsyncCallback callback);

    void getLogs(String id, String percentage, final AsyncCallback callback);
}
