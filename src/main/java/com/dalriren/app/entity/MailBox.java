/*
 * One property-mailbox message and its reply: title, content, submit time, processing status,
 * reply text and reply time, all strings. It is Serializable, so a message can be placed in an
 * Intent or Bundle extra as one object.
 */
package com.dalriren.app.entity;

import java.io.Serializable;

/**
 *  物业信箱
 */
public class MailBox implements Serializable {
    private String title;//标题
    private String content;//内容
    private String create_time;//提交时间
    /**
     * Only 01 and 02 are named; nothing here rejects other values or keeps the status in step with
     * the reply fields.
     */
    private String processing_status;//处理状态 01 未回复 02 已回复
    /**
     * reply_content and reply_time stay null until they are set, so a message that has not been
     * answered may have neither.
     */
    private String reply_content;//回复内容
    private String reply_time;//回复时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }
}
