/*
 * getCodeOK delivers a list of APP entities, onSuccess signals completion without data, and
 * onFailure carries an error message.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.APP;

import java.util.List;

public interface IRegisterView extends IView {
    void getCodeOK(List<APP> appList);
    void onSuccess();
    void onFailure(String error);
}
