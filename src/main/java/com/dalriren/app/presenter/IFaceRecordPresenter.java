/*
 * Declares a single lookup of face audit records for a member uid.
 */
package com.dalriren.app.presenter;

public interface IFaceRecordPresenter {
    void getFaceAudit(String memberUid);
}
