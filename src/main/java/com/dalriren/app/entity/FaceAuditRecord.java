/*
 * One face-audit record: a description with start and end times, all kept as strings with getters
 * and setters and no logic.
 */
package com.dalriren.app.entity;

/**
 *  人脸审核记录
 */
public class FaceAuditRecord {
    private String faceAudit_describe;//审核描述
    /**
     * Both times are text; nothing here parses them or checks that end_time falls after
     * create_time.
     */
    private String create_time;//开始时间
    private String end_time;//结束时间

    public String getFaceAudit_describe() {
        return faceAudit_describe;
    }

    public void setFaceAudit_describe(String faceAudit_describe) {
        this.faceAudit_describe = faceAudit_describe;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
