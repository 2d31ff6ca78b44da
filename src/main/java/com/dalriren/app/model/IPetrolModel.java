package com.dalriren.app.model;

public interface IPetrolModel extends IModel {
    /**
     * payPassword is a String and count is an int.
     */
    void submit(String oilCard, String phone, String payPassword, int count, final AsyncCallback callback);

    void getCard(final AsyncCallback callback);
}
