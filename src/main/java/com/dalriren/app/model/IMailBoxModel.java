package com.dalriren.app.model;

public interface IMailBoxModel extends IModel {
    /**
     * content, title and token are all Strings. Passing them in the wrong order still compiles.
     */
    void writeMail(String content, String title, String token, final AsyncCallback callback);

    void getMail(final AsyncCallback callback);
}
