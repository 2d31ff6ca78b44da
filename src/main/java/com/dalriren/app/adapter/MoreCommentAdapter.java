/*
 * Binds each reply under a comment into one text line plus its creation time.
 */
package com.dalriren.app.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Comments;

import java.util.List;

/**
 * 评论下的回复：“昵称 回复 昵称: 内容”
 */
public class MoreCommentAdapter extends BaseQuickAdapter<Comments.CommunityComments.Rows, BaseViewHolder> {

    public MoreCommentAdapter(@LayoutRes int layoutResId, List<Comments.CommunityComments.Rows> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments.CommunityComments.Rows item) {
        // For example, a reply from A to B saying hi shows as "A 回复 B: hi". A null field appears
        // as the text "null" through string concatenation.
        helper.setText(R.id.forum_comment_content_2,
                item.getMember_nick_name() + " 回复 " + item.getTo_member_nick_name() + ": " + item.getReply_comment());
        helper.setText(R.id.forum_comment_time_2, item.getCreate_time());
    }
}
