/*
 * Shows the details of one item that can be bought with points and lets the user choose a quantity
 * and a spec in a popup before moving on to the order screen. onCreate parses two JSON extras into
 * pointsGoods and pointsStatus, then fills the header text, the auto-playing banner of show images
 * and the vertical list of detail images. All three of those read pointsGoods, so the parsing must
 * come first. The exchange button and the spec row both open a popup whose handlers share the
 * amount field with the activity and recompute the shown totals from it. The popup's confirm
 * button forwards to PointsGoodsOrderActivity only after the spec row has been toggled on.
 */
package com.dalriren.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.PointsGoods;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.ui.InputNumDialog;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 积分商品详情
 */
public class PointsGoodsActivity extends BaseActivity {
	@BindView(R.id.banner_points_goods) Banner banner_points_goods;//商品展示页

	@BindView(R.id.recycler_photo_detail) RecyclerView mRecyclerPhotoDetail;//商品详情展示

	@BindView(R.id.tv_points_goods_integral) TextView tv_points_goods_integral;//所需积分
	@BindView(R.id.tv_points_goods_brand) TextView tv_points_goods_brand;//商品品牌
	@BindView(R.id.tv_points_goods_name) TextView tv_points_goods_name;//商品名称
	@BindView(R.id.tv_points_goods_num) TextView tv_points_goods_num;//商品已兑换数
	@BindView(R.id.tv_points_goods_price) TextView tv_points_goods_price;//商品价格

	private Context context;//上下文
	private Intent intent;//意图

	/**
	 * Filled in initBanner with a copy of the item's show images, kept in their original order.
	 */
	private ArrayList<String> list_path;//banner所需的图片集
	private PointsGoods pointsGoods;//该商品的具体信息
	private PointsStatus pointsStatus;//积分信息概览
	/**
	 * A new window is built each time showPopupWindow opens one; the reference is kept so that a
	 * tap while it is showing does nothing.
	 */
	private PopupWindow popupWindow;

