/*
 * Lists housekeeping service providers. init binds an adapter to the RecyclerView over an empty
 * mList, and only after that does the presenter start the fetch, so results always have a list and
 * adapter to land in. onSuccess appends to that same list and refreshes the adapter on the UI
 * thread. Tapping a row opens WaiterInfoActivity with the item as the serializable extra "waiter";
 * tapping a child view only shows a toast.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.HouseWaiterAdapter;
import com.dalriren.app.entity.HouseWaiter;
import com.dalriren.app.presenter.IHouseWaiterPresenter;
import com.dalriren.app.presenter.impl.HouseWaiterPresenter;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseWaiterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政服务Activity
 */

public class HouseWaiterActivity extends BaseActivity implements IHouseWaiterView {

    @BindView(R.id.recyclerView_house_waiter)
    RecyclerView rv_house_waiter;

    private IHouseWaiterPresenter presenter;

    private Intent mIntent;
    private HouseWaiterAdapter mAdapter;
    /**
     * The adapter holds this list; it is appended to and never replaced, so notifyDataSetChanged
     * is enough to show new rows.
     */
    private List<HouseWaiter> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_waiter);
        initActionBar(this, "家政服务");
        ButterKnife.bind(this);
        // init must run before the presenter is created, so that mList and mAdapter already exist
        // when results arrive.
        init();
        presenter=new HouseWaiterPresenter(this);
        presenter.getHouseWaiter();
    }


    private void init() {
        // One Intent is reused for every row tap; putExtras writes the "waiter" entry again each
        // time.
        mIntent = new Intent(HouseWaiterActivity.this, WaiterInfoActivity.class);
        mList = new ArrayList<>();
        rv_house_waiter.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HouseWaiterAdapter(R.layout.recycler_item_house_waiter, this, mList);
        // Binding first gives the adapter the RecyclerView that it needs to inflate the empty
        // layout by id.
        mAdapter.bindToRecyclerView(rv_house_waiter);
        mAdapter.setEmptyView(R.layout.listview_empty);
        mAdapter.setOnItemClickListener(listener);
        mAdapter.setOnItemChildClickListener(childClickListener);
    }

    private BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HouseWaiter mHouseWaiter = (HouseWaiter) adapter.getItem(position);
            // A position with no item is ignored.
            if (mHouseWaiter != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("waiter", mHouseWaiter);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            ToastUtil.showShort("功能调试中......");
        }
    };



    @Override
    public void onSuccess(final List<HouseWaiter> list) {
        // Each success adds to the existing rows, so repeated calls make the list longer.
        mList.addAll(list);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onFailure(final String errorMessage) {
        // The toast is posted to the UI thread, as in onSuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(errorMessage);
            }
        });
    }
}
