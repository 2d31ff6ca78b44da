/*
 * Lists repair records in a RecyclerView and opens a detail screen for a tapped record. The
 * presenter fills the list on success and posts to the handler. The handler hides the loading
 * dialog and then refreshes the adapter or toasts the error. When the detail screen returns
 * RESULT_OK for request 18, the list is fetched again.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.RepairAdapter;
import com.dalriren.app.entity.Repairs;
import com.dalriren.app.presenter.IRepairPresenter;
import com.dalriren.app.presenter.impl.RepairPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IRepairView;

import java.util.ArrayList;
import java.util.List;

public class RepairActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
	private RepairAdapter adapter;
	@BindView(R.id.recyclerView_repair) RecyclerView rv_repair;
	private Intent mIntent;
	private List<Repairs> mList;
	private IRepairPresenter repairPresenter;
	private static final int SUCCESS = 1;
	private static final int FAILURE = 0;
	/**
	 * Both outcomes close the loading dialog first, whichever message arrives.
	 */
	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			cancelLoadingDialog();
			switch (msg.what) {
			case FAILURE:
				ToastUtil.show(msg.obj.toString());
				break;
			case SUCCESS:
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair);
		initActionBar(this, "报修记录");
		ButterKnife.bind(this);
		mIntent = new Intent(this, RepairInfoActivity.class);
		repairPresenter = new RepairPresenter(iRepairView);
		// mList is passed to the adapter. Success refreshes this list in place rather than
		// replacing it, and then notifyDataSetChanged redraws the rows.
		mList = new ArrayList<>();
		rv_repair.setLayoutManager(new LinearLayoutManager(this));
		rv_repair.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		adapter = new RepairAdapter(mList);
		adapter.bindToRecyclerView(rv_repair);
		adapter.setOnItemClickListener(this);
		showLoadingDialog();
		repairPresenter.getRepair();
	}

	@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Repairs repair = mList.get(position);
		// The record travels as a JSON string, which RepairInfoActivity parses back with
		// JSONParser.toObj.
		mIntent.putExtra("repair", JSONParser.toStr(repair));
		// Request code 18 is the value onActivityResult checks for.
		startActivityForResult(mIntent, 18);
	}

	/**
	 * Field initialisers run when the activity is constructed, before onCreate, so this is already
	 * set when the presenter is created.
	 */
	private IRepairView iRepairView = new IRepairView() {
		@Override public void Success(List<Repairs> list) {
			// Clearing before addAll replaces the old rows, so a reload does not duplicate them.
			mList.clear();
			mList.addAll(list);
			handler.sendEmptyMessage(SUCCESS);
		}

		@Override public void Fail(String errorMsg) {
			MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
		}
	};

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the detail screen reported a confirmed record; a plain back press does
		// nothing.
		if (requestCode == 18 && resultCode == RESULT_OK) {
			repairPresenter.getRepair();
			showLoadingDialog();
		}
	}
}
