/*
 * One call that sends account and profile fields and reports through AsyncCallback.
 */
package com.dalriren.app.model;

public interface IMallModel  extends IModel{
    void getMallUrl(String account, String appCode, String customerCode, String headPortrait, String nickName, final AsyncCallback callback);
}
