/*
 * One delivery address: its code, recipient, phone, the region from province down to street, the
 * house detail and a default flag.
 */
package com.dalriren.app.entity.address;

/**
 *  收货地址
 */
public class Address {
    private String code;//地址编码
    private String name;//收货人
    private String phone;//电话
    /**
     * Province, city, area and street are four separate strings; this class does not join them
     * into one line or check that they agree.
     */
    private String province;//省
    private String city;//市
    private String area;//区
    private String street;//街道
    private String house;//详细地址
    /**
     * Only 1 marks the default; the primitive starts at 0, so a new Address is not the default
     * until this is set, and nothing here stops two addresses from both holding 1.
     */
    private int is_default;//是否默认 1 默认

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