	/**
	 * Quantity chosen in the popup, shared by its number dialog and its plus and minus buttons,
	 * and passed on as the amount extra; it is reset to 1 whenever a new popup is built.
	 */
	private int amount = 1;//数量

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_goods);
		ButterKnife.bind(this);
		context = this;
		intent = getIntent();
		// Both extras are read as JSON strings and turned back into objects; pointsStatus is not
		// displayed here, only carried through to the order screen.
		pointsGoods = JSONParser.toObj(intent.getStringExtra("pointsGoods"), PointsGoods.class);
		pointsStatus = JSONParser.toObj(intent.getStringExtra("pointsStatus"), PointsStatus.class);
		// initData, initBanner and initListView all read pointsGoods, so they must run after the
		// parsing above.
		initData();
		initBanner();
		initListView();
	}

	/**
	 * Both the exchange button and the spec row open the same popup; the bindings class attaches
	 * these clicks through debouncing listeners.
	 */
	@OnClick({R.id.bt_points_goods_exchange, R.id.layout_format_choose})
	public void onExchange() {
		showPopupWindow();
	}

	/**
	 * 显示弹出窗口
	 * 选择商品型号、数量
	 */
	private void showPopupWindow() {
		// A tap while the popup is already showing is ignored, so only one window is open at a
		// time; otherwise a fresh layout is inflated and the quantity starts again at 1.
		if (popupWindow == null || !popupWindow.isShowing()) {//窗口不存在或没打开时创建弹出窗口
			amount = 1;
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_points_goods_exchange, null);
			ImageView iv = layout.findViewById(R.id.iv_popupwindow_points_goods_exchange);
			// The thumbnail is the first of the item's show images.
			String path = pointsGoods.getImg().getShow()[0];
			new GlideImageLoader(1).displayImage(this, path, iv);

			TextView tv1 = layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_brand);
			tv1.setText(pointsGoods.getBrand());
			TextView tv2 = layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_name);
			tv2.setText(pointsGoods.getName());
			TextView tv3 = layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_price);
			// Price and integral start at single-unit values; the quantity handlers overwrite them
			// with totals.
			tv3.setText(pointsGoods.getPrice());
			TextView tv4 = layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_integral);
			tv4.setText(pointsGoods.getIntegral());
			TextView tv5 = layout.findViewById(R.id.tv_color_choose);
			tv5.setText(pointsGoods.getSpecName());

			popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// 获取焦点
			popupWindow.setFocusable(true);
			// 设置popupWindow里的按钮的事件
			setPopupWindowButtonListeners(layout);

			// 设置背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置让popupWindow出现的动画
			popupWindow.setAnimationStyle(R.style.Popupwindow);
			// 设置popupWindow显示在左下角，并偏移屏幕头部的距离
			//获取在屏幕中的坐标
			int[] location = new int[2];
			View view = getWindow().getDecorView();
			view.getLocationOnScreen(location);
			// The decor view's top offset on screen is passed as a negative y, so the popup sits
			// at the bottom-left; with the decor view at y 0, the offset is 0.
			popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
			//让背景变暗
			backgroundAlpha(0.5f);
			//设置窗口消失时的监听器(主要用于背景随popupWindow的消失而变化)
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Restores full brightness however the popup closes, undoing the 0.5 dimming
					// applied when it opened.
					backgroundAlpha(1f);
				}
			});
		}
	}

	/**
	 * Wires the popup's confirm, quantity and spec controls. The handlers share num, price,
	 * integral and the amount field, so each change recomputes the totals from the unit price and
	 * unit integral held in pointsGoods.
	 */
	private void setPopupWindowButtonListeners(View view) {
		TextView num = view.findViewById(R.id.tv_popupwindow_points_goods_exchange_num);
		LinearLayout layout = view.findViewById(R.id.layout_popupwindow_points_goods_exchange);
		TextView price = layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_price);
		TextView integral = layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_integral);
		TextView colorChoose = layout.findViewById(R.id.tv_color_choose);
		// A one-element array lets the anonymous listeners below both read and flip the spec
		// selection; it starts false for every new popup.
		Boolean[] isColorChoose = {false};//颜色选择状态

		view.findViewById(R.id.bt_popupwindow_points_goods_exchange).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isColorChoose[0]) {
					ToastUtil.show("请选择颜色");
				} else {
					Intent intent = new Intent();
					// The order screen receives the item and status in the same JSON form this
					// activity was started with, plus the current amount.
					intent.putExtra("pointsGoods", JSONParser.toStr(pointsGoods));
					intent.putExtra("amount", amount);
					intent.putExtra("pointsStatus", JSONParser.toStr(pointsStatus));
					intent.setClass(context, PointsGoodsOrderActivity.class);
					startActivity(intent);
				}
			}
		});

		view.findViewById(R.id.tv_popupwindow_points_goods_exchange_num).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final InputNumDialog dialog = new InputNumDialog(PointsGoodsActivity.this, R.style.MyDialogStyle);
				dialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog.input_edt.getText().toString().equals("")) {
							ToastUtil.show("请输入数量");
						} else {
							// The typed value is clamped: 0 becomes 1 and anything above 999
							// becomes 999, so 1500 is shown as 999.
							amount = Integer.valueOf(dialog.input_edt.getText().toString());
							if (amount == 0) {
								amount = 1;
							}
							if (amount > 999) {
								amount = 999;
							}
							num.setText("" + amount);

							// Price is multiplied as a BigDecimal so the decimal string stays
							// exact, so 12.50 times 3 gives 37.50; integral is used as a whole
							// number, so 200 times 3 gives 600.
							BigDecimal bigPrice = new BigDecimal(pointsGoods.getPrice());
							price.setText(bigPrice.multiply(BigDecimal.valueOf(amount)).toString());
							integral.setText((amount * Integer.valueOf(pointsGoods.getIntegral())) + "");
							dialog.cancel();
						}
					}
				});
				dialog.show();
				// The keyboard is requested 200 ms after the dialog is shown, on a timer that
				// cancels itself after its single run.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						dialog.showKeyboard();
						timer.cancel();
					}
				}, 200);
			}
		});

		view.findViewById(R.id.tv_popupwindow_points_goods_exchange_num_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current count is read back from the label rather than from amount. The plus
				// button stops at 999: 998 becomes 999, and a further tap does nothing.
				int iNum = Integer.valueOf(num.getText().toString());
				if (iNum < 999) {
					amount = ++iNum;
					num.setText("" + iNum);

					BigDecimal bigPrice = new BigDecimal(pointsGoods.getPrice());
					price.setText(bigPrice.multiply(BigDecimal.valueOf(amount)).toString());
					integral.setText((Integer.valueOf(pointsGoods.getIntegral()) * iNum) + "");
				}
			}
		});

		view.findViewById(R.id.tv_popupwindow_points_goods_exchange_num_reduce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like the plus button but with a floor of 1: at 1, a tap leaves the count
				// and the totals unchanged.
				int iNum = Integer.valueOf(num.getText().toString());
				if (iNum > 1) {
					amount = --iNum;
					num.setText("" + iNum);

					BigDecimal bigPrice = new BigDecimal(pointsGoods.getPrice());
					price.setText(bigPrice.multiply(BigDecimal.valueOf(amount)).toString());
					integral.setText((Integer.valueOf(pointsGoods.getIntegral()) * iNum) + "");
				}
			}
		});

		view.findViewById(R.id.tv_color_choose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap toggles the spec selection and swaps the row background between two
				// drawables to show its state.
				if (!isColorChoose[0]) {
					colorChoose.setBackground(getResources().getDrawable(R.drawable.shap_coner_down));
					isColorChoose[0] = true;
				} else {
					colorChoose.setBackground(getResources().getDrawable(R.drawable.shap_coner));
					isColorChoose[0] = false;
				}
			}
		});
	}

	/**
	 * The header shows single-unit values straight from pointsGoods; num is placed inside a fixed
	 * phrase as the number of people who have already exchanged the item.
	 */
	private void initData() {
		tv_points_goods_integral.setText(pointsGoods.getIntegral());
		tv_points_goods_brand.setText(pointsGoods.getBrand());
		tv_points_goods_name.setText(pointsGoods.getName());
		tv_points_goods_num.setText("已兑换" + pointsGoods.getNum() + "人");
		tv_points_goods_price.setText(pointsGoods.getPrice());
	}

	/**
	 * Copies the detail image paths into a list and shows one image per row in a vertical list.
	 */
	private void initListView() {
		List<String> list = new ArrayList<>();
		String[] strs = pointsGoods.getImg().getDetail();
		for (int i = 0; i < strs.length; i++) {
			list.add(strs[i]);
		}
		mRecyclerPhotoDetail.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerPhotoDetail.setAdapter(new CommonAdapter<String>(this, R.layout.list_item_images, list) {
			@Override
			protected void convert(ViewHolder holder, String o, int position) {
				ImageView imageView = holder.getView(R.id.iv_list_item_images);
				new GlideImageLoader(1).displayImage(PointsGoodsActivity.this, o, imageView);
			}
		});
	}

	/**
	 * Builds the banner from the show images, advancing every 3000 ms; start is called last, after
	 * the loader, images and timing have been set.
	 */
	private void initBanner() {
		list_path = new ArrayList<>();
		String[] strs = pointsGoods.getImg().getShow();
		for (int i = 0; i < strs.length; i++) {
			list_path.add(strs[i]);
		}

		banner_points_goods.setBannerStyle(2);
		banner_points_goods.setIndicatorGravity(7);
		banner_points_goods.setImageLoader(new GlideImageLoader(1));
		banner_points_goods.setImages(list_path);
		banner_points_goods.setBannerAnimation(Transformer.Default);
		banner_points_goods.setDelayTime(3000);
		banner_points_goods.isAutoPlay(true);
		banner_points_goods.setIndicatorGravity(6).start();
	}
}
