/*
 * onSuccess hands back the CarCampus and CarTypes lists together in one call. signUpSuccess
 * signals completion without data, and onFailure gives an error message.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.CarCampus;
import com.dalriren.app.entity.CarTypes;

import java.util.List;

public interface ISignUpView extends IView{
    void onSuccess(List<CarCampus> carCampuses, List<CarTypes> carTypes);
    void onFailure(String error);
    void signUpSuccess();
}
