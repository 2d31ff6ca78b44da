/*
 * Drives the forum: it lists posts and comments, creates and deletes posts, and adds comments, all
 * through one ForumModel. Every result reaches the view either through doSuccess with a type
 * constant naming the request, or through doFail with a message. The list and comment calls use
 * the model's AsyncCallback and pass its success object on unchanged. Insert and delete take a raw
 * OkHttp Callback and check the reply's integer "code" here, where 0 means success.
 */
package com.dalriren.app.presenter.impl;

import android.support.annotation.Nullable;

import com.dalriren.app.model.IForumModel;
import com.dalriren.app.model.IModel;
import com.dalriren.app.model.impl.ForumModel;
import com.dalriren.app.presenter.IForumPresenter;
import com.dalriren.app.view.IForumView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumPresenter implements IForumPresenter {

    /**
     * Tags passed with doSuccess: 1 is the post list, 2 the comments, 3 a new comment from either
     * insertComment overload, and 4 a new post. Delete reports with 0, which is outside this set.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    private IForumView view;
    private IForumModel model;

    public ForumPresenter(IForumView view) {
        this.view = view;
        model = new ForumModel();
    }

    @Override
    public void getForum(String customer_code, Integer length, Integer start) {
        model.getForum(customer_code, length, start, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.doSuccess(success, TYPE_1);
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }

    @Override
    public void getComments(String community_id, Integer length, Integer start) {
        model.getComments(community_id, length, start, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.doSuccess(success, TYPE_2);
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }

    @Override
    public void insert(String content, String customer_code, String member_uid, @Nullable List<String> pictures) {
        model.insert(content, customer_code, member_uid, pictures, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures use a different message from a non-zero code or an unparsable
                // body, which share one.
                view.doFail("网络连接失败......请稍后重试");
            }

            // A reply without an integer "code" is logged and reported through doFail.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // The view gets true rather than the created post, because the reply is
                        // only checked for code 0.
                        view.doSuccess(true, TYPE_4);
                    } else {
                        view.doFail("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.doFail("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void delete(String community_id) {
        model.delete(community_id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.doFail("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // Type 0 matches none of the TYPE_ constants, so the view must handle it
                        // on its own.
                        view.doSuccess(true, 0);
                    } else {
                        view.doFail("服务器繁忙.请稍后重试......");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.doFail("服务器繁忙.请稍后重试......");
                }
            }
        });
    }

    @Override
    public void insertComment(String community_id, String reply_comment, String member_uid) {
        model.insertComment(community_id, reply_comment, member_uid, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.doSuccess(success, TYPE_3);
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }

    /**
     * This overload also forwards comment_id and to_member_uid, but it reports with the same
     * TYPE_3 as the shorter one. The view therefore cannot tell which overload ran.
     */
    @Override
    public void insertComment(String comment_id, String community_id, String reply_comment, String member_uid, String to_member_uid) {
        model.insertComment(comment_id, community_id, reply_comment, member_uid, to_member_uid, new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.doSuccess(success, TYPE_3);
            }

            @Override
            public void onError(Object error) {
                view.doFail(error.toString());
            }
        });
    }
}
