/*
 * Lets the user pick a delivery address and returns the tapped position as the result. The first
 * list comes as JSON in the "addressList" extra. The action bar button opens AddressActivity. When
 * the user comes back, onRestart reloads the list for the member's account. The reloaded list
 * reaches the view through the handler, which builds a new adapter for it.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.dalriren.app.adapter.MallAddressAdapter;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.address.Address;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.presenter.impl.AddressPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IAddressView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MallChooseAddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

	@BindView(R.id.rv_mall_choose_address) RecyclerView rv_mall_choose_address;
	private List<Address> mList;
	private Member member;

	private MallAddressAdapter mAdapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_choose_address);
		initActionBar(this, "地址选择", "设置地址");
		ButterKnife.bind(this);
		// Kept here for the account that onRestart passes to the presenter.
		member = MyApplication.getApp().getMember();
		rv_mall_choose_address.setLayoutManager(new LinearLayoutManager(this));
		// 获取存放地址的json串
		String str = getIntent().getStringExtra("addressList");
		// Parsed into the Address type through a Gson TypeToken.
		mList = JSONParser.toList(str, new TypeToken<List<Address>>() {});
		mAdapter = new MallAddressAdapter(R.layout.recycler_item_address, mList);
		mAdapter.bindToRecyclerView(rv_mall_choose_address);
		mAdapter.setOnItemClickListener(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the activity comes back into view, for example after AddressActivity, so that
		// newly added addresses appear.
		addressPresenter.getAddress(member.getAccount());
	}

	/**
	 * Set up when the activity is constructed. A what of 0 means the object is the address list.
	 */
	IAddressPresenter addressPresenter = new AddressPresenter(new IAddressView() {

		@Override
		public void onSuccess(int what, Object object) {
			switch (what) {
				// 获取到的地址列表
				case 0:
					mList = (List<Address>) object;
					// Replaces mList first, then hands the view work to the handler.
					mHandler.sendEmptyMessage(0);
					break;
			}
		}

		// Errors are ignored here, so the list on screen stays as it was.
		@Override
		public void onError(String msg) {

		}
	});

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// A new adapter replaces the old one, and the click listener has to be set on
					// it again.
					mAdapter = new MallAddressAdapter(R.layout.recycler_item_address, mList);
					mAdapter.bindToRecyclerView(rv_mall_choose_address);
					mAdapter.setOnItemClickListener(MallChooseAddressActivity.this);
					break;
			}
		}
	};
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent intent = new Intent();
		// The result holds only the row index under "key", not the Address itself.
		intent.putExtra("key", position);
		setResult(RESULT_OK, intent);
		finish();
	}

	//点击设置地址 添加地址
	@OnClick(R.id.custom_actionbar_more)
	public void onAddAddress() {
		Intent intent = new Intent();
		intent.setClass(this, AddressActivity.class);
		startActivity(intent);
	}
}
