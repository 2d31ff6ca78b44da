/*
 * Uploads a list of files and deletes a stored file through FileModel, reporting each outcome to
 * the view. Both methods hand the model an OkHttp Callback, read the JSON reply once and check its
 * integer "code", where 0 means success. On success, upload passes the server's "filePath" to
 * onSuccess. Delete passes null to both onSuccess and onFailure, so the view gets neither a path
 * nor a message from it.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IFileModel;
import com.dalriren.app.model.impl.FileModel;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.view.IFileView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePresenter implements IFilePresenter {

    private IFileView view;
    private IFileModel model;

    public FilePresenter(IFileView view) {
        this.view = view;
        model = new FileModel();
    }

    @Override
    public void upload(String filePath, List<File> files) {
        model.upload(filePath, files, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport error, a non-zero code and an unparsable reply all show this same
                // upload-failure text.
                view.onFailure("图片上传失败");
            }

            // A reply needs an integer "code"; on 0 it must also carry "filePath", or the
            // view is told the upload failed.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        // A code of 0 without a "filePath" throws here and lands in the catch, so
                        // the view hears of a failure.
                        view.onSuccess(json.getString("filePath"));
                    } else {
                        view.onFailure("图片上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("图片上传失败");
                }
            }
        });
    }

    @Override
    public void delete(String filename) {
        model.delete(filename, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only this delete outcome carries a message; the other two pass null.
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // null stands for "no payload", so the view must accept null in both
                        // callbacks.
                        view.onSuccess(null);
                    } else {
                        view.onFailure(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure(null);
                }
            }
        });
    }
}
