/*
 * Declares the isBingCard check for an account and a URL.
 */
package com.dalriren.app.presenter;

public interface IPayPresenter {
    void isBingCard(String account, String url);
}
