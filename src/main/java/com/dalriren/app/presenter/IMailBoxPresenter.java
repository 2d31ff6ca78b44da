/*
 * Declares fetching mail and writing one with title, content and customer code.
 */
package com.dalriren.app.presenter;

public interface IMailBoxPresenter {
    void getMail();

    void writeMail(String title, String content, String customer_code);
}
