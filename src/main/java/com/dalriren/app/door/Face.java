/*
 * Holds one face entry as a person id, a position index and a picture URL, with plain getters and
 * setters. The int fields read 0 until they are set.
 */
package com.dalriren.app.door;

/**
 *  人脸
 */
public class Face {
    private int emp_id;//人员ID
    private int index;//人脸序号
    private String face_url;//人脸图片

    public int getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(int emp_id) {
        this.emp_id = emp_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }
}
