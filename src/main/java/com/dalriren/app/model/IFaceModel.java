/*
 * Face calls that return nothing and hand their results to an OkHttp Callback. getFace, delFace
 * and addFace take an access_token and an int emp_id, while the others take a uid. Amounts such as
 * face_money and payAmount are passed as Strings.
 */
package com.dalriren.app.model;

import okhttp3.Callback;

public interface IFaceModel extends IModel {
    void getFace(String access_token, int emp_id, Callback callback);

    void delFace(String access_token, int emp_id, int index, Callback callback);

    void addFace(String access_token, int emp_id, int index, String face_image, Callback callback);

    void getFaceAudit(String uid, String estate_code, Callback callback);

    void getFaceAuditRecord(String uid, String faceAuditCode, String estateCode, Callback callback);

    /**
     * insert takes estate_code, which update leaves out.
     */
    void insert(String uid, String code, String type, String name, String id_card, String pic, String face_money, String estate_code, Callback callback);

    void update(String uid, String code, String type, String name, String ic_card, String pic, String face_money, Callback callback);

    void getFacePay(String uid, String payAmount, String productName, String code, Callback callback);

    /**
     * Takes customer_code in addition to what getFacePay takes, and names the amount pay_amount.
     */
    void pay(String uid, String pay_amount, String name, String code, String customer_code, Callback callback);
}
