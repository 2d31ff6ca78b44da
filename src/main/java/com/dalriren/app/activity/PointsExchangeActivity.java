/*
 * Lets a member spend points on face-recognition door access for one of their estates. onCreate
 * takes the current member, strips duplicate estates into the list shown by the adapter, then
 * initData reads the time unit, per-unit cost and balance from the launching intent and keeps the
 * total-cost label in step with the typed quantity. The exchange button checks selection, input
 * and balance, then asks the face presenter for the estate's audit, which reaches the handler as
 * message 1 to compute remaining days and open a confirmation popup. Confirming calls the points
 * presenter's update, and result type 4 closes the screen through message 0.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.PointsExchangeHouseAdapter;
import com.dalriren.app.door.Audit;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.IPointsPresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.presenter.impl.PointsPresenter;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFaceView;
import com.dalriren.app.view.IPointsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PointsExchangeActivity extends BaseActivity {
	@BindView(R.id.recyclerView_points_exchange)
	RecyclerView rv_points_exchange;
	@BindView(R.id.exchange_userPoints)
	TextView exchange_userPoints;
	@BindView(R.id.exchange_points)
	TextView exchange_points;
	@BindView(R.id.exchange_day)
	EditText exchange_day;
	@BindView(R.id.tv_points_exchange_time_type)
	TextView tv_points_exchange_time_type;
	/*
	* 一条一条的房屋信息
	* */
	private List<Houses> list;
	private PopupWindow popupWindow;
	private Member member;
	private Audit mAudit;
	/**
	 * Whole days until the audit's end time, or 0 when that time has passed or is missing; set by
	 * handler message 1 just before the popup reads it.
	 */
	private int leftDay;
	private PointsExchangeHouseAdapter adapter; //房屋信息adapter

	/**
	 * Cost of one time unit, kept as the intent's string and parsed again with Integer.valueOf
	 * wherever a total is needed.
	 */
	private String exchangePoints;
	private String userPoints;
	/**
	 * "01", "02" or "03", which the labels below show as days, months or years; the same value is
	 * sent with the update request.
	 */
	private String time_type;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_exchange);
		initActionBar(this, "积分兑换");
		ButterKnife.bind(this);
		member = MyApplication.getApp().getMember();
		initHouseMenu();
		initData();
	}

	@OnClick(R.id.points_exchange_button)
	public void exchange() {
		if (list != null && list.size() != 0) {
			// A position of -1 means no estate is selected in the adapter.
			if (adapter.getMposition() == -1) {
				ToastUtil.showShort("请选择小区");
			} else {
				if (TextUtils.isEmpty(exchange_day.getText())) {
					ToastUtil.showShort("请输入时间");
				} else {
					// Total cost is unit cost times quantity, checked against the balance shown on
					// screen: a cost of 50 for 3 units gives 150, which is refused if the balance
					// reads 120.
					if (Integer.valueOf(exchangePoints) *
							Integer.valueOf(exchange_day.getText().toString())
							> Integer.valueOf(exchange_userPoints.getText().toString())) {
						ToastUtil.showShort("橙豆不足");
					} else {
						// The audit comes back asynchronously through facePresenter's view, which
						// stores it and sends handler message 1.
						facePresenter.getFaceAudit(member.getUid().toString(),
								list.get(adapter.getMposition()).getEstate_code());
					}
				}
			}
		} else {
			// An empty list means the member has no verified houses to exchange for.
			ToastUtil.show("您还未验证业主，无法兑换");
		}
	}

	private void initData() {
		time_type = getIntent().getStringExtra("time_type");
		// time_type must be present in the intent, because a switch on a null String throws
		// NullPointerException.
		switch (time_type) {
			case "03":
				tv_points_exchange_time_type.setText("年   数");
				break;
			case "02":
				tv_points_exchange_time_type.setText("月   数");
				break;
			case "01":
				tv_points_exchange_time_type.setText("天   数");
				break;
			default:
				break;
		}
		// 接受数据
		userPoints = getIntent().getStringExtra("userPoints");
		exchangePoints = getIntent().getStringExtra("exchangePoints");
		// 设置显示内容
		exchange_userPoints.setText(userPoints);
		exchange_points.setText(exchangePoints + "橙豆");

		int i = Integer.valueOf(exchangePoints) / 5;
		// Set before the watcher is attached, so this first value does not trigger it; the label
		// already shows the cost of one unit.
		exchange_day.setText("1");
		exchange_day.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit recomputes the total from the typed quantity; an empty field clears
				// the label instead of parsing.
				if (!TextUtils.isEmpty(exchange_day.getText())) {
					String str = String.valueOf(Integer.valueOf(exchangePoints) *
							Integer.valueOf(exchange_day.getText().toString()));
					exchange_points.setText(str + "橙豆");
				} else {
					exchange_points.setText("");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


	}

	/**
	 * 初始化列表
	 */
	private void initHouseMenu() {
		/*
		* 处理出重复的小区
		* */
		list = MyApplication.getApp().getHouses();
		// For each i, j walks from the end down to i + 1 and removes later entries with the same
		// estate code; walking backwards keeps the unvisited indexes valid after a removal, so
		// codes A, B, A, C, B become A, B, C.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).getEstate_code().equals(list.get(i).getEstate_code())) {
					list.remove(j);
				}
			}
		}
		rv_points_exchange.setLayoutManager(new LinearLayoutManager(this));
		// The adapter's selected position indexes into this same list, which is how exchange and
		// the confirm button find the estate code.
		adapter = new PointsExchangeHouseAdapter(list);
		rv_points_exchange.setAdapter(adapter);

	}

	/**
	 * Result type 4 is passed to the handler as message 0, which closes the screen; a failure is
	 * shown from the handler as message 2.
	 */
	IPointsPresenter mPresenter = new PointsPresenter(new IPointsView() {
		@Override
		public void onSuccess(int type, Object obj) {
			switch (type) {
				case 4: {
					// Only result type 4 is acted on; any other type is ignored.
					mHandler.sendEmptyMessage(0);
				}
				break;
			}
		}

		@Override
		public void onFailure(String msg) {
			mHandler.obtainMessage(2, msg).sendToTarget();
		}
	});
	IFacePresenter facePresenter = new FacePresenter(new IFaceView() {
		@Override
		public void onSuccess(int type, Object success) {
			// Stored in a field so the handler can read it when message 1 arrives.
			mAudit = (Audit) success;
			mHandler.sendEmptyMessage(1);
		}

		@Override
		public void onFailure(Object failure) {

		}
	});

	/**
	 * Presenter callbacks only post messages here, so the views are touched from the handler's
	 * looper rather than from the callback's thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					onSuccess();
					break;
				case 1: {
					if (mAudit == null) {
						ToastUtil.show("房屋信息错误");
						return;
					}
					String str = mAudit.getEnd_time();
					if (str != null) {
						if (!str.equals("")) {
							// The last two characters are removed so the rest matches the
							// "yyyy-MM-dd HH:mm:ss" pattern used below.
							str = str.substring(0, str.length() - 2);
							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

							try {
								Date date = df.parse(str);
								long curret = System.currentTimeMillis();
								long end = date.getTime(); // 毫秒
								// Integer division truncates, so 36 hours left gives 1 day; on a
								// ParseException leftDay keeps whatever value it had before.
								if (curret >= end) {
									leftDay = 0;
								} else {
									// 换算成天
									leftDay = (int) ((end - curret) / 1000 / 60 / 60 / 24);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							leftDay = 0;
						}
					} else {
						leftDay = 0;
					}
					showPopupWindow();
					break;
				}
				case 2:
					ToastUtil.showShort(msg.obj.toString());
					break;
			}

		}
	};

	/**
	 * 显示popupWindow
	 */
	private void showPopupWindow() {
		View contentView = LayoutInflater.from(this)
				.inflate(R.layout.popupwindow_exchange, null);
		TextView textView1 = (TextView) contentView.findViewById(R.id.popupwindow_exchange_title1);
		// Shows the total as a deduction, e.g. "-150" for a cost of 50 and 3 units.
		textView1.setText("-" + Integer.valueOf(exchangePoints) *
				Integer.valueOf(exchange_day.getText().toString()));

		TextView textView2 = (TextView) contentView.findViewById(R.id.popupwindow_exchange_title2);
		textView2.setText("人脸兑换剩余天数：" + leftDay + "天");

		TextView textView3 = (TextView) contentView.findViewById(R.id.popupwindow_exchange_title3);
		switch (time_type) {
			case "03":
				textView3.setText("确定要花" + exchange_points.getText() + "兑换" + exchange_day.getText() + "年人脸识别功能");
				break;
			case "02":
				textView3.setText("确定要花" + exchange_points.getText() + "兑换" + exchange_day.getText() + "月人脸识别功能");
				break;
			case "01":
				textView3.setText("确定要花" + exchange_points.getText() + "兑换" + exchange_day.getText() + "天人脸识别功能");
				break;
			default:
				break;
		}
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setPopupWindowButtonListeners(contentView);
		// The constructor made the popup focusable; this turns focus back off before it is shown.
		popupWindow.setFocusable(false);

		popupWindow.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
		// Dims the screen behind the popup; the dismiss listener restores full opacity.
		backgroundAlpha(0.5f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	private void setPopupWindowButtonListeners(View view) {

		view.findViewById(R.id.popupwindow_exchange_cancel)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});

		view.findViewById(R.id.popupwindow_exchange_certain)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Disabled so repeated taps cannot send a second update while the first is
						// pending; each popup inflates a fresh view, so the next one starts
						// enabled.
						v.setEnabled(false);
						String integralCode = getIntent().getStringExtra("integralCode");
						String integral =
								String.valueOf(Integer.valueOf(exchangePoints) *
										Integer.valueOf(exchange_day.getText().toString()));
						// Fixed type, description type and description for a face-door exchange,
						// sent alongside the estate, time unit and quantity.
						String type = "01";
						String describeType = "101";
						String integralDescribe = "人脸开门兑换";
						String estateCode = list.get(adapter.getMposition()).getEstate_code();
						String time = exchange_day.getText().toString();
						mPresenter.update(integralCode, integral, type, describeType,
								integralDescribe, estateCode,time_type,time);
					}
				});
	}

	private void onSuccess() {
		// The popup is dismissed before finish so it is not left showing over a closing activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		finish();
		ToastUtil.show("兑换成功");
	}
}
