/*
 * Fetches one member's face audit record through the model and hands the result to the view. The
 * presenter builds its own FaceRecordModel and passes the member id through. It then turns the
 * OkHttp reply into either onSuccess with a numeric kind and the parsed Audit, or onFailure with a
 * fixed message.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.door.Audit;
import com.dalriren.app.model.IFaceRecordModel;
import com.dalriren.app.model.impl.FaceRecordModel;
import com.dalriren.app.presenter.IFaceRecordPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IFaceRecordView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecordPresenter implements IFaceRecordPresenter {
    private IFaceRecordView mView;
    private IFaceRecordModel mModel;

    public FaceRecordPresenter(IFaceRecordView view) {
        mView = view;
        mModel = new FaceRecordModel();
    }

    @Override
    public void getFaceAudit(String memberUid) {
        mModel.getFaceAudit(memberUid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport error skips parsing entirely and uses its own message, different
                // from the one for a bad or rejected reply.
                mView.onFailure("网络连接失败......请稍后重试");
            }

            // The body is read once with string(), which consumes it. A reply lacking an integer
            // "code" or a parsable "data" ends in the catch, which reports a failure to the view.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    // A code other than 0 sends the same message as the catch below, without
                    // reading "data".
                    if (result.getInt("code") == 0) {
                        // "data" holds the Audit as a JSON string, which JSONParser.toObj
                        // converts.
                        Audit audit = JSONParser.toObj(result.getString("data"), Audit.class);
                        // Type "00" reaches the view as kind 1 and "01" as kind 2; any other type
                        // leads to neither onSuccess nor onFailure.
                        if (audit.getType().equals("00")) {
                            mView.onSuccess(1, audit);
                        } else if (audit.getType().equals("01")) {
                            mView.onSuccess(2, audit);
                        }
                    } else {
                        mView.onFailure("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.onFailure("服务器繁忙.请稍后重试......");
                }
            }
        });
    }
}
