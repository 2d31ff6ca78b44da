package com.fenlanor.mclient.util;

import com.dalriren.app.util.OkHttpUtil;
import com.fenlanor.mclient.account.UploadCallback;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * Sends a file to the Qiniu file store with an upload token from the cloud (the served Qiniu SDK). When the
 * app.server setting is there, uploads go to that host, like every other request of the app.
 */
public class QiNiuUploader {
    private static QiNiuUploader instance;
    private final UploadManager uploadManager;

    private QiNiuUploader() {
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{"upload.qiniup.com"}))
                .useHttps(true)
                .urlConverter(new UrlConverter() {
                    @Override
                    public String convert(String url) {
                        return OkHttpUtil.toServer(url);
                    }
                })
                .build());
    }

    public static synchronized QiNiuUploader getInstance() {
        if (instance == null) {
            instance = new QiNiuUploader();
        }
        return instance;
    }

    public void upload(String path, String key, String token, final UploadCallback callback) {
        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                callback.onComplete(key, info, response);
            }
        }, null);
    }
}
