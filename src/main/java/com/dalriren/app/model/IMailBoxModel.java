package com.dalriren.app.model;

public interface IMailBoxModel extends IModel {
    /**
     * Content first, then title, then token (the presenter hands the member's customer_code).
     */
    void writeMail(String content, String title, String token, final AsyncCallback callback);

    void getMail(final AsyncCallback callback);
}
