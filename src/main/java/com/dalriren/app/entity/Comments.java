/*
 * Holds one post comment together with a page of its replies. Each comment carries display labels,
 * ids linking it to the post, its parent comment, its author and the member it answers, plus text
 * and time. The nested CommunityComments holds a total and a list of Rows. Rows extends Comments,
 * so every reply has the same fields as a top-level comment, including its own nested reply
 * holder.
 */
package com.dalriren.app.entity;

import java.util.List;

/**
 *  帖子评论
 */
public class Comments {
    private String status_show;//状态
    private String type_show;//类型
    private String id;//评论ID
    /**
     * For a reply this links back to the comment it belongs to. For a top-level comment it may be
     * empty.
     */
    private String comment_id;//所属评论ID
    private String community_id;//帖子ID
    private String reply_comment;//评论内容
    private String member_uid;//评论人ID
    /**
     * The replied-to member's uid and nickname are filled only when the comment answers a specific
     * member. Views should check them before building an "A reply to B" label.
     */
    private String to_member_uid;//被回复人ID
    private String create_time;//评论时间
    private String remark;//备注
    private String member_nick_name;//评论人昵称
    private String to_member_nick_name;//被回复人昵称
    private String member_head_portrait;//评论人头像
    /**
     * The reply count is a String and must be parsed before any numeric comparison. It may differ
     * from the number of rows actually loaded into rowsList.
     */
    private String count;//回复数
    /**
     * This stays null until it is set, so code that reads replies must check it and its list
     * before iterating.
     */
    private CommunityComments communityComments;//评论的回复

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getType_show() {
        return type_show;
    }

    public void setType_show(String type_show) {
        this.type_show = type_show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getReply_comment() {
        return reply_comment;
    }

    public void setReply_comment(String reply_comment) {
        this.reply_comment = reply_comment;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getTo_member_uid() {
        return to_member_uid;
    }

    public void setTo_member_uid(String to_member_uid) {
        this.to_member_uid = to_member_uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public void setMember_nick_name(String member_nick_name) {
        this.member_nick_name = member_nick_name;
    }

    public String getTo_member_nick_name() {
        return to_member_nick_name;
    }

    public void setTo_member_nick_name(String to_member_nick_name) {
        this.to_member_nick_name = to_member_nick_name;
    }

    public String getMember_head_portrait() {
        return member_head_portrait;
    }

    public void setMember_head_portrait(String member_head_portrait) {
        this.member_head_portrait = member_head_portrait;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public CommunityComments getCommunityComments() {
        return communityComments;
    }

    public void setCommunityComments(CommunityComments communityComments) {
        this.communityComments = communityComments;
    }

    /**
     *  评论的回复列表
     */
    public static class CommunityComments {
        /**
         * The total is text and counts all replies. rowsList holds only the replies delivered in
         * this response.
         */
        private String total;//回复总数
        /**
         * Each element is a full Comments object through Rows, so a reply can itself carry a
         * nested communityComments.
         */
        private List<Rows> rowsList;//回复列表

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<Rows> getRowsList() {
            return rowsList;
        }

        public void setRowsList(List<Rows> rowsList) {
            this.rowsList = rowsList;
        }

        /**
         *  一条回复
         */
        public static class Rows extends Comments {
        }
    }
}
