/*
 * Declares housing lookups that narrow from estate to building, building element and house, plus
 * owner authentication and family, guest and audit member management.
 */
package com.dalriren.app.presenter;

public interface IHousePresenter {
    void getEstates(String customer_code);

    void getHotLine(String estates_code);

    void getBuildings(String estates_code);

    void getBuildingElements(String buildCode);

    /**
     * getHouses takes both a building code and a building element value, unlike the other lookups
     * which take one code.
     */
    void getHouses(String buildCode, String buildingElements);

    void authOwner(String houseCode, String name, String id_card, String phone);

    void getFamily(String houseCode);

    void getGuest(String houseCode);

    void addOwner(String houseCode, String name, String phone, String code, String id_card, String user_type);

    void deleteOwner(String memberUid, String houseCode);

    void getOwnerName(String houseCode);

    void getAuditOwners(String memberUid);

    void updateAuditOwners(String memberUid, String houseCode);

    void deleteAuditOwners(String id);
}
