/*
 * Shows a paged list of forum posts for the current member's customer code. onCreate requests the
 * first page through ForumPresenter, and later pages come from the adapter's load-more callback,
 * which bumps page and asks for the next offset. Presenter results arrive in the IForumView
 * callbacks. These update mList, the list the adapter renders, and post a message so the handler
 * sends the matching adapter notification. Returning with RESULT_OK from the new-post screen
 * resets paging and reloads the first page, which replaces mList.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.ForumAdapter;
import com.dalriren.app.entity.Community;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IForumPresenter;
import com.dalriren.app.presenter.impl.ForumPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IForumView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged forum list: the first page of count items loads in onCreate and further pages are appended
 * through the adapter's load-more.
 */
public class ForumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView_forum)
    RecyclerView rv_forum;
    @BindView(R.id.refresh_forum)
    SwipeRefreshLayout srl_forum;
    /**
     * Message codes for handler; besides these two, 2 marks a short last page and 3 a full page
     * after load-more.
     */
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;

    /**
     * One Intent is reused for both the new-post and comment screens, so its target class is set
     * again before each launch.
     */
    private Intent mIntent;
    /**
     * Decides between appending and replacing in doSuccess, and whether a failure rolls page back;
     * it is set true by onLoadMoreRequested and reset only in onActivityResult.
     */
    private boolean loadingMore;
    /**
     * The server offset is count * page, so with count 20 page 2 starts at offset 40.
     */
    private int page = 0, count = 20;
    private ForumAdapter mAdapter;
    /**
     * The same list instance is given to ForumAdapter, so changing it and then notifying the
     * adapter is how rows appear.
     */
    private List<Community> mList;
    private String code;

    private IForumPresenter forumPresenter = new ForumPresenter(new IForumView() {
        @Override
        public void doSuccess(Object success, int type) {
            if (type == 1) {
                @SuppressWarnings("unchecked") List<Community> list = (List<Community>) success;
                //加载更多时追加数据
                if (loadingMore) {
                    // A page shorter than count means nothing follows it: 7 items for count 20
                    // sends 2 so load-more ends, while exactly 20 sends 3 to allow another
                    // request.
                    if (list.size() != count) {
                        mList.addAll(list);
                        handler.sendEmptyMessage(2);
                    } else {
                        mList.addAll(list);
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    // A result that is not from load-more replaces everything, so a reload after
                    // posting does not duplicate rows.
                    mList.clear();
                    mList.addAll(list);
                    handler.sendEmptyMessage(SUCCESS);
                }
            }
        }

        @Override
        public void doFail(String errorMsg) {
            MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
        }
    });

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread,
     * where the adapter notifications and toasts below run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //请求失败
                case FAILURE:
                    ToastUtil.show(msg.obj.toString());
                    // Stepping page back makes the next load-more ask for the same offset again; a
                    // failed first-page load only shows the toast.
                    if (loadingMore) {
                        page--;
                        mAdapter.loadMoreFail();
                    }
                    break;
                //获取第一页数据成功
                case SUCCESS:
                    mAdapter.notifyDataSetChanged();
                    break;
                //加载更多后没有更多数据了
                case 2:
                    // The range starts at the first row of the page, e.g. page=2 inserts rows from 40
                    // to the end of the list.
                    mAdapter.notifyItemRangeInserted(count * page, mList.size() - count * page);
                    mAdapter.loadMoreEnd();
                    break;
                //获取加载更多数据成功
                case 3:
                    // Full page: with count 20 and page 1, mList grew from 20 to 40 items and rows
                    // 20 to 39 are inserted.
                    mAdapter.notifyItemRangeInserted(count * page, mList.size() - count * page);
                    mAdapter.loadMoreComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        initActionBar(this, "社区论坛", R.mipmap.actionbar_add);
        ButterKnife.bind(this);
        init();

        Member member = MyApplication.getApp().getMember();
        code = member.getCustomer_code();
        // Offset 0 with loadingMore still false, so the result replaces mList.
        forumPresenter.getForum(code, count, 0);
    }


    private void init() {
        mIntent = new Intent();
        mList = new ArrayList<>();
        rv_forum.setLayoutManager(new LinearLayoutManager(this));
        rv_forum.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new ForumAdapter(this, R.layout.recycler_item_forum, mList);
        // Binding to the RecyclerView has to come before disableLoadMoreIfNotFullPage, which reads
        // the adapter's bound RecyclerView.
        mAdapter.bindToRecyclerView(rv_forum);
        mAdapter.isFirstOnly(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnLoadMoreListener(this, rv_forum);
        srl_forum.setOnRefreshListener(this);
    }

    @OnClick(R.id.custom_actionbar_add)
    public void onViewClick() {
        mIntent.setClass(this, ForumInsertActivity.class);
        // Request code 18 is the one onActivityResult checks to reload after a post.
        startActivityForResult(mIntent, 18);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh does not request data; it shows a notice and stops the spinner at once.
        ToastUtil.showShort("暂时没有更多数据...");
        srl_forum.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is incremented before the request, so with count 20 the first load-more asks for
        // offset 20.
        loadingMore = true;
        page++;
        forumPresenter.getForum(code, count, count * page);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mIntent.setClass(this, CommentActivity.class);
        // Position indexes mList directly because mList is the adapter's data list.
        String id = mList.get(position).getId();
        mIntent.putExtra("community_id", id);
        startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 18 && resultCode == RESULT_OK) {
            // ForumInsertActivity returns RESULT_OK after a successful post; resetting page and
            // loadingMore makes doSuccess replace mList with the new first page.
            page = 0;
            loadingMore = false;
            forumPresenter.getForum(code, count, count * page);
        }
    }
}
