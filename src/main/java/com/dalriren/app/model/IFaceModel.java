package com.dalriren.app.model;

import okhttp3.Callback;

/**
 * Face operations use int ids. The audit, visitor and payment calls use String ids.
 */
public interface IFaceModel extends IModel {
    void getFace(String token, int from, Callback callback);

    void delFace(String token, int faceId, int startPage, Callback callback);

    void addFace(String token, int type, int id, String faceName, Callback callback);

    void getFaceAudit(String t, String community_id, Callback callback);

    void getFaceAuditRecord(String t, String id, String community_id, Callback callback);

    /**
     * insert takes community_id and owner_id. update takes the record id in their place.
     */
    void insert(String t, String name, String community_id, String card, String phone, String pic, String remark, String owner_id, Callback callback);

    void update(String t, String name, String id, String card, String phone, String pic, String remark, Callback callback);

    void getFacePay(String t, String id, String status, String pageno, Callback callback);

    /**
     * Amounts and the trade number are passed as Strings.
     */
    void pay(String t, String visitor_id, String payment, String total_amount, String trade_no, Callback callback);
}
