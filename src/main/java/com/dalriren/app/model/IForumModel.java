package com.dalriren.app.model;

import android.support.annotation.Nullable;

import java.util.List;

import okhttp3.Callback;

public interface IForumModel extends IModel {
    /**
     * landlord_id and c are boxed Integers, so null can be passed. The result comes through
     * AsyncCallback, not an OkHttp Callback.
     */
    void getForum(String t, Integer landlord_id, Integer c, final AsyncCallback callback);

    /**
     * pics may be null.
     */
    void insert(String t, String title, String content, @Nullable List<String> pics, Callback callback);

    void delete(String forum_id, Callback callback);

    void getComments(String t, Integer forum_id, Integer c, final AsyncCallback callback);

    void insertComment(String t, String forum_id, String content, final AsyncCallback callback);

    /**
     * This overload adds comments_id and reply_id to the four-argument form.
     */
    void insertComment(String t, String forum_id, String comments_id, String reply_id, String content, final AsyncCallback callback);
}
