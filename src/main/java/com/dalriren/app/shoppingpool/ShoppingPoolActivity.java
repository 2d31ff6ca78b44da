/*
 * Shows one group-purchase item passed in as a JSON intent extra: remaining and bought counts,
 * prices, an image carousel and a scrolling list of detail images. When both start and end times
 * parse, a background thread wakes once a second and posts a message, and the main-thread handler
 * redraws the countdown or the not-started/ended status. The buy buttons check login and the same
 * time window, then open a bottom popup where the user picks a quantity (1 to 10) and toggles the
 * spec. The popup's confirm button checks the remaining capacity and passes the item JSON and
 * quantity on to the order screen.
 */
package com.dalriren.app.shoppingpool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.MyConfig;
import com.dalriren.app.R;
import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.activity.OrderActivity;
import com.dalriren.app.entity.Member;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.ui.InputNumDialog;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Depends on the "shopping_pool" extra holding JSON that parses into the item bean; every init
 * step in onCreate reads that bean.
 */
public class ShoppingPoolActivity extends BaseActivity {
    @BindView(R.id.banner_goods)
    Banner mBannerGoods;
    @BindView(R.id.recycler_goods_detail)
    RecyclerView mRecyclerGoodsDetail;
    @BindView(R.id.tv_need_amount)
    TextView mTvNeedAmount;
    @BindView(R.id.tv_buy_amount)
    TextView mTvBuyAmount;
    @BindView(R.id.tv_goods_brand)
    TextView mTvGoodsBrand;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_goods_selprice)
    TextView mTvGoodsSelprice;
    @BindView(R.id.shopping_pool_left_time)
    TextView mShoppingPoolLeftTime;
    @BindView(R.id.shopping_pool_left_time_status)
    TextView mShoppingPoolLeftTimeStatus;
    /**
     * Re-read from the application object on each buy or menu click, so a login made after this
     * screen opened is picked up.
     */
    private Member member;
    private PopupWindow popupWindow;
    /**
     * Set once in onCreate and never replaced; the popup, the countdown and the order intent all
     * read this same object.
     */
    private ShoppingPoolInfo shoppingPoolInfo;
    /**
     * Null when the matching time string fails to parse. The countdown then never starts, and
     * specChoose skips its time checks.
     */
    private Calendar specialEndTime, specialStartTime;
    /**
     * Written by the quantity dialog and the +1/-1 buttons, but the confirm button takes its
     * quantity from the popup's label instead.
     */
    private int amount = 1;
    /**
     * Volatile so that the countdown thread sees the write made on the main thread in onDestroy
     * and leaves its loop.
     */
    private volatile boolean stopRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_pool);
        ButterKnife.bind(this);
        // Must run before the init calls below, since each of them dereferences shoppingPoolInfo.
        shoppingPoolInfo = JSONParser.toObj(getIntent().getStringExtra("shopping_pool"), ShoppingPoolInfo.class);
        initData();
        initBanner();
        initPhotoDetail();
        initTime();
    }

    @Override
    protected void onDestroy() {
        // Set before clearing the queue so the loop stops producing new ticks; clearing then drops
        // ticks already queued, which would otherwise update views of a destroyed activity.
        stopRun = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        // Remaining slots are the target minus what is already bought, floored at zero. For
        // example, need 10 and buy 12 gives -2, shown as 0.
        int needAmount = Integer.valueOf(shoppingPoolInfo.getNeed_amount()) - Integer.valueOf(shoppingPoolInfo.getBuy_amount());
        if (needAmount < 0) needAmount = 0;
        mTvNeedAmount.setText("" + needAmount);
        mTvBuyAmount.setText(shoppingPoolInfo.getBuy_amount());
        mTvGoodsBrand.setText(shoppingPoolInfo.getGoods_brand());
        mTvGoodsName.setText(shoppingPoolInfo.getGoods_name());
        mTvPrice.setText("￥" + shoppingPoolInfo.getPrice());
        mTvGoodsSelprice.setText("￥" + shoppingPoolInfo.getGoods_selprice());
        // ORs in the strike-through flag so the original price shows crossed out, while the
        // existing paint flags are kept.
        mTvGoodsSelprice.setPaintFlags(mTvGoodsSelprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void initBanner() {
        // The "show" images feed the carousel; the popup later reuses the first of them as its
        // thumbnail.
        String[] goods_img = shoppingPoolInfo.getGoods_img().getShow();//图片对象，通过 url 解析
        List<String> mBannerUrls = Arrays.asList(goods_img);
        //设置Banner样式
        mBannerGoods.setBannerStyle(2);
        //设置指示器的位置
        mBannerGoods.setIndicatorGravity(7);
        //设置图片加载器
        mBannerGoods.setImageLoader(new GlideImageLoader(1));
        //设置图片集合
        mBannerGoods.setImages(mBannerUrls);
        //设置banner动画效果
        mBannerGoods.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mBannerGoods.setDelayTime(3000);
        //设置自动轮播
        mBannerGoods.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerGoods.setIndicatorGravity(6).start();
    }

    private void initPhotoDetail() {
        // The "detail" images fill a vertical list, one image row per URL, each loaded through the
        // same image loader as the carousel.
        String[] goods_img = shoppingPoolInfo.getGoods_img().getDetail();//图片对象，通过 url 解析
        List<String> urlLists = Arrays.asList(goods_img);
        mRecyclerGoodsDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerGoodsDetail.setAdapter(new CommonAdapter<String>(this, R.layout.list_item_images, urlLists) {
            @Override
            protected void convert(ViewHolder holder, String url, int position) {
                ImageView ivListItemImages = holder.getView(R.id.iv_list_item_images);
                new GlideImageLoader(1).displayImage(ShoppingPoolActivity.this, url, ivListItemImages);
            }
        });
    }

    private void initTime() {
        // Both times must parse before the countdown starts, because the handler reads both
        // Calendars on every tick without a null check.
        specialStartTime = parseTime(shoppingPoolInfo.getStart_time());
        specialEndTime = parseTime(shoppingPoolInfo.getEnd_time());
        if (specialStartTime != null && specialEndTime != null)
            startRun();
    }

    private Calendar parseTime(String time) {
        // The pattern expects "yyyy-MM-dd HH:mm:ss" followed by a literal ".0". Any other layout
        // throws ParseException, which this method catches.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
        Date date = null;
        Calendar calendar = null;
        try {
            date = fmt.parse(time);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when parsing failed, because the Calendar is only created after parse succeeds.
        return calendar;
    }

    private void startRun() {
        // This loop runs until the activity is destroyed. Once a second it sends a message with
        // what 0 to the handler, which updates the views on the main thread.
        new Thread(new Runnable() {
            @Override
                public void run() {
                    // The sleep comes before the send, so the first countdown update appears about
                    // one second after the screen opens.
                    while (!stopRun) {
                        try {
                            Thread.sleep(1000);
                            MyUtil.sendMyMessages(handler, 0, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }).start();
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. Only what == 0
     * is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Calendar now = Calendar.getInstance();
                    // Positive while the end time is still ahead. The next line is positive once
                    // the start time has passed.
                    long millisToEnd = specialEndTime.getTimeInMillis() - now.getTimeInMillis();//得到两个日期相差的毫秒数
                    long millisSinceStart = now.getTimeInMillis() - specialStartTime.getTimeInMillis();
                    mShoppingPoolLeftTime.setVisibility(View.VISIBLE);
                    // The end check comes first, so a time past the end always shows ended, even
                    // if the start time were later than the end.
                    if (millisToEnd < 0) {
                        mShoppingPoolLeftTime.setText("00:00:00");
                        mShoppingPoolLeftTimeStatus.setText("活动已结束");
                    } else if (millisSinceStart < 0) {
                        mShoppingPoolLeftTime.setVisibility(View.GONE);
                        mShoppingPoolLeftTimeStatus.setText("活动未开始");
                    } else {
                        // Splits the time left into days and a remainder. The hours and minutes
                        // first add the days back in and later subtract them again, so each field
                        // shows only its own remainder.
                        long oneDay = 1000 * 60 * 60 * 24;
                        long oneHour = 1000 * 60 * 60;
                        long oneMin = 1000 * 60;
                        long oneS = 1000;
                        long days = millisToEnd / oneDay;//根据毫秒数换算成天
                        long hours = millisToEnd % oneDay / oneHour + days * 24;//根据余下的毫秒数换算成小时
                        long minutes = millisToEnd % oneDay % oneHour / oneMin + days * 24 * 60;//根据余下的毫秒数换算成分钟
                        long seconds = millisToEnd % oneDay % oneHour % oneMin / oneS;//根据余下的毫秒数换算成秒
                        String day = String.valueOf(days);
                        // Worked example: millisToEnd = 90061000 gives days 1, hours 25, minutes
                        // 1441 and seconds 1, so the label shows "1天1:1:1". Fields are not
                        // zero-padded.
                        String hour = String.valueOf(hours - days * 24);
                        String minute = String.valueOf(minutes - days * 24 * 60);
                        String second = String.valueOf(seconds);
                        mShoppingPoolLeftTime.setText(day + "天" + hour + ":" + minute + ":" + second);
                    }
                    break;
            }
        }
    };

    private void showPopupWindow() {
        // A new popup and layout are built on each open, so the quantity label, price and spec
        // choice start again from the layout's defaults.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_points_goods_exchange, null);

            //设置商品图片
            ImageView ivProduct = (ImageView) layout.findViewById(R.id.iv_popupwindow_points_goods_exchange);
            // Uses the first carousel image as the popup thumbnail.
            String url = shoppingPoolInfo.getGoods_img().getShow()[0];
            new GlideImageLoader(1).displayImage(this, url, ivProduct);

            //设置layout_price视图的可见性及大小
            TextView tvIcon1 = (TextView) layout.findViewById(R.id.tv_icon1);
            tvIcon1.setVisibility(View.GONE);
            ImageView ivIcon = (ImageView) layout.findViewById(R.id.iv_icon);
            ivIcon.setVisibility(View.GONE);
            TextView tvIcon2 = (TextView) layout.findViewById(R.id.tv_icon2);
            tvIcon2.setTextSize(20);

            //修改按钮文字
            Button joinButton = (Button) layout.findViewById(R.id.bt_popupwindow_points_goods_exchange);
            joinButton.setText("参与拼团");

            TextView tvBrand = (TextView) layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_brand);
            tvBrand.setText(shoppingPoolInfo.getGoods_brand());

            TextView tvGoodsName = (TextView) layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_name);
            tvGoodsName.setText(shoppingPoolInfo.getGoods_name());

            //拼团价
            TextView mTvPrice = (TextView) layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_price);
            mTvPrice.setText(shoppingPoolInfo.getPrice());
            mTvPrice.setTextSize(20);
            //不显示积分
            TextView tvIntegral = (TextView) layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_integral);
            tvIntegral.setVisibility(View.GONE);

            TextView mTvSpecName = (TextView) layout.findViewById(R.id.tv_color_choose);
            mTvSpecName.setText(shoppingPoolInfo.getSpec_name());
            //创建popupwindow对象，指定宽高
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置可获取焦点
            popupWindow.setFocusable(true);
            //设置popupWindow监听
            setPopupWindowButtonListeners(layout);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            //初始化location视图的位置
            int[] location = new int[2];//声明数组，用来存放某个view视图的x、y坐标
            // The anchor view is inflated fresh here and never attached, so location keeps the
            // values read from this detached view. The popup is placed at the bottom-left, offset
            // by the negated y.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_points_goods, null);
            view.getLocationOnScreen(location);//获取在屏幕上的坐标
            //在特定位置显示popupWindow
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            //popupWindow显示时屏幕透明度设置
            backgroundAlpha(0.5f);
            //设置popupWindow关闭时，背景不透明
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.5 dimming applied when the popup opened, whatever way it was
                    // closed.
                    backgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Wires the popup's controls. Each call makes its own spec flag and captures this layout's
     * quantity label and price label, so the listeners act only on the popup they were built for.
     */
    private void setPopupWindowButtonListeners(View layout) {
        TextView num = (TextView) layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_num);
        LinearLayout popupWindowLayout = (LinearLayout) layout.findViewById(R.id.layout_popupwindow_points_goods_exchange);
        TextView price = (TextView) popupWindowLayout.findViewById(R.id.tv_popupwindow_points_goods_exchange_price);
        TextView colorChoose = (TextView) popupWindowLayout.findViewById(R.id.tv_color_choose);
        // A one-element array so the anonymous listeners below can change the flag; a plain local
        // captured by them would have to stay unchanged.
        Boolean[] isColorChoose = new Boolean[1];
        isColorChoose[0] = false;
        //确定按钮
        layout.findViewById(R.id.bt_popupwindow_points_goods_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: with need 10 and buy 8, a quantity of 3 gives 11 > 10 and is
                // rejected, while 2 passes and opens the order screen.
                int need = Integer.valueOf(shoppingPoolInfo.getNeed_amount());
                int buy = Integer.valueOf(shoppingPoolInfo.getBuy_amount());
                // This reads the quantity shown in this popup, which the input dialog and the
                // +1/-1 buttons keep up to date.
                int amount1 = Integer.valueOf(num.getText().toString());
                // The spec must be toggled on first. The capacity check only runs after that.
                if (!isColorChoose[0])
                    ToastUtil.show("请选择颜色");
                else if ((amount1 + buy) > need)
                    ToastUtil.show("拼购商品数量过多或已满");
                else {
                    // Sends the whole item as JSON along with the chosen quantity; the item bean
                    // itself is left as it is.
                    Intent intent = new Intent(ShoppingPoolActivity.this, ShoppingPoolOrderActivity.class);
                    intent.putExtra("shopping_pool", JSONParser.toStr(shoppingPoolInfo));
                    intent.putExtra("amount", amount1);
                    startActivity(intent);
                }

            }
        });
        //TextView的输入数量监听
        layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a number entry dialog. Its confirm button clamps the value, updates the
                // label and the total, then closes the dialog.
                final InputNumDialog dialog = new InputNumDialog(ShoppingPoolActivity.this, R.style.MyDialogStyle);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tEditText = dialog.input_edt.getText().toString();
                        // An empty entry only shows a toast and leaves the dialog open.
                        if (tEditText.equals("")) {
                            ToastUtil.show("请输入数量");
                        } else {
                            // 0 becomes 1 and any value of 10 or more becomes 10, so an entry of
                            // 25 shows 10.
                            amount = Integer.valueOf(dialog.input_edt.getText().toString());
                            if (amount == 0)
                                amount = 1;//至少1件
                            else if (amount >= 10)
                                amount = 10;//最多10件
                            num.setText("" + amount);
                            // The total is computed in BigDecimal from the price string, which
                            // keeps its decimal places: "19.90" times 3 gives "59.70".
                            BigDecimal bigPrice = new BigDecimal(shoppingPoolInfo.getPrice());
                            bigPrice = bigPrice.multiply(BigDecimal.valueOf(amount));
                            price.setText(bigPrice.toString());
                            dialog.cancel();
                        }
                    }
                });
                dialog.show();
                // The keyboard is requested 200 ms after show() on the timer's own thread. The
                // task then cancels its timer so the thread ends.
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

        //数量＋1
        layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_num_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current count back from the label, so the +1 step builds on whatever
                // the dialog or earlier clicks left there.
                int iNum = Integer.valueOf(num.getText().toString());
                // At 10 the count stays put and a limit toast is shown; below 10 it goes up by one
                // and the total is recomputed as price times count.
                if (iNum >= 10) {//限购10件
                    ToastUtil.show("本商品限购10件");
                } else {
                    iNum += 1;//增加一件
                    amount = iNum;
                    num.setText("" + iNum);
                    BigDecimal bigPrice = new BigDecimal(shoppingPoolInfo.getPrice());
                    bigPrice = bigPrice.multiply(BigDecimal.valueOf(iNum));
                    price.setText(bigPrice.toString());
                }
            }
        });
        //数量-1
        layout.findViewById(R.id.tv_popupwindow_points_goods_exchange_num_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 nothing happens and no toast is shown; above 1 the count drops by one and
                // the total is recomputed.
                int iNum = Integer.valueOf(num.getText().toString());
                if (iNum > 1) {//至少1件
                    iNum -= 1;//减少一件
                    amount = iNum;
                    num.setText("" + iNum);
                    BigDecimal bigPrice = new BigDecimal(shoppingPoolInfo.getPrice());
                    bigPrice = bigPrice.multiply(BigDecimal.valueOf(iNum));
                    price.setText(bigPrice.toString());
                }
            }
        });
        //color的选择  选中背景，未选中恢复原样
        layout.findViewById(R.id.tv_color_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the background, so the selected and unselected
                // looks always match the flag the confirm button checks.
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
     * Both buy buttons share this path: login first, then the activity window, then the popup.
     */
    @OnClick({R.id.shopping_pool_buy, R.id.shopping_pool_to_buy})
    public void specChoose() {
        member = MyApplication.getApp().getMember();
        if (member == null) {    //为空跳转登录页面
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // If either time failed to parse, the popup opens with no time check at all.
            if (specialEndTime == null || specialStartTime == null) {
                showPopupWindow();
                return;
            }
            Calendar now = Calendar.getInstance();
            long millisToEnd = specialEndTime.getTimeInMillis() - now.getTimeInMillis();//得到两个日期相差的毫秒数
            long millisSinceStart = now.getTimeInMillis() - specialStartTime.getTimeInMillis();
            // Uses the same order as the countdown, with ended checked before not-started, so the
            // toast matches the status shown on screen.
            if (millisToEnd < 0)
                ToastUtil.show("活动已结束");
            else if (millisSinceStart < 0)
                ToastUtil.show("活动未开始");
            else
                showPopupWindow();
        }
    }

    /**
     * Routes the header and footer clicks. Only the menu entry checks login, sending a guest to
     * the login screen instead of the order list.
     */
    @OnClick({R.id.iv_back, R.id.layout_store, R.id.layout_collection, R.id.layout_our_phone, R.id.iv_menu, R.id.layout_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_store:
                Intent intent1 = new Intent();
                intent1.setClass(this, ShoppingPoolListActivity.class);
                startActivity(intent1);
                break;
            case R.id.layout_collection:
                ToastUtil.show("该店铺暂不支持收藏");
                break;
            case R.id.layout_our_phone:
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("客服");
                alert.setMessage("客服热线：" + MyConfig.OUR_PHONE);
                alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                alert.show();
                break;
            // Opens the order list with both extras set to 0 once a logged-in member is found.
            case R.id.iv_menu:
                member = MyApplication.getApp().getMember();
                if (member == null) {    //为空跳转登录页面
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                Intent mIntent = new Intent();
                mIntent.setClass(this, OrderActivity.class);
                mIntent.putExtra("order_type", 0);
                mIntent.putExtra("order_status", 0);
                startActivity(mIntent);
                break;
            case R.id.layout_rule:
                startActivity(new Intent(this, ShoppingPoolRuleActivity.class));
                break;
        }
    }

}
