/*
 * Holds one fingerprint entry for a door lock as an id, a fingerprint number and a display name.
 * The presenter returns lists of these to views through onFingerPrint.
 */
package com.dalriren.app.doorlock;

/**
 *  指纹
 */
public class FingerPrint {
    /**
     * A primitive int, so it reads 0 when the source data leaves it out.
     */
    private int fingerprintId;//指纹ID
    private String fingerprintNumber;//指纹号
    private String fingerprintName;//指纹名称

    public int getFingerprintId() {
        return fingerprintId;
    }

    public void setFingerprintId(int fingerprintId) {
        this.fingerprintId = fingerprintId;
    }

    public String getFingerprintNumber() {
        return fingerprintNumber;
    }

    public void setFingerprintNumber(String fingerprintNumber) {
        this.fingerprintNumber = fingerprintNumber;
    }

    public String getFingerprintName() {
        return fingerprintName;
    }

    public void setFingerprintName(String fingerprintName) {
        this.fingerprintName = fingerprintName;
    }
}
