/*
 * One cell in a picture list: either an image with its path or, when type is 2, the add button.
 */
package com.dalriren.app.entity;

/**
 *  图片
 */
public class MyPicture {
    /**
     * Only 1 and 2 are named; the constructor takes a path for either type, and nothing stops it
     * being null.
     */
    private int type;//类型 1 图片 2 添加按钮
    private String path;//图片路径

    public MyPicture(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
