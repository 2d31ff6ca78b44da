/*
 * Asks a MallModel for the mall address built from the user's account, app code, customer code,
 * avatar and nickname, and hands the result or the error to IMallView as text.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IMallModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.impl.MallModel;
import com.dalriren.app.presenter.IMallPresenter;
import com.dalriren.app.view.IMallView;

public class MallPresenter implements IMallPresenter {

    private IMallView view;
    private IMallModel model;

    public MallPresenter(IMallView view) {
        this.view = view;
        model = new MallModel();
    }

    /**
     * M层获取地址URL
     *
     * @param account      用户名
     * @param appCode      系统码
     * @param customerCode 通行证号
     * @param headPortrait 头像网址
     * @param nickName     昵称
     */
    @Override
    public void getMallUrl(String account, String appCode, String customerCode, String headPortrait, String nickName) {
        model.getMallUrl(account, appCode, customerCode, headPortrait, nickName, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // Whatever object the model returns is passed on as its toString text, so a null
                // result would throw here.
                view.onSuccess(success.toString());
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });

    }
}
