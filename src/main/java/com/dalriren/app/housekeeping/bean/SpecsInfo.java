/*
 * Describes one product specification as getter and setter properties with no logic of their own:
 * its prices, booking and metering figures, stock and display order.
 */
package com.dalriren.app.housekeeping.bean;

import java.math.BigDecimal;

/**
 *  商品规格
 */
public class SpecsInfo {
    private String details_code;//商品编码
    private String name;//规格名称
    /**
     * Both prices are BigDecimal and read as null until set; the class sets no relation between
     * the original and the discounted price.
     */
    private BigDecimal original_price;//原价
    private BigDecimal discount_price;//优惠价
    /**
     * These counts are strings, so arithmetic on them needs parsing first; Integer.parseInt throws
     * NumberFormatException on an empty or non-numeric value.
     */
    private String forespeak_number;//预约数量
    private String compute_number;//计量数
    private String compute_unit;//计量单位
    /**
     * Unlike the string counts, stock and sort are primitive ints and read as 0 when never set.
     */
    private int inventory;//库存
    private int sort;//排序

    public String getDetails_code() {
        return details_code;
    }

    public void setDetails_code(String details_code) {
        this.details_code = details_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(BigDecimal original_price) {
        this.original_price = original_price;
    }

    public BigDecimal getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(BigDecimal discount_price) {
        this.discount_price = discount_price;
    }

    public String getForespeak_number() {
        return forespeak_number;
    }

    public void setForespeak_number(String forespeak_number) {
        this.forespeak_number = forespeak_number;
    }

    public String getCompute_number() {
        return compute_number;
    }

    public void setCompute_number(String compute_number) {
        this.compute_number = compute_number;
    }

    public String getCompute_unit() {
        return compute_unit;
    }

    public void setCompute_unit(String compute_unit) {
        this.compute_unit = compute_unit;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
