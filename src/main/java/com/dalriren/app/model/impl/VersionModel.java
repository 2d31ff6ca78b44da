/*
 * Checks the server for a newer app build and downloads the install package. checkVersion posts an
 * empty form to the update endpoint, compares the returned version with the installed one through
 * isNewer, and hands the AsyncCallback either the package URL or an up-to-date message.
 * downloadApk streams a URL into a file on an OkHttp background call, reporting progress after
 * each buffer, then success or failure.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IVersionModel;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class VersionModel implements IVersionModel {

    /**
     * 服务器版本比当前版本新时返回安装包地址，否则 onError
     */
    @Override
    public void checkVersion(final IModel.AsyncCallback callback) {
        OkHttpUtil.getUtil().doPost(new HashMap<String, String>(), MyURL.UPDATE_VERSION, new UserModel.Reply(callback) {
            @Override
            void onOk(JSONObject json) throws JSONException {
                // The reply's data object must carry both version and url; a missing key throws
                // JSONException out of onOk.
                JSONObject data = json.getJSONObject("data");
                if (isNewer(data.getString("version"), MyUtil.getPackVersion())) {
                    callback.onSuccess(data.getString("url"));
                } else {
                    callback.onError("当前版本已经是最新版");
                }
            }
        });
    }

    /**
     * 逐段比较版本号，如 1.10 比 1.9 新
     */
    private static boolean isNewer(String version, String current) {
        // split takes a regex, so the dot is escaped. Missing segments count as 0, so 1.2 against
        // 1.2.0 is equal and gives false, and 2.0.1 against 2.0 gives true at the third segment (1
        // > 0). A non-numeric segment makes Integer.parseInt throw NumberFormatException.
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * 下载安装包到 file，边下载边回报进度
     */
    @Override
    public void downloadApk(String url, final File file, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs these callbacks on an OkHttp worker thread, so DownloadCallback is not
        // called on the main thread.
        OkHttpUtil.getUtil().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure();
                    return;
                }
                // contentLength is -1 when the server sends no length, and onProgress then
                // receives -1 as total.
                long total = response.body().contentLength();
                long sum = 0;
                byte[] buf = new byte[8192];
                // Both streams are closed before onSuccess or the failure path runs; an existing
                // file at this path is overwritten.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // Called once per read, with at most 8192 bytes added to sum each time.
                        callback.onProgress(total, sum);
                    }
                } catch (IOException e) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess();
            }
        });
    }
}
