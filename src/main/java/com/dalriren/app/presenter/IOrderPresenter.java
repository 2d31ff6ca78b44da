/*
 * Declares a paged order lookup for an account.
 */
package com.dalriren.app.presenter;

public interface IOrderPresenter {
    void getOrder(String account, int page);
}
