/*
 * Lists the member's delivery addresses and opens ADDAddressActivity to add one, or to edit the
 * one tapped. A long press remembers the address and asks for confirmation before deleting it.
 * Presenter results change mList, the same list the adapter shows, and mHandler then hides the
 * loading dialog and refreshes the adapter. Returning from the editor with result 0x000f reloads
 * the list.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.AddressAdapter;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.address.Address;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.presenter.impl.AddressPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IAddressView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
		BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {

	@BindView(R.id.rv_address)
	RecyclerView rv_address;

	/**
	 * Created in onCreate and handed to the adapter, so it is only cleared and refilled, never
	 * reassigned, to keep the adapter showing it.
	 */
	private List<Address> mList;

	private Member member;

	/**
	 * Address last tapped or long-pressed; both the edit intent and the delete request take it.
	 */
	private Address mAddress;

	/**
	 * Reused for every edit, with its extras overwritten on each tap.
	 */
	private Intent mIntent;

	private AddressAdapter mAdapter;

	private IAddressPresenter addressPresenter = new AddressPresenter(new IAddressView() {
		
		@Override
		public void onError(String msg) {
			MyUtil.sendMyMessages(mHandler, -1, msg);
			

		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int i, Object obj) {
			
			switch (i) {
			
			case 0:
				List<Address> mList1 = (List<Address>) obj;
				
				// The same list instance is refilled so that the adapter, which holds it, sees the
				// new rows.
				mList.clear();
				mList.addAll(mList1);
				mHandler.sendEmptyMessage(0);
				break;
			case -1:
				// A finished delete removes the remembered address from the local list instead of
				// reloading.
				mList.remove(mAddress);
				mHandler.sendEmptyMessage(0);
				break;

			default:
				break;
			}
		}
	});

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message hides the loading dialog, whether it reports rows or an error.
			cancelLoadingDialog();

			switch (msg.what) {
			case -1:
				ToastUtil.showShort(msg.obj.toString());
				break;
			case 0:
				mAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initActionBar(this, "我的收货地址");
		ButterKnife.bind(this);
		mIntent =new Intent();
		mIntent.setClass(this, ADDAddressActivity.class);
		rv_address.setLayoutManager(new LinearLayoutManager(this));
		mList = new ArrayList<>();
		mAdapter = new AddressAdapter(mList);
		mAdapter.bindToRecyclerView(rv_address);
		View view = View.inflate(this, R.layout.recycler_null, null);
		TextView textView = ((TextView)view.findViewById(R.id.item_tv_null_name));
		textView.setText("您暂未添加任何收货地址");
		mAdapter.setEmptyView(view);
		
		mAdapter.setOnItemClickListener(this);
		mAdapter.setOnItemLongClickListener(this);

		member = MyApplication.getApp().getMember();

		if (member != null) {
			addressPresenter.getAddress(member.getAccount());

		}

		showLoadingDialog();
	}

	/**
	 * 添加收货地址
	 */
	@OnClick(R.id.tv_add_address)
	public void addAddress() {
		// A fresh intent carries no update flag, so the editor opens empty in add mode.
		startActivityForResult(new Intent(this, ADDAddressActivity.class), 0x0012);

	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		mAddress = (Address) adapter.getItem(position);
		mIntent.putExtra("address", JSONParser.toStr(mAddress));
		mIntent.putExtra("update_address", true);
		startActivityForResult(mIntent, 0x0012);
	}

	@Override
	public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
		mAddress = (Address) adapter.getItem(position);

		showBaseDialog(this, "删除该收获地址", this);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_base_dialog_cancel:// 取消
			cancelBaseDialog();
			break;

		case R.id.btn_base_dialog_sure:// 确认
			cancelBaseDialog();
			addressPresenter.deleteAddress(member.getAccount(), mAddress.getCode());
			showLoadingDialog();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only the editor's save result triggers a reload, which comes back through onSuccess case
		// 0.
		if (requestCode == 0x0012 && resultCode == 0x000f) {
			
			addressPresenter.getAddress(member.getAccount());
		}
		
	}
}
