/*
 * Declares the address operations a presenter offers: list, add, update and delete addresses for
 * an account, and fetch region lists one level at a time.
 */
package com.dalriren.app.presenter;

public interface IAddressPresenter {
    void getAddress(String account);

    void deleteAddress(String account, String addressCode);

    /**
     * isDefault is an int flag; updateAddress takes the same fields plus the address code.
     */
    void addAddress(String account, String name, String phone, String provinceId, String cityId, String areaId, String streetId, String house, int isDefault);

    void updateAddress(String code, String account, String name, String phone, String provinceId, String cityId, String areaId, String streetId, String house, int isDefault);

    void getProvince();

    void getCity(String provinceId);

    void getArea(String cityId);

    void getStreet(String areaId);
}
