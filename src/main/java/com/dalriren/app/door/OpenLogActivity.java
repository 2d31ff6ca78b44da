/*
 * Lists the door-open logs for the token and card number passed in the intent, fetched from
 * DoorPresenter in pages of 50. onCreate asks for offset 0; each load-more request from the
 * adapter increments the page counter n and asks for offset n*50. Callbacks append results to
 * mList, which the adapter shares, and post a code to mHandler, which notifies the adapter of the
 * inserted range and tells it whether another page may follow.
 */
package com.dalriren.app.door;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.OpenLogAdapter;
import com.dalriren.app.entity.DoorLog;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.presenter.impl.DoorPresenter;
import com.dalriren.app.util.ItemAnimator;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorView;

import java.util.ArrayList;
import java.util.List;

public class OpenLogActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView_open_logs)
    RecyclerView rv_log;

    private OpenLogAdapter mAdapter;
    private List<DoorLog> mList;
    private String token;
    private String card_no;

    /**
     * Index of the last requested page; incremented before each load-more request and rolled back
     * if that request fails.
     */
    private int n = 0;
    /**
     * False only for the first request; set on the first load-more and kept, so every later result
     * counts as an appended page.
     */
    private boolean isLoadMore = false;
    private IDoorPresenter presenter = new DoorPresenter(new IDoorView() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int type, Object success) {
            // A full page of exactly 50 means more may follow; fewer means the end. For example,
            // with n=1, 50 rows post code 2 and 20 rows post code 3.
            if (type == 5) {
                List<DoorLog> list = (List<DoorLog>) success;
                if (isLoadMore) {
                    if (list.size() == 50) {
                        mList.addAll(list);
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mList.addAll(list);
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    mList.addAll(list);
                    mHandler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // The error text is posted with code 0 to be shown on the handler's thread.
            MyUtil.sendMyMessages(mHandler, 0, errorMsg);
        }
    });
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what) {
                case 1:
                    mAdapter.notifyDataSetChanged();
                    // A first page shorter than 50, say 30 rows, ends loading at once; exactly 50
                    // keeps load-more active.
                    if (mList.size() != 50) {
                        //全部加载完毕
                        mAdapter.loadMoreEnd();
                    }
                    break;

                case 2:
                    // With n=1 the new rows occupy positions 50 to 99, right after the first page.
                    mAdapter.notifyItemRangeInserted(n * 50, 50);
                    mAdapter.loadMoreComplete();
                    break;

                case 3:
                    // The size of a short last page comes from the list: with n=2 and 120 rows, 20
                    // items are inserted at position 100.
                    mAdapter.notifyItemRangeInserted(n * 50, mList.size() - n * 50);
                    mAdapter.loadMoreEnd();
                    break;

                case 0:
                    // Undoing the increment makes the next load-more request ask for the same
                    // offset again.
                    if (isLoadMore) {
                        n = n - 1;
                    }
                    mAdapter.loadMoreFail();
                    ToastUtil.show(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_log);
        initActionBar(this, "开门记录");
        ButterKnife.bind(this);

        mList = new ArrayList<>();
        rv_log.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OpenLogAdapter(mList);
        mAdapter.bindToRecyclerView(rv_log);
        // With isFirstOnly(false) the item animation plays each time a row appears, not only the
        // first time; the listener set below routes end-of-list requests to onLoadMoreRequested.
        mAdapter.isFirstOnly(false);
        mAdapter.openLoadAnimation(new ItemAnimator());
        mAdapter.setOnLoadMoreListener(this, rv_log);

        token = getIntent().getStringExtra("token");
        card_no = getIntent().getStringExtra("card_no");

        presenter.getLogs(token, card_no, 0, 50);
        showLoadingDialog();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incrementing first makes the offset n*50: the first load-more has n=1 and asks for rows
        // from 50.
        isLoadMore = true;
        n = n + 1;
        presenter.getLogs(token, card_no, n * 50, 50);
    }
}
