package com.dalriren.app.model;

public interface IMallModel  extends IModel{
    /**
     * Five String arguments in a fixed order. A swap is not caught by the compiler.
     */
    void getMallUrl(String account, String nickName, String accessToken, String accountStatus, String avatarUrl, final AsyncCallback callback);
}
