package com.dalriren.app.model;

import android.support.annotation.Nullable;

import java.util.List;

import okhttp3.Callback;

public interface IForumModel extends IModel {
    /**
     * limit and offset are boxed Integers, so null can be passed. The result comes through
     * AsyncCallback, not an OkHttp Callback.
     */
    void getForum(String customerCode, Integer limit, Integer offset, final AsyncCallback callback);

    /**
     * list may be null.
     */
    void insert(String context, String customer_code, String member_uid, @Nullable List<String> list, Callback callback);

    void delete(String id, Callback callback);

    void getComments(String communityId, Integer limit, Integer offset, final AsyncCallback callback);

    void insertComment(String community_id, String reply_comment, String member_uid, final AsyncCallback callback);

    /**
     * This overload adds comment_id and to_member_uid to the four-argument form.
     */
    void insertComment(String comment_id, String community_id, String reply_comment, String member_uid, String to_member_uid, final AsyncCallback callback);
}
