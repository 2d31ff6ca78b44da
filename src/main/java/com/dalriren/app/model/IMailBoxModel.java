package com.dalriren.app.model;

public interface IMailBoxModel extends IModel {
    /**
     * Content first, then title, then the member's customer_code.
     */
    void writeMail(String content, String title, String customer_code, final AsyncCallback callback);

    void getMail(final AsyncCallback callback);
}
