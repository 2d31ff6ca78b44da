package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Needs only the token, unlike IFaceModel.getFaceAudit, which also takes community_id.
 */
public interface IFaceRecordModel extends IModel {
    void getFaceAudit(String t, Callback callback);
}
