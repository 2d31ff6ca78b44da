/*
 * Holds one product review, including any follow-up review, as plain properties with getters and
 * setters. Every field is a String that stays null until it is set.
 */
package com.dalriren.app.housekeeping.bean;

/**
 *  商品评价
 */
public class CommentsInfo {
    private String nick_name;//昵称
    private String head_portrait;//头像
    private String content;//评价内容
    /**
     * One string holds several image entries. Splitting "a.jpg,b.jpg" on "," gives two entries,
     * while splitting an empty string gives one empty entry, so check for empty before splitting.
     */
    private String pic;//评价图片，逗号分隔
    private String create_time;//评价时间
    private String details_name;//商品名称
    private String spec_name;//规格名称
    /**
     * The follow-up fields parallel content and pic for the second review; the class does not link
     * them, so either can be set without the other.
     */
    private String additional_device;//追评内容
    private String additional_devicePic;//追评图片，逗号分隔

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDetails_name() {
        return details_name;
    }

    public void setDetails_name(String details_name) {
        this.details_name = details_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getAdditional_device() {
        return additional_device;
    }

    public void setAdditional_device(String additional_device) {
        this.additional_device = additional_device;
    }

    public String getAdditional_devicePic() {
        return additional_devicePic;
    }

    public void setAdditional_devicePic(String additional_devicePic) {
        this.additional_devicePic = additional_devicePic;
    }
}
