/*
 * Uploads files and deletes stored files through signed form posts. Each post uses the uid read
 * when the model was built, and the raw response goes to the caller's Callback.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyApplication;
import com.dalriren.app.model.IFileModel;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;

/**
 * 文件操作的model实现类
 */
public class FileModel implements IFileModel {

    /**
     * Captured once in the constructor; a model built before the login value changes keeps the old
     * uid.
     */
    private String uid;

    public FileModel() {
        // The "login_status_5" entry must exist when the model is constructed, since toString is
        // called on it directly.
        uid = MyApplication.getApp().getData("login_status_5").toString();
    }

    @Override
    public void upload(String filePath, List<File> files, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The signed path "/file/upload" has to match the URL path used below.
        map.put("sign", MyUtil.getSignAsMD5("/file/upload"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("filePath", filePath);
        // Uses upLoad instead of doPost, so the files are sent together with the form fields.
        OkHttpUtil.getUtil().upLoad(map, files, "https://203.0.113.10:8080/file/upload", callback);
    }

    @Override
    public void delete(String path, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", MyUtil.getSignAsMD5("/file/delete"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("filePath", path);
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/file/delete", callback);
    }
}
