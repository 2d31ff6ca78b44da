package com.dalriren.app.model;

public interface IPointsModel extends IModel {
    /**
     * Three String ids in a fixed order. A swap still compiles.
     */
    void signIn(String members_id, String token, String current_community_id, final AsyncCallback callback);

    /**
     * Eight String fields in a fixed order. A swap still compiles.
     */
    void update(String members_id, String name, String tel, String community_name, String professional, String resident, String sex, String info, final AsyncCallback callback);

    void getIntegral(int type, final AsyncCallback callback);

    void getIntegralRecord(String members_id, final AsyncCallback callback);

    void getIntegralExchanges(final AsyncCallback callback);
}
