/*
 * Declares fetching cards and submitting a name, phone, address and card_id.
 */
package com.dalriren.app.presenter;

public interface IPetrolPresenter {
    void getCard();

    void submit(String name, String phone, String address, int card_id);
}
