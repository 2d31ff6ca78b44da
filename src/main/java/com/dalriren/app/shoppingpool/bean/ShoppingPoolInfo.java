/*
 * Holds one pool-purchase item with a nested image group. ShoppingPoolAdapter reads the display
 * fields and serialises the whole object into an intent extra with JSONParser.toStr, so every
 * field here travels to the detail screen. Prices and quantities are kept as text and are only
 * concatenated for display, never parsed.
 */
package com.dalriren.app.shoppingpool.bean;

/**
 *  拼单商品
 */
public class ShoppingPoolInfo {
    private String code;//拼单编号
    private String goods_code;//商品编码
    private String goods_name;//商品名称
    private String goods_brand;//品牌
    private String goods_merchantCode;//商户编码
    /**
     * Shown with a ￥ prefix and a strike-through by the adapter.
     */
    private String goods_selprice;//原价
    /**
     * Shown with a ￥ prefix as the pool price.
     */
    private String price;//拼单价
    private String spec_code;//规格编码
    private String spec_name;//规格名称
    /**
     * The adapter joins need_amount and buy_amount into one line, so 5 and 3 give 5件成团，已拼3件.
     */
    private String need_amount;//成团数量
    private String buy_amount;//已购数量
    private String start_time;//开始时间
    private String end_time;//结束时间
    /**
     * Stays null until set; the adapter dereferences it without a check.
     */
    private Goods_img goods_img;//商品图片

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public void setGoods_brand(String goods_brand) {
        this.goods_brand = goods_brand;
    }

    public String getGoods_merchantCode() {
        return goods_merchantCode;
    }

    public void setGoods_merchantCode(String goods_merchantCode) {
        this.goods_merchantCode = goods_merchantCode;
    }

    public String getGoods_selprice() {
        return goods_selprice;
    }

    public void setGoods_selprice(String goods_selprice) {
        this.goods_selprice = goods_selprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec_code() {
        return spec_code;
    }

    public void setSpec_code(String spec_code) {
        this.spec_code = spec_code;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getNeed_amount() {
        return need_amount;
    }

    public void setNeed_amount(String need_amount) {
        this.need_amount = need_amount;
    }

    public String getBuy_amount() {
        return buy_amount;
    }

    public void setBuy_amount(String buy_amount) {
        this.buy_amount = buy_amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public Goods_img getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(Goods_img goods_img) {
        this.goods_img = goods_img;
    }

    /**
     *  商品图片
     */
    public static class Goods_img {
        /**
         * The adapter uses only index 0 as the row image.
         */
        private String[] show;//展示图
        private String[] detail;//详情图

        /**
         * Returns the stored array itself, so a caller's changes alter this object.
         */
        public String[] getShow() {
            return show;
        }

        /**
         * Keeps the passed array by reference.
         */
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
