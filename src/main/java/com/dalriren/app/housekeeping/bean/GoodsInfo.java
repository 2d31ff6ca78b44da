/*
 * Holds one goods record as a flat set of private fields plus a list of SpecsInfo entries. Each
 * field has a getter and setter that pass the value through unchanged, with no validation. Most
 * values are Strings, including ones such as sales, purchase_number and the times, so any numeric
 * or date handling falls to the code that reads them. Only sort and after_time are primitive int.
 * The class defines no equals or hashCode, so two instances with the same code still compare by
 * identity.
 */
package com.dalriren.app.housekeeping.bean;

import java.util.List;

public class GoodsInfo {
    private String compute;
    private String forespeak_type;
    private String forespeak_cycle;
    /**
     * purchase_limitation and purchase_number are Strings here and in OrderInfo, so values can be
     * copied between the two classes without conversion.
     */
    private String purchase_limitation;
    private String purchase_number;
    private String code;
    private String classify_code;
    private String name;
    private String service_time;
    private String shuffling_pic;
    private String details_pic;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int sort;
    private String sales;
    private String status;
    private String create_time;
    private String update_time;
    private String remark;
    private String show_price;
    /**
     * Stored as text with no check that it names an entry in specs.
     */
    private String default_specs;
    private String customer_code;
    private String owner_exclusive;
    /**
     * Primitive int here while OrderInfo keeps after_time as Integer; passing a null OrderInfo
     * value to setAfter_time throws NullPointerException on unboxing.
     */
    private int after_time;
    /**
     * Null until setSpecs is called; getSpecs can return null, and callers must check before
     * iterating.
     */
    private List<SpecsInfo> specs;

    public String getCompute() {
        return compute;
    }

    public void setCompute(String compute) {
        this.compute = compute;
    }

    public String getForespeak_type() {
        return forespeak_type;
    }

    public void setForespeak_type(String forespeak_type) {
        this.forespeak_type = forespeak_type;
    }

    public String getForespeak_cycle() {
        return forespeak_cycle;
    }

    public void setForespeak_cycle(String forespeak_cycle) {
        this.forespeak_cycle = forespeak_cycle;
    }

    public String getPurchase_limitation() {
        return purchase_limitation;
    }

    public void setPurchase_limitation(String purchase_limitation) {
        this.purchase_limitation = purchase_limitation;
    }

    public String getPurchase_number() {
        return purchase_number;
    }

    public void setPurchase_number(String purchase_number) {
        this.purchase_number = purchase_number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClassify_code() {
        return classify_code;
    }

    public void setClassify_code(String classify_code) {
        this.classify_code = classify_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getShuffling_pic() {
        return shuffling_pic;
    }

    public void setShuffling_pic(String shuffling_pic) {
        this.shuffling_pic = shuffling_pic;
    }

    public String getDetails_pic() {
        return details_pic;
    }

    public void setDetails_pic(String details_pic) {
        this.details_pic = details_pic;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getDefault_specs() {
        return default_specs;
    }

    public void setDefault_specs(String default_specs) {
        this.default_specs = default_specs;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through it changes
     * this object's specs.
     */
    public List<SpecsInfo> getSpecs() {
        return specs;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getSpecs; null
     * is stored as given.
     */
    public void setSpecs(List<SpecsInfo> specs) {
        this.specs = specs;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getOwner_exclusive() {
        return owner_exclusive;
    }

    public void setOwner_exclusive(String owner_exclusive) {
        this.owner_exclusive = owner_exclusive;
    }

    public int getAfter_time() {
        return after_time;
    }

    public void setAfter_time(int after_time) {
        this.after_time = after_time;
    }

}
