/*
 * Declares one call that requests the mall URL for an account profile.
 */
package com.dalriren.app.presenter;

public interface IMallPresenter {
    void getMallUrl(String account, String appCode, String customerCode, String headPortrait, String nickName);
}
