/*
 * Lists every comment on a forum post, loads it in pages, and posts new comments or replies.
 * onCreate reads community_id and requests the first page of count items at offset 0.
 * ForumPresenter answers through doSuccess or doFail, which forward to the handler by message
 * code. Type-2 results go to list as the first page or to nList as a further page, depending on
 * loadingMore. Type 3 means a post succeeded; it resets paging and reloads from offset 0. Item
 * taps set REPLY_TYPE, commentId, communityId and toMemberId, and these decide which insertComment
 * overload send calls.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.CommentAdapter;
import com.dalriren.app.entity.Comments;
import com.dalriren.app.presenter.impl.ForumPresenter;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IForumView;

import java.util.List;

public class CommentActivity extends BaseActivity implements IForumView{

    @BindView(R.id.recyclerView_all_comment)
    RecyclerView rv_comments;
    @BindView(R.id.forum_add_comment)
    EditText et_add_content;
    @BindView(R.id.info_forum_send)
    Button btn_send;
    @BindView(R.id.linear_comment)
    LinearLayout ll_comment;

    /**
     * Comes from the intent but is overwritten by each tapped comment or reply, and later page
     * requests use whatever value it holds then.
     */
    private String communityId;
    private ForumPresenter presenter;
    private String commentId;
    /**
     * When true, send posts a reply to commentId addressed to toMemberId; when false, it posts a
     * top-level comment on communityId.
     */
    private boolean REPLY_TYPE;
    private String toMemberId;
    private List<Comments> list;
    private CommentAdapter adapter;
    /**
     * Set true on the first load-more and cleared when a posted comment reloads page 0, so type-2
     * results in between are handled as further pages.
     */
    private boolean loadingMore;
    private String uid;
    private InputMethodManager imm;
    /**
     * Number of load-more requests so far, not counting failed ones; the page offset is
     * count*page, so the third page (page=2) starts at 20.
     */
    private int page=0;
    /**
     * Page size and the full-page test: a page of exactly count items means another page may
     * exist.
     */
    private int count=10;

    private static final int ERROR = 0;
    private static final int SUCCESS_1 = 1;
    private static final int SUCCESS_2 = 2;
    private static final int SUCCESS_3 = 3;
    /**
     * Holds the latest further page until SUCCESS_3 appends it to the adapter.
     */
    private List<Comments> nList;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 显示错误信息
                case ERROR:
                    // Any failed request lands here, including posts, so the send button is
                    // re-enabled. If a load-more was in progress, page is stepped back so the
                    // retry asks for the same offset again.
                    ToastUtil.show(msg.obj.toString());
                    btn_send.setEnabled(true);
                    if (loadingMore && adapter.isLoading()) {
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
                case SUCCESS_1:
                    // An empty first page shows the empty view and returns early, so load-more and
                    // the click listeners are never installed.
                    if (list.size() == 0){
                        adapter.setEmptyView(R.layout.listview_empty);
                        break;
                    }
                    adapter.setNewData(list);
                    if (list.size() ==count) {
                        loadMore();
                    }
                    // Tap handlers exist only after a non-empty first page arrives, so replies are
                    // impossible until then.
                    setOnClicks();
                    break;
                case SUCCESS_2:
                    et_add_content.setText("");
                    et_add_content.setHint("我也说两句");
                    REPLY_TYPE = false;
                    btn_send.setEnabled(true);
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SUCCESS_3:
                    adapter.loadMoreComplete();
                    // Appends the page. A full page installs load-more again; a short page, for
                    // example 7 of 10, ends loading.
                    adapter.addData(nList);
                    if (nList.size() == count) {
                        loadMore();
                    }else adapter.loadMoreEnd();
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_info);
        initActionBar(this,"全部评论");
        ButterKnife.bind(this);
        presenter = new ForumPresenter(this);
        initData();
        Intent intent = getIntent();
        if (intent != null){
            communityId = intent.getStringExtra("community_id");
            presenter.getComments(communityId,count,0);
        }
    }

    private void initData() {
        // Sender id passed to both insertComment overloads.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        setEditTextInput(et_add_content);
        rv_comments.setLayoutManager( new LinearLayoutManager(this));
        rv_comments.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Starts with no data; rows arrive through setNewData in SUCCESS_1.
        adapter = new CommentAdapter(this, R.layout.recyclerview_forum_comment_1,null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(false);
        adapter.bindToRecyclerView(rv_comments);
        adapter.disableLoadMoreIfNotFullPage();
    }

    private void setEditTextInput(EditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘的动作键不带按键事件
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Consumes a hardware Enter key event so its default action does not run;
                    // soft-keyboard actions have no event and fall through to false.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.info_forum_send)
    public void send() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String content = et_add_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtil.show("内容不能为空");
            return;
        }
        // REPLY_TYPE becomes true once a comment or reply is tapped and is not reset here. The
        // button stays disabled until the success or error message re-enables it.
        if (REPLY_TYPE) { // 针对评论的回复
            presenter.insertComment(commentId, communityId, content, uid, toMemberId);
            btn_send.setEnabled(false);
        }else {//针对帖子的回复
            presenter.insertComment(communityId, content, uid);
            btn_send.setEnabled(false);
        }
    }

    @Override
    public void doFail(String errorMsg) {
        MyUtil.sendMyMessages(handler, ERROR,errorMsg);
    }

    @Override
    public void doSuccess(Object success, int type) {
        switch (type) {
            // 获取论坛评论信息
            case 2:
                // The same result type serves both loads, so this flag alone decides whether the
                // data replaces the list or is appended.
                if (loadingMore){
                    nList = (List<Comments>) success;
                    MyUtil.sendMyMessages(handler, SUCCESS_3, null);
                }else {
                    list = (List<Comments>) success;
                    MyUtil.sendMyMessages(handler, SUCCESS_1, null);
                }
                break;
            // 回复
            case 3:
                // The toast text travels as the message object and is shown by SUCCESS_2.
                MyUtil.sendMyMessages(handler, SUCCESS_2, "评论成功");
                // After posting, comments are requested again from offset 0 and replace the list.
                loadingMore = false;
                page = 0;
                presenter.getComments(communityId,count,0);
                break;

        }
    }

    //加载更多
    private void loadMore() {
        // Each call replaces the listener on the adapter. page rises before the request, so the
        // first load-more asks for offset 10 and the second for 20.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadingMore=true;
                presenter.getComments(communityId,count,count*page);
                LogUtil.E("第"+page+"次load.........");
            }
        },rv_comments);
    }

    private void setOnClicks() {
        //点击评论
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                ll_comment.setVisibility(View.VISIBLE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                REPLY_TYPE = true;
                et_add_content.setFocusable(true);
                // If getItem returns null, the hint and target ids keep their earlier values while
                // REPLY_TYPE is still set to true.
                Comments comments = (Comments) ad.getItem(position);
                if (comments != null){
                    et_add_content.setHint("回复"+comments.getMember_nick_name());
                    commentId = comments.getId();
                    // This also changes the community used by later page requests, as noted on the
                    // field.
                    communityId = comments.getCommunity_id();
                    toMemberId = comments.getMember_uid();
                }
            }
        });
        //点击回复
        adapter.setOnCommentAdapterListener(new CommentAdapter.OnCommentAdapterListener() {
            @Override
            public void onMoreClick(Comments.CommunityComments.Rows rows) {
                // Replying to a reply targets its parent comment and the reply's author, the
                // member the hint names.
                commentId = rows.getComment_id();
                communityId = rows.getCommunity_id();
                toMemberId = rows.getMember_uid();
                et_add_content.setFocusable(true);
                et_add_content.setHint("回复"+rows.getMember_nick_name());
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                REPLY_TYPE = true;
            }
        });
    }
}
