/*
 * Renders a top-level comment with its author's portrait, then builds a nested list of its replies
 * inside the same row using MoreCommentAdapter. A tap on a reply is passed to the
 * OnCommentAdapterListener set through setOnCommentAdapterListener, which must be set before any
 * reply can be tapped. The recyclerView, adapter and rows fields are overwritten on every bind, so
 * they hold only the objects of the row bound most recently.
 */
package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Comments;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comments, BaseViewHolder> {

    private RecyclerView recyclerView;
    private MoreCommentAdapter adapter;
    private List<Comments.CommunityComments.Rows> rows;

    private Activity activity;

    private OnCommentAdapterListener listener;

    public void setOnCommentAdapterListener(OnCommentAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the reply row that was tapped in any comment's nested list.
     */
    public interface OnCommentAdapterListener {
        void onMoreClick(Comments.CommunityComments.Rows row);
    }

    public CommentAdapter(Activity activity, @LayoutRes int layoutResId, List<Comments> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments item) {
        //处理评论头
        helper.setText(R.id.forum_comment_nickname_1, item.getMember_nick_name());
        helper.setText(R.id.forum_comment_time_1, item.getCreate_time());
        helper.setText(R.id.forum_comment_content_1, item.getReply_comment());
        //Glide加载图像
        Glide.with(activity)
                .asBitmap()
                .load("https://203.0.113.10:8080/file/download?filePath=" + item.getMember_head_portrait())
                .into((ImageView) helper.getView(R.id.forum_comment_portrait_1));

        //处理回复
        recyclerView = helper.getView(R.id.recyclerView_more_comment);
        // A new layout manager and a new MoreCommentAdapter are made on each bind, replacing
        // whatever a recycled view held, so one comment's replies never show under another.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Comments.CommunityComments communityComments = item.getCommunityComments();
        // Replies come from the item's CommunityComments, which must be non-null here.
        rows = communityComments.getRowsList();
        adapter = new MoreCommentAdapter(R.layout.recyclerview_forum_comment_2, rows);
        //添加动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter is the nested reply adapter and shadows the field, so
                // position indexes this comment's reply list.
                Comments.CommunityComments.Rows rows = (Comments.CommunityComments.Rows) adapter.getItem(position);
                listener.onMoreClick(rows);
            }
        });
    }

}
