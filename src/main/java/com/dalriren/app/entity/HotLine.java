/*
 * One service hotline entry: a title, and the phone number stored in content, both plain strings
 * with getters and setters.
 */
package com.dalriren.app.entity;

/**
 *  服务热线
 */
public class HotLine {
    private String title;//标题
    private String content;//电话号码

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
}
