/*
 * Housing calls that each return nothing. Most report through IModel.AsyncCallback, while
 * getAuditOwners, getOwnerName, deleteAuditOwners and updateAuditOwners use an OkHttp Callback
 * instead. Every code is passed as a String, and getHouses takes both a build code and a building
 * element.
 */
package com.dalriren.app.model;

import okhttp3.Callback;

public interface IHouseModel extends IModel {
    void getBuildings(String estatesCode, final AsyncCallback callback);

    void getBuildingElements(String buildCode, final AsyncCallback callback);

    void getEstates(String customerCode, final AsyncCallback callback);

    void getFamily(String houseCode, final AsyncCallback callback);

    void getGuest(String houseCode, final AsyncCallback callback);

    void getHotLine(String estatesCode, final AsyncCallback callback);

    void getHouses(String buildCode, String buildingElement, final AsyncCallback callback);

    void getAuditOwners(String member_uid, Callback callback);

    void getOwnerName(String house_code, Callback callback);

    void deleteAuditOwners(String id, Callback callback);

    void updateAuditOwners(String member_uid, String house_code, Callback callback);

    /**
     * addOwner sends name, phone and card for the owner.
     */
    void addOwner(String house_code, String name, String phone, String code, String id_card, String user_type, final AsyncCallback callback);

    /**
     * Takes the same person details as addOwner, with phone and id_card in the other order, and no
     * code or user_type.
     */
    void authOwner(String houseCode, String name, String id_card, String phone, final AsyncCallback callback);

    void deleteOwner(String member_uid, String house_code, final AsyncCallback callback);
}
