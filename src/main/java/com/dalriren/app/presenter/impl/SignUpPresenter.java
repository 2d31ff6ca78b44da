/*
 * Loads the campus and car-type choices for the sign-up form and submits a sign-up, turning each
 * asynchronous model result into a call on the view. getData parses the model's JSON payload into
 * two entity lists and hands both to the view at once. SignUp forwards the form fields and reports
 * only success or the error text. Both paths report failures through the same view.onFailure
 * method.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.entity.CarCampus;
import com.dalriren.app.entity.CarTypes;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.ISignUpModel;
import com.dalriren.app.model.impl.SignUpModel;
import com.dalriren.app.presenter.ISignUpPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.ISignUpView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 报名
 */
public class SignUpPresenter implements ISignUpPresenter {
    private ISignUpView view;
    private ISignUpModel model;

    public SignUpPresenter(ISignUpView view) {
        this.view = view;
        // Each presenter builds its own SignUpModel, so the view cannot supply a different model.
        model = new SignUpModel();
    }

    @Override
    public void getData() {
        model.getData(new IModel.AsyncCallback() {

            @Override
            public void onSuccess(Object success) {
                try {
                    // The payload must hold both the "campus" and "drivs" arrays. If either is
                    // missing, getJSONArray throws and the view is told of the failure.
                    JSONObject object = new JSONObject(success.toString());
                    JSONArray campusArray = object.getJSONArray("campus");
                    JSONArray driversArray = object.getJSONArray("drivs");
                    // Both lists are parsed before the view is called, so the view never gets one
                    // list without the other.
                    List<CarCampus> campusList = JSONParser.parseCarCampus(campusArray);
                    List<CarTypes> carTypesList = JSONParser.parseCarTypes(driversArray);
                    view.onSuccess(campusList, carTypesList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("服务器数据异常，请稍后重试");
                }
            }

            @Override
            public void onError(Object error) {
                // The model's error object is shown as its string form, unlike a parse failure,
                // which gets the fixed message above.
                view.onFailure(error.toString());
            }
        });
    }

    @Override
    public void SignUp(String name, String phone, String campusId, String typeId, String price, String customerCode) {
        model.signUp(name, phone, campusId, typeId, price, customerCode, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                // The success payload is ignored; only the fact of success reaches the view.
                view.signUpSuccess();
            }

            @Override
            public void onError(Object error) {
                view.onFailure(error.toString());
            }
        });
    }
}
