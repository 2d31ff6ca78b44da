/*
 * One repair request: its number, title, body text, time, processing status and up to five picture
 * strings, held in separate fields pic1 to pic5.
 */
package com.dalriren.app.entity;

/**
 *  报修
 */
public class Repairs {
    private String code;//报修编号
    private String title;//标题
    /**
     * The body text is stored in context, while MailBox and Notice use content for the same role.
     */
    private String context;//内容
    private String create_time;//报修时间
    /**
     * Only 01 and 02 are named; nothing here checks the value.
     */
    private String processing_status;//处理状态 01 02
    /**
     * The pictures are five separate fields rather than an array, so at most five can be held and
     * each slot must be read through its own getter; slots that are never set stay null.
     */
    private String pic1;//图片1
    private String pic2;//图片2
    private String pic3;//图片3
    private String pic4;//图片4
    private String pic5;//图片5

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getProcessing_status() {
        return processing_status;
    }

    public void setProcessing_status(String processing_status) {
        this.processing_status = processing_status;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }
}
