/*
 * One announcement: title, content, start and end times, all strings; it is Serializable, so it
 * can go into an Intent or Bundle extra. Fragment1 shows only the first notice of a list, as the
 * title, a full-width colon, then the content.
 */
package com.dalriren.app.entity;

import java.io.Serializable;

/**
 *  公告
 */
public class Notice implements Serializable {
    private String title;//标题
    private String content;//内容
    /**
     * Both times are text; nothing here parses them or checks their order.
     */
    private String start_time;//开始时间
    private String end_time;//结束时间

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
}
