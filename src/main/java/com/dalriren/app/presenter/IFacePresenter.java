/*
 * Declares face-entry operations: audit records, inserting and updating entries, payment, and
 * per-index face images for an xm_id.
 */
package com.dalriren.app.presenter;

public interface IFacePresenter {
    void getFaceAudit(String uid, String estate_code);

    void insert(String uid, String code, String type, String name, String id_card, String pic, String face_money, String estate_code);

    void update(String uid, String code, String type, String name, String id_card, String pic, String face_money);

    void pay(String uid, String money, String name, String code, String customer_code);

    void getFace(String token, int xm_id);

    /**
     * index selects the face slot for an xm_id in both addFace and delFace.
     */
    void addFace(String token, int xm_id, int index, String face_image);

    void delFace(String token, int xm_id, int index);

    void getFacePay(String uid, String payAmount, String productName, String code);

    void getFaceAuditRecord(String uid, String faceAuditCode, String estateCode);
}
