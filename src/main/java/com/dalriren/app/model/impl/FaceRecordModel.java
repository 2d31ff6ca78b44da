/*
 * Requests the current user's face audit data with a signed form post, and passes the raw response
 * to the caller's Callback. It uses the same endpoint as FaceModel.getFaceAudit but sends no
 * estate_code.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.model.IFaceRecordModel;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 人脸识别记录实现类
 */
public class FaceRecordModel implements IFaceRecordModel {
    @Override
    public void getFaceAudit(String uid, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", MyUtil.getSignAsMD5("/api/face/v1/view/getFaceAudit"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // uid serves as both the signing uid and the member_uid being queried.
        map.put("member_uid", uid);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/face/v1/view/getFaceAudit", callback);
    }
}
