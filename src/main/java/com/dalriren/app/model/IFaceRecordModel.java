package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Needs only the uid, unlike IFaceModel.getFaceAudit, which also takes estate_code.
 */
public interface IFaceRecordModel extends IModel {
    void getFaceAudit(String uid, Callback callback);
}
