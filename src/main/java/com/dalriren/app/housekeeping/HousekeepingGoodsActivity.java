/*
 * Shows one housekeeping goods item, parsed from JSON in the "goodsInfo" extra. The screen has
 * banner and detail pictures, a row of specs whose selection sets the price and inventory text,
 * the first comment, and a three-level picker for the service time. onCreate picks the default
 * spec, shows a loading dialog and asks the presenter for service times and comments. Presenter
 * callbacks build plain lists and post handler messages, so the picker and comment views are set
 * up in handleMessage. The selected spec, its prices and serviceTime are shared fields that
 * order() checks and summit() packs into extras for the order screen.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.MyConfig;
import com.dalriren.app.R;
import com.dalriren.app.activity.HousewiferyActivity;
import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.activity.OrderActivity;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.housekeeping.bean.CommentsInfo;
import com.dalriren.app.housekeeping.bean.GoodsInfo;
import com.dalriren.app.housekeeping.bean.SpecsInfo;
import com.dalriren.app.housekeeping.bean.TimeInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HousekeepingGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.banner_housekeeping_goods)
    Banner mBannerHousekeepingGoods;
    @BindView(R.id.iv_head_portrait)
    CircleImageView mCivHead;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_sales1)
    TextView mTvSales1;
    @BindView(R.id.tv_inventory)
    TextView mTvInventory;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_comments_mumber)
    TextView mTvCommentsMumber;
    @BindView(R.id.tv_operation_time)
    TextView mTvOperationTime;
    @BindView(R.id.recycler_photo_detail)
    RecyclerView mRecyclerPhotoDetail;
    @BindView(R.id.recycler_standard)
    RecyclerView mRecyclerStandard;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_disMoney)
    TextView mTvDisMoney;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_comment_username)
    TextView mTvCommentUsername;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.layout_check_all_comment)
    LinearLayout mLayoutCheckAllComment;
    @BindView(R.id.scroll_main)
    ScrollView mScrollMain;
    @BindView(R.id.tv_no_comment)
    TextView mTvNoComment;
    @BindView(R.id.layout_comment)
    LinearLayout mLayoutComment;
    @BindView(R.id.tv_free_activity)
    TextView mTvFreeActivity;
    @BindView(R.id.tv_purchase_limitation)
    TextView mTvPurchaseLimi;
    @BindView(R.id.tv_service_time_title)
    TextView mTvServiceTimeTitle;
    @BindView(R.id.tv_inventory_title)
    TextView mTvInventoryTitle;

    /**
     * Parsed once in onCreate and read by every init method and order path, so nothing may use it
     * before that parse.
     */
    private GoodsInfo goodsInfo;
    /**
     * Raw service slots from the presenter; the three option lists below are derived from it.
     */
    private List<TimeInfo> timeInfoList;
    /**
     * Stays null until the GET_COMMENTS callback, which is why goAllComment checks for null.
     */
    private List<CommentsInfo> commList;
    /**
     * Re-read from the application on each menu or order click, so a login done on another screen
     * is seen here.
     */
    private Member member;
    /**
     * Read once in onCreate and not refreshed afterwards; order() uses it for the owner-exclusive
     * check.
     */
    private List<Houses> houses;

    /**
     * Index into the sorted spec list that onBindViewHolder highlights. It stays 0 when no spec
     * name equals default_specs.
     */
    private int standard = 0;                // 默认选中standard
    /**
     * Null when no spec matches the default name; initMoney then shows the out-of-stock text and
     * summit leaves out the specsInfo extra.
     */
    private SpecsInfo specsInfo;             // 选中的standard
    /**
     * Always the original price of the selected spec, whether or not there is a discount.
     */
    private BigDecimal money;                 // 价格
    /**
     * Null when the discount price is missing or compares equal to zero, so initMoney shows only
     * the original price.
     */
    private BigDecimal disMoney;              // 优惠价
    /**
     * Null until a slot that is not full is picked; summit refuses to continue while it is null.
     */
    private String serviceTime;
    /**
     * Null until the handler builds it, so chooseTime ignores taps made before the service times
     * arrive.
     */
    private OptionsPickerView pvOptions;
    /**
     * Three parallel levels: options2Items.get(i) holds the days of options1Items.get(i), and
     * options3Items.get(i).get(j) holds the times of that day.
     */
    private ArrayList<String> options1Items = new ArrayList<>();                             // 年月
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();                  // 日
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();      // 小时和分钟

    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_SERVICE_TIME:
                    // Unchecked cast of the presenter result. An empty list takes the no-times
                    // branch, so the picker is never built.
                    timeInfoList = (List<TimeInfo>) object;
                    if (timeInfoList.size() != 0) {
                        // 初始化 OptionsPickerView
                        for (TimeInfo timeInfo : timeInfoList) {
                            // One month entry per slot, with repeats removed on the next line. For
                            // example, slots in months M1, M1, M2 give [M1, M2], keeping
                            // first-seen order.
                            options1Items.add(timeInfo.getYears_month());            // 年月初始化
                        }
                        options1Items = removeDuplicate(options1Items);
                        // Adds one empty day list and one empty time list per unique month, so
                        // index i lines up across all three levels.
                        for (String s : options1Items) {
                            options2Items.add(new ArrayList<String>());
                            options3Items.add(new ArrayList<ArrayList<String>>());
                        }
                        // Adds each slot's day under its month's index. Repeated days remain until
                        // the next loop removes them.
                        for (TimeInfo timeInfo : timeInfoList) {
                            for (int i = 0; i < options1Items.size(); i++) {
                                if (timeInfo.getYears_month().equals(options1Items.get(i))) {
                                    options2Items.get(i).add(timeInfo.getDay());          // 日期初始化
                                }
                            }
                        }
                        // 去除重复数据
                        for (int i = 0; i < options1Items.size(); i++) {
                            // Same pairwise scan as removeDuplicate, keeping the first occurrence.
                            // j counts down so that a removal does not shift entries not yet
                            // compared.
                            for (int n = 0; n < options2Items.get(i).size() - 1; n++) {
                                for (int j = options2Items.get(i).size() - 1; j > n; j--) {
                                    if (options2Items.get(i).get(j).equals(options2Items.get(i).get(n))) {
                                        options2Items.get(i).remove(j);
                                    }
                                }
                            }
                        }
                        // One empty time list per unique day, matching options2Items index for
                        // index.
                        for (int i = 0; i < options1Items.size(); i++) {
                            for (int j = 0; j < options2Items.get(i).size(); j++) {
                                options3Items.get(i).add(new ArrayList<String>());
                            }
                        }
                        // Puts each slot's time under its month and day in timeInfoList order. A
                        // slot with no inventory, or with a status other than "00", gets the full
                        // suffix and stays visible. For example, "10:00" with inventory 0 becomes
                        // "10:00期满".
                        for (TimeInfo timeInfo : timeInfoList) {
                            for (int i = 0; i < options1Items.size(); i++) {
                                if (timeInfo.getYears_month().equals(options1Items.get(i))) {
                                    for (int j = 0; j < options2Items.get(i).size(); j++) {
                                        if (timeInfo.getDay().equals(options2Items.get(i).get(j))) {
                                            if (timeInfo.getInventory() > 0 && timeInfo.getStatus().equals("00")) {   // 是否为期满
                                                options3Items.get(i).get(j).add(timeInfo.getHour_minutes());                  // 小时和分钟
                                            } else {
                                                options3Items.get(i).get(j).add(timeInfo.getHour_minutes() + "期满");       // 小时和分钟
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The picker is built in handleMessage, not here. The handler was created
                        // with the activity, so it runs on the main thread. The loading dialog is
                        // dismissed on this path, with no times and on a failure.
                        MyUtil.sendMyMessages(handler, GOODS_INIT_OPTIONPICKER, null);
                    } else {
                        // No times: there is no picker to build, only the dialog to close.
                        handler.sendEmptyMessage(GOODS_NO_SERVICE_TIME);
                    }
                    break;
                case HousekeepingPresenter.GET_COMMENTS:
                    // An empty list posts nothing, so the no-comment view stays as the layout sets
                    // it. This path never closes the loading dialog.
                    commList = (List<CommentsInfo>) object;
                    if (!commList.isEmpty()) {
                        MyUtil.sendMyMessages(handler, GOODS_COMMENT, null);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            // The error text travels as msg.obj and is shown as a toast after the dialog is
            // closed.
            MyUtil.sendMyMessages(handler, GOODS_FAILURE, message);
        }
    });

    /**
     * Message codes shared by the presenter callbacks and the handler below.
     */
    private static final int GOODS_FAILURE = -1;
    private static final int GOODS_INIT_OPTIONPICKER = 0;
    private static final int GOODS_COMMENT = 1;
    private static final int GOODS_NO_SERVICE_TIME = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GOODS_INIT_OPTIONPICKER:
                    initOptionPicker();
                    // Closed only after the picker exists, so a tap on the time field right after
                    // the dialog goes away can open it.
                    cancelLoadingDialog();
                    break;
                case GOODS_COMMENT:
                    initComments();
                    break;
                case GOODS_NO_SERVICE_TIME:
                    cancelLoadingDialog();
                    break;
                case GOODS_FAILURE:
                    cancelLoadingDialog();
                    ToastUtil.show((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeping_goods);
        ButterKnife.bind(this);
        // Small scroll offset applied as soon as the layout is bound.
        mScrollMain.smoothScrollTo(0, 20);
        member = MyApplication.getApp().getMember();
        houses = MyApplication.getApp().getHouses();
        goodsInfo = JSONParser.toObj(getIntent().getStringExtra("goodsInfo"), GoodsInfo.class);
        // Looks for the default spec by name. If several names match, the last one wins.
        for (SpecsInfo s : goodsInfo.getSpecs()) {
            if (s.getName().equals(goodsInfo.getDefault_specs())) {
                specsInfo = s;
                // 判断有无价格和优惠价
                if (s.getDiscount_price() != null && s.getDiscount_price().compareTo(BigDecimal.ZERO) != 0) {
                    money = s.getOriginal_price();
                    disMoney = s.getDiscount_price();
                } else {
                    money = s.getOriginal_price();
                    disMoney = null;
                }
                // Forespeak type "02" shows forespeak_number. Otherwise inventory below 500 is
                // shown as a number and 500 or more as a fixed word: 499 shows "499", 500 shows
                // "充足".
                if (goodsInfo.getForespeak_type().equals("02")) {
                    mTvInventory.setText(specsInfo.getForespeak_number());
                } else {
                    if (specsInfo.getInventory() < 500) {
                        mTvInventory.setText(String.valueOf(specsInfo.getInventory()));
                    } else {
                        mTvInventory.setText("充足");
                    }
                }
            }
        }
        // Both requests are asynchronous. Only the service-time outcomes or a failure close this
        // dialog.
        showLoadingDialog();
        presenter.getServiceTime(goodsInfo.getClassify_code());
        presenter.getComments(goodsInfo.getCode());
        // Must run after the default-spec loop: initStandard finds the highlight index from
        // specsInfo, and initMoney reads money and disMoney.
        initData();
        initBanner();
        initPhotoDetail();
        initStandard();
        initMoney();
    }

    private void initData() {
        // The same sales figure fills two separate views.
        mTvSales.setText(goodsInfo.getSales());
        mTvSales1.setText(goodsInfo.getSales());
        mTvServiceName.setText(goodsInfo.getName());
        mTvOperationTime.setText(goodsInfo.getService_time());
        // Purchase limitation "02" shows how many times the goods may be bought.
        if (goodsInfo.getPurchase_limitation().equals("02")) {
            mTvPurchaseLimi.setText("本商品限购" + goodsInfo.getPurchase_number() + "次");
        }
        // Forespeak type "02" relabels the time and inventory titles and colours the inventory
        // value.
        if (goodsInfo.getForespeak_type().equals("02")) {
            mTvServiceTimeTitle.setText("首次上门时间");
            mTvInventoryTitle.setText("总保洁数：");
            mTvInventory.setTextColor(Color.parseColor("#FF5A3A"));
        }
    }

    /**
     * Checked in order: no spec shows out of stock, no discount shows the original price, a
     * discount equal to the original shows the original, and otherwise the discount appears with
     * the original struck through. BigDecimal.equals also compares scale, so 10.0 and 10.00 count
     * as different.
     */
    private void initMoney() {
        if (specsInfo == null) {
            mTvMoney.setText("缺货");
        } else {
            if (disMoney == null) {
                mTvMoney.setText(money.toString());
            } else {
                if (disMoney.equals(money)) {
                    mTvMoney.setText(money.toString());
                } else {
                    mTvMoney.setText(disMoney.toString());
                    mTvDisMoney.setText("￥" + money.toString());
                    mTvDisMoney.setPaintFlags(mTvDisMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);    // 画线
                }
            }
        }
    }

    private void initBanner() {
        // shuffling_pic holds comma-separated picture addresses, and each becomes one banner page.
        List<String> list = Arrays.asList(goodsInfo.getShuffling_pic().split(","));
        mBannerHousekeepingGoods.setBannerStyle(2);                               // 设置banner样式
        mBannerHousekeepingGoods.setIndicatorGravity(7);                                      // 设置指示器位置
        mBannerHousekeepingGoods.setImageLoader(new GlideImageLoader(2));          // 设置图片加载器
        mBannerHousekeepingGoods.setImages(list);                                                              // 设置图片集合
        mBannerHousekeepingGoods.setBannerAnimation(Transformer.Default);                                  // 设置banner动画效果
        mBannerHousekeepingGoods.setDelayTime(3000);                                                           // 设置轮播时间
        mBannerHousekeepingGoods.isAutoPlay(true);                                                             // 设置自动轮播，默认为true
        mBannerHousekeepingGoods.setIndicatorGravity(6).start();                    // banner设置方法全部调用完毕时最后调用
    }

    private void initPhotoDetail() {
        // details_pic is split the same way; each picture fills one full-width row in a vertical
        // list.
        List<String> list = Arrays.asList(goodsInfo.getDetails_pic().split(","));
        mRecyclerPhotoDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPhotoDetail.setAdapter(new CommonAdapter<String>(this, R.layout.list_item_images, list) {
            @Override
            protected void convert(ViewHolder holder, String string, int position) {
                ImageView imageView = holder.getView(R.id.iv_list_item_images);
                new GlideImageLoader(2).displayImage(HousekeepingGoodsActivity.this,string,imageView);
            }
        });
    }

    private void initStandard() {
        // 排序
        List<String> list = new ArrayList<>();
        // Sorts goodsInfo's own spec list in place by ascending sort value, so the click handler's
        // specs.get(position) matches the adapter row.
        final List<SpecsInfo> specs = goodsInfo.getSpecs();
        Collections.sort(specs, new Comparator<SpecsInfo>() {
            @Override
            public int compare(SpecsInfo specsInfo, SpecsInfo t1) {
                return specsInfo.getSort() - t1.getSort();
            }
        });
        // Names are collected after sorting, so standard is the default spec's position in the
        // sorted order.
        for (int i = 0; i < specs.size(); i++) {
            list.add(specs.get(i).getName());
            if (specsInfo != null && specs.get(i).getName().equals(specsInfo.getName())) {
                standard = i;
            }
        }
        mRecyclerStandard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerStandard.setAdapter(new CommonAdapter<String>(this, R.layout.list_item_text, list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv_list_item_text, s);
                holder.setOnClickListener(R.id.tv_list_item_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeats onCreate's price and inventory rules for the tapped spec, then
                        // redraws every row so the highlight moves to the new standard.
                        standard = position;
                        specsInfo = specs.get(position);
                        // 判断有无价格和优惠价
                        if (specsInfo.getDiscount_price() != null && specsInfo.getDiscount_price().compareTo(BigDecimal.ZERO) != 0) {
                            money = specsInfo.getOriginal_price();
                            disMoney = specsInfo.getDiscount_price();
                        } else {
                            money = specsInfo.getOriginal_price();
                            disMoney = null;
                        }
                        if (goodsInfo.getForespeak_type().equals("02")) {
                            mTvInventory.setText(specsInfo.getForespeak_number());
                        } else {
                            if (specsInfo.getInventory() < 500) {
                                mTvInventory.setText(String.valueOf(specsInfo.getInventory()));
                            } else {
                                mTvInventory.setText("充足");
                            }
                        }
                        initMoney();
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // The base call runs convert first, then the background and text colour are set
                // for the selected or unselected state.
                super.onBindViewHolder(holder, position);
                if (position == standard) {
                    holder.setBackgroundRes(R.id.tv_list_item_text, R.drawable.shap_coner_down);
                    TextView textView = holder.getView(R.id.tv_list_item_text);
                    textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                } else {
                    holder.setBackgroundRes(R.id.tv_list_item_text, R.drawable.shap_coner);
                    TextView textView = holder.getView(R.id.tv_list_item_text);
                    textView.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
    }

    /**
     * Needs options1Items through options3Items to be filled first; the handler calls it only
     * after the GET_SERVICE_TIME lists are built.
     */
    private void initOptionPicker() {
        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                // This assumes every hour_minutes value is five characters (for example "09:30"),
                // so the text from index 5 is empty for an open slot and "期满" for a full one. Full
                // slots stay visible in the picker but are rejected here, which also clears any
                // earlier choice.
                if (options3Items.get(options1).get(options2).get(options3).substring(5).equals("期满")) {
                    ToastUtil.show("当前时间期满，请重新选择");
                    serviceTime = null;
                    mTvServiceTime.setText("请选择");
                } else {
                    // Joins month, day and time, then adds seconds. Picking time "09:30" ends the
                    // string with " 09:30:00".
                    serviceTime = options1Items.get(options1) + "-"
                            + options2Items.get(options1).get(options2) + " "
                            + options3Items.get(options1).get(options2).get(options3) + ":00";
                    mTvServiceTime.setText(serviceTime);
                }
            }
        }).setTitleText("预约时间选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();
        // Links the three levels so that each choice above limits the lists shown below it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);

    }

    /**
     * Shows the total count but only the first comment.
     */
    private void initComments() {
        mTvCommentsMumber.setText("(" + commList.size() + ")");
        mTvNoComment.setVisibility(View.GONE);
        mLayoutComment.setVisibility(View.VISIBLE);
        mLayoutCheckAllComment.setVisibility(View.VISIBLE);
        mTvCommentContent.setText(commList.get(0).getContent());
        // Masks the nickname, keeping its first and last characters: "abcd" gives "a***d", and a
        // one-letter name "x" gives "x***x".
        String name = commList.get(0).getNick_name().charAt(0) + "***"
                + commList.get(0).getNick_name().charAt(commList.get(0).getNick_name().length() - 1);
        mTvCommentUsername.setText(name);
        // Falls back to the default portrait if the avatar fails to load.
        RequestOptions options = new RequestOptions().error(R.mipmap.login_photo_default);
        Glide.with(this).asBitmap().load(commList.get(0).getHead_portrait()).apply(options).into(mCivHead);
    }

    @OnClick({R.id.tv_service_time})
    public void chooseTime() {
        if (pvOptions != null) {
            pvOptions.show();
        }

    }

    @OnClick({R.id.iv_menu})
    public void showMemu() {
        // With no logged-in member this opens login; otherwise it opens the order list with type 1
        // and status 0.
        member = MyApplication.getApp().getMember();
        if (member == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(this, OrderActivity.class);
            mIntent.putExtra("order_type", 1);
            mIntent.putExtra("order_status", 0);
            startActivity(mIntent);
        }
    }

    @OnClick({R.id.iv_phone})
    public void showConnected() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("欢迎联系我们");
        // The phone number comes from app config and is shown as text with a single button that
        // closes the dialog.
        alertDialog.setMessage(MyConfig.OUR_PHONE);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    private void summit() {
        // Goes on unless purchase is limited ("02") with purchase_number "0", and in that case
        // does nothing. For example "01" goes on, "02" with "3" goes on, and "02" with "0" stops.
        if (!goodsInfo.getPurchase_limitation().equals("02") || !goodsInfo.getPurchase_number().equals("0")) {
            if (serviceTime == null) {
                ToastUtil.show("请选择服务时间");
            } else {
                Intent intent = new Intent(this, HousekeepingGoodsOrderActivity.class);
                intent.putExtra("service_time", serviceTime);
                if (specsInfo != null) {
                    intent.putExtra("specsInfo", JSONParser.toStr(specsInfo));
                }
                intent.putExtra("operation_time", goodsInfo.getService_time());
                intent.putExtra("goods_name", goodsInfo.getName());
                // The price is read from the displayed text, so it is the discount price when one
                // is shown; empty text becomes "1" before parsing.
                if (mTvMoney.getText().equals("")) {
                    mTvMoney.setText("1");
                }
                intent.putExtra("money", JSONParser.toStr(new BigDecimal(mTvMoney.getText().toString())));
                // The first banner picture is passed as the goods image.
                intent.putExtra("pic", goodsInfo.getShuffling_pic().split(",")[0]);
                intent.putExtra("goodsInfo", JSONParser.toStr(goodsInfo));
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.tv_order})
    public void order() {
        member = MyApplication.getApp().getMember();
        if (member == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Owner-exclusive goods ("02") need at least one certified house. customer_code is
            // either "all" or a comma-separated list, and the first house with a matching customer
            // code allows the order.
            if (goodsInfo.getOwner_exclusive().equals("02")) {

                if (houses.isEmpty()) {
                    ToastUtil.showShort("未认证用户.请完成业主认证");
                } else {
                    if (goodsInfo.getCustomer_code().equals("all")) {
                        summit();
                    } else {
                        String[] strings = goodsInfo.getCustomer_code().split(",");
                        // Once one house matches, flag stops further summit calls, although both
                        // loops still run to the end.
                        Boolean flag = false;
                        for (int i = 0; i < strings.length; i++) {
                            for (int j = 0; j < houses.size(); j++) {
                                if (!flag && strings[i].equals(houses.get(j).getCustomer_code())) {
                                    summit();
                                    flag = true;
                                }
                            }
                        }
                        if (!flag) {
                            ToastUtil.showShort("您所在小区并不支持此服务");
                        }
                    }
                }
            } else {
                summit();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_free_activity})
    public void onClick(View v) {
        // Back closes this screen; the free-activity label opens the housewifery screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_free_activity:
                startActivity(new Intent(this, HousewiferyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 查看全部评论
     */
    @OnClick({R.id.layout_check_all_comment})
    public void goAllComment() {
        // Ignores taps before comments arrive or when there are none.
        if (commList != null && !commList.isEmpty()) {
            Intent intent = new Intent(this, HousekeepingCommentsActivity.class);
            intent.putExtra("detailsCode", goodsInfo.getCode());
            startActivity(intent);

        }
    }

    // 删除ArrayList中重复元素
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
}
