/*
 * Lets the user pick one of their houses, load that house's fee bills, choose one bill and request
 * a payment page for it. Presenter callbacks arrive through doSuccess, doFail and the member
 * presenter, and each is turned into a handler message, so views are only updated inside
 * handleMessage. The handler code decides whether bills are shown, a price is displayed or
 * PayActivity is opened. The spinner listener and the bill click listener share houseCode,
 * customerCode, price, product_code and selectedPosition, and the pay button sends whatever they
 * last held. EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.BillAdapter;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.PropertyFeeBills;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.presenter.IPropertyPresenter;
import com.dalriren.app.presenter.impl.MinePresenter;
import com.dalriren.app.presenter.impl.PropertyPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IMineView;
import com.dalriren.app.view.IPropertyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LifePayActivity extends BaseActivity implements IPropertyView {
	/**
	 * Handler message codes: doSuccess maps presenter result types 2, 3 and 4 to BILLS_LOADED,
	 * PRICE and PAY_URL, and doFail maps to FAILURE.
	 */
	private static final int FAILURE = 0;
	private static final int SUCCESS = 1;
	private static final int BILLS_LOADED = 2;
	private static final int PRICE = 4;
	private static final int PAY_URL = 8;
	private static final String product_name = "物业费";
	@BindView(R.id.recyclerView_bills)
	RecyclerView mRv;
	@BindView(R.id.iv_pay_name)
	ImageView iv_pay_name;
	@BindView(R.id.tv_pay_name)
	TextView tv_pay_name;
	@BindView(R.id.tv_pay_price)
	TextView tv_price;
	@BindView(R.id.btn_pay)
	Button btn_pay;
	@BindView(R.id.spinner_house)
	Spinner mSpinner;
	private List<PropertyFeeBills> mList;
	private BillAdapter mAdapter;
	private String price;
	private String product_code;
	private String houseCode, customerCode;
	private IPropertyPresenter presenter;
	/**
	 * Used only when the application holds no houses. On success the handler rereads the houses
	 * from MyApplication and ignores the callback value. The handler field is read when the
	 * callback runs, not at construction, so its later declaration does not matter.
	 */
	private IMinePresenter minePresenter = new MinePresenter(new IMineView() {
		@Override
		public void onSuccess(Object success) {
			MyUtil.sendMyMessages(handler, SUCCESS, null);
		}

		@Override
		public void onFailure(Object failure) {
			MyUtil.sendMyMessages(handler, FAILURE, failure);
		}
	});
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SUCCESS:
					// Reread here because getMember is expected to have filled the application's
					// house list.
					houses = MyApplication.getApp().getHouses();
					if (houses.isEmpty()) {
						ToastUtil.showShort("未认证用户.请完成业主认证");
					} else {
						showHouse(houses);
					}
					break;
				case FAILURE:
					ToastUtil.show(msg.obj.toString());
					break;
				case BILLS_LOADED:
					// A new adapter is made for each loaded list and gets the click listener
					// attached again, so any earlier selection state is dropped along with the old
					// adapter.
					mAdapter = new BillAdapter(R.layout.recycler_item_bill, mList);
					mAdapter.bindToRecyclerView(mRv);
					setOnClicks(mAdapter);
					break;
				case PRICE:
					tv_price.setText(msg.obj.toString());
					ToastUtil.showShort(msg.obj.toString());
					// mList is the same list the adapter holds, so clearing it and notifying
					// empties the shown bills.
					if (mList != null && mList.size() != 0) {
						mList.clear();
						mAdapter.notifyDataSetChanged();
					}
					break;
				case PAY_URL:
					String url = msg.obj.toString();
					Intent intent = new Intent(LifePayActivity.this, PayActivity.class);
					intent.putExtra("PAY", url);
					startActivity(intent);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * -1 means no bill is selected; any other value is the adapter position of the selected bill.
	 */
	private int selectedPosition = -1;
	private List<Houses> houses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_life_pay);
		initActionBar(this, "物业缴费", "记录");
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		presenter = new PropertyPresenter(this);
		mRv.setLayoutManager(new LinearLayoutManager(this));
		getInfo();
		houses = MyApplication.getApp().getHouses();
		if (houses == null || houses.size() == 0) {
			minePresenter.getMember();
		} else {
			showHouse(houses);
		}
	}

	private void getInfo() {
		// The default 404 matches no case, so the icon and label keep the layout's values.
		int type = getIntent().getIntExtra("name", 404);
		switch (type) {
			case 0:
				iv_pay_name.setImageResource(R.mipmap.icon_water);
				tv_pay_name.setText(getResources().getString(R.string.property_water));
				break;
			case 1:
				iv_pay_name.setImageResource(R.mipmap.icon_electric);
				tv_pay_name.setText(getResources().getString(R.string.property_electric));
				break;
			case 2:
				iv_pay_name.setImageResource(R.mipmap.item_property);
				tv_pay_name.setText(getResources().getString(R.string.property_name));
				break;
			default:
				break;
		}
	}

	private void showHouse(List<Houses> list) {
		List<String> nameList = MyUtil.getHouseName(list);
		// This local ArrayAdapter shadows the bill adapter field, which is left untouched.
		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nameList);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(mAdapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner positions match indices in houses because the name list is built from
				// that same list.
				houseCode = houses.get(position).getCode();
				customerCode = houses.get(position).getCustomer_code();
				presenter.getBills(customerCode, houseCode);
				// Switching house drops any bill selection. The price is cleared, the label is
				// reset, and paying stays disabled until a new bill is picked.
				tv_price.setText("");
				tv_pay_name.setText(product_name);
				btn_pay.setEnabled(false);
				selectedPosition = -1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void doSuccess(int type, Object success) {
		switch (type) {
			case 2:
				// Stored before the message is sent so the BILLS_LOADED branch finds the list in
				// mList.
				mList = (List<PropertyFeeBills>) success;
				MyUtil.sendMyMessages(handler, BILLS_LOADED, success);
				break;
			case 3:
				MyUtil.sendMyMessages(handler, PRICE, success);
				break;
			case 4:
				MyUtil.sendMyMessages(handler, PAY_URL, success);
			default:
				break;
		}
	}

	@Override
	public void doFail(String errorMsg) {
		MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
	}

	private void setOnClicks(BillAdapter adapter) {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter bqAdapter, View view, int position) {
				List<PropertyFeeBills> list = bqAdapter.getData();
				PropertyFeeBills bill = (PropertyFeeBills) bqAdapter.getItem(position);
				// Tapping the selected row again deselects it. Tapping another row first clears
				// every flag, so at most one bill is selected at a time.
				if (selectedPosition == position) {
					bill.setSelected(false);
					btn_pay.setEnabled(false);
					tv_price.setText("");
					tv_pay_name.setText(product_name);
					selectedPosition = -1;
				} else {
					for (PropertyFeeBills pfb : list) {
						pfb.setSelected(false);
					}
					price = bill.getPrice();
					product_code = bill.getCode();
					bill.setSelected(true);
					btn_pay.setEnabled(true);
					tv_price.setText("￥" + price);
					// Takes characters 0 to 3 of the month string as the year and characters 4 to
					// 5 as the month. getMonth must therefore return at least six characters, or
					// substring throws.
					tv_pay_name.setText(bill.getMonth().substring(0, 4) + "年" + bill.getMonth().substring(4, 6) + "月" + product_name);
					selectedPosition = position;
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@OnClick({R.id.custom_actionbar_more, R.id.btn_pay})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.btn_pay:
				// Uses the codes and price from the last spinner and bill selection; the resulting
				// URL comes back as result type 4.
				presenter.getPayUrl(customerCode, price, product_name, product_code);
				break;
			case R.id.custom_actionbar_more:
				// Pay records need at least one house; the toast ends the click without
				// navigating.
				if (houses == null || houses.size() == 0) {
					ToastUtil.showShort("请先完成业主认证....");
					break;
				}
				Intent in = new Intent(this, PayRecordActivity.class);
				startActivity(in);
				break;
			default:
				break;
		}
	}

	//接收EventBus的消息
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshData(EventMsg msg) {
		// Reloads bills for the currently selected house when another screen posts this message.
		if (msg.getMessage().equals("EventMsg4")) {
			presenter.getBills(customerCode, houseCode);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
