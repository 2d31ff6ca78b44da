/*
 * Declares forum post and comment operations, with start and length paging for lists.
 */
package com.dalriren.app.presenter;

import android.support.annotation.Nullable;
import java.util.List;

public interface IForumPresenter {
    void getForum(String customer_code, Integer length, Integer start);

    void getComments(String community_id, Integer length, Integer start);

    /**
     * pictures may be null.
     */
    void insert(String content, String customer_code, String member_uid, @Nullable List<String> pictures);

    void delete(String community_id);

    void insertComment(String community_id, String reply_comment, String member_uid);

    /**
     * Overload that adds comment_id and to_member_uid; the shorter form sends neither.
     */
    void insertComment(String comment_id, String community_id, String reply_comment, String member_uid, String to_member_uid);
}
