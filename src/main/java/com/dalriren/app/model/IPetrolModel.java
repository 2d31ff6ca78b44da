package com.dalriren.app.model;

public interface IPetrolModel extends IModel {
    /**
     * address is a String and card_id is an int.
     */
    void submit(String name, String phone, String address, int card_id, final AsyncCallback callback);

    void getCard(final AsyncCallback callback);
}
