package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Lookups here report through AsyncCallback. Owner-audit calls report through an OkHttp Callback.
 */
public interface IHouseModel extends IModel {
    void getBuildings(String t, final AsyncCallback callback);

    void getBuildingElements(String t, final AsyncCallback callback);

    void getEstates(String t, final AsyncCallback callback);

    void getFamily(String id, final AsyncCallback callback);

    void getGuest(String id, final AsyncCallback callback);

    void getHotLine(String id, final AsyncCallback callback);

    /**
     * Both ids are Strings in the same order as the parameter names, so a swap still compiles.
     */
    void getHouses(String members_id, String estates_id, final AsyncCallback callback);

    void getAuditOwners(String t, Callback callback);

    void getOwnerName(String t, Callback callback);

    void deleteAuditOwners(String t, Callback callback);

    void updateAuditOwners(String t, String owners_id, Callback callback);

    /**
     * addOwner sends name, phone and card for the owner. authOwner sends a role instead.
     */
    void addOwner(String t, String houses_id, String members_id, String owner_name, String owner_tel, String owner_card, final AsyncCallback callback);

    void authOwner(String t, String houses_id, String members_id, String owner_role, final AsyncCallback callback);

    void deleteOwner(String t, String owner_id, final AsyncCallback callback);
}
