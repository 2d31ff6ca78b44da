package com.fenlanor.mclient.account;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Told once when a file sent by QiNiuUploader is stored (or refused): its key, the upload's result and the
 * storage's JSON reply.
 */
public interface UploadCallback {
    void onComplete(String key, ResponseInfo info, JSONObject response);
}
