package com.dalriren.app.model;

public interface ISignUpModel extends IModel {
    /**
     * Six String fields in a fixed order. A swap still compiles.
     */
    void signUp(String members_id, String activity_id, String user_name, String mobile, String id_code, String remark, final AsyncCallback callback);

    void getData(final AsyncCallback callback);
}
