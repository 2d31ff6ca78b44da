/*
 * Holds one community post: the author's avatar and nickname, time, text, comment count, up to six
 * picture slots and a flag for whether pictures exist. Pictures sit in six fixed fields rather
 * than a list, so code that shows them must read pic1 through pic6 one by one and skip the empty
 * ones.
 */
package com.dalriren.app.entity;

/**
 *  社区帖子
 */
public class Community {
    private String id;//帖子ID
    private String member_head_portrait;//发帖人头像
    private String member_nick_name;//发帖人昵称
    private String create_time;//发帖时间
    private String context;//帖子内容
    /**
     * The comment count is text, so parse it before doing arithmetic.
     */
    private String count;//评论数
    /**
     * The six slots are a hard limit on pictures per post. A seventh picture has nowhere to go in
     * this class.
     */
    private String pic1;//图片1
    private String pic2;//图片2
    private String pic3;//图片3
    private String pic4;//图片4
    private String pic5;//图片5
    private String pic6;//图片6
    /**
     * The flag is separate from the picture fields and defaults to false. Nothing in this class
     * keeps it consistent with pic1 to pic6, so whoever fills the object must set it.
     */
    private boolean isShow;//是否有图片

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_head_portrait() {
        return member_head_portrait;
    }

    public void setMember_head_portrait(String member_head_portrait) {
        this.member_head_portrait = member_head_portrait;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public void setMember_nick_name(String member_nick_name) {
        this.member_nick_name = member_nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public String getPic6() {
        return pic6;
    }

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }

    /**
     * By JavaBeans naming, isShow() and setShow() describe a property called "show", while the
     * field is named isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
