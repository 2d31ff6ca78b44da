/*
 * One points-mall product: product, spec and merchant codes, name, brand, spec name, price,
 * required points and quantity, plus a nested Img that holds two arrays of picture strings, one
 * for display and one for the detail view. Every value, including price, points and quantity, is a
 * string, so arithmetic or numeric sorting needs parsing first. img is null until it is set, and
 * each array inside Img may itself be null or empty.
 */
package com.dalriren.app.entity;

/**
 *  积分商城商品
 */
public class PointsGoods {
    private String code;//商品编码
    private String specCode;//规格编码
    private String merchantCode;//商户编码
    private String name;//商品名称
    private String brand;//品牌
    private String specName;//规格名称
    /**
     * price, integral and num are text, so comparing them as strings puts "10" before "9".
     */
    private String price;//价格
    private String integral;//所需积分
    private String num;//数量
    private Img img;//商品图片

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    /**
     *  商品图片
     */
    public static class Img {
        /**
         * getShow and getDetail return the stored array itself, not a copy, so changing its
         * elements changes this Img.
         */
        private String[] show;//展示图
        private String[] detail;//详情图

        public String[] getShow() {
            return show;
        }

        public void setShow(String[] show) {
            this.show = show;
        }

        public String[] getDetail() {
            return detail;
        }

        public void setDetail(String[] detail) {
            this.detail = detail;
        }
    }
}
