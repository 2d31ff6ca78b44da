/*
 * Shows one housekeeping order, passed as JSON in the launching Intent, and lets the user delete,
 * cancel, pay for, comment on, request after-sale for, or reschedule it. The presenter reports
 * results to an anonymous view, which only posts numbered Messages to handler; handler then does
 * the UI work. Code 0 builds the picker, 1 toasts and finishes, 2 and 3 show the new time, and -1
 * shows an error. Service times from getServiceTime are folded into three parallel nested lists
 * (year-month, day, hour-minute) that feed a three-level picker. onCreate and onRestart both run
 * initData first, because getServiceTime reads the orderInfo it parses.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyConfig;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.housekeeping.bean.TimeInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_cancel_order)
    TextView cancel;
    @BindView(R.id.tv_del_order)
    TextView del;
    @BindView(R.id.tv_goto_comment)
    TextView gotoComment;
    @BindView(R.id.tv_goto_pay)
    TextView gotoPay;
    @BindView(R.id.tv_points_goods_order_username)
    TextView username;
    @BindView(R.id.tv_points_goods_order_phone)
    TextView phone;
    @BindView(R.id.tv_points_goods_order_address)
    TextView address;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_detail_name)
    TextView mTvDetailName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money1)
    TextView mTvMoney1;
    @BindView(R.id.tv_money2)
    TextView mTvMoney2;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_specs)
    TextView mTvSpecs;
    @BindView(R.id.tv_change_time)
    TextView mTvChangeTime;
    @BindView(R.id.tv_update_time)
    TextView updateTime;
    @BindView(R.id.tv_after_sale)
    TextView afterSale;
    @BindView(R.id.tv_our_phone)
    TextView mTvOurPhone;
    @BindView(R.id.tv_assist_order)
    TextView mTvAssistOrder;
    @BindView(R.id.tv_service_time_title)
    TextView mTvServiceTimeTitle;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.tv_service_num_total)
    TextView mTvServiceNumTotal;
    @BindView(R.id.layout_end_time)
    LinearLayout mLayoutEndTime;
    @BindView(R.id.layout_service_num)
    LinearLayout mLayoutServiceNum;
    @BindView(R.id.layout_service_num_total)
    LinearLayout mLayoutServiceNumTotal;
    @BindView(R.id.layout_money2)
    LinearLayout mLayoutMoney2;
    @BindView(R.id.layout_money1)
    LinearLayout mLayoutMoney1;

    /**
     * Parsed anew from the Intent on each initData call. The picker listener changes its forespeak
     * time before the whole object is sent to updateOrders.
     */
    private OrderInfo orderInfo;
    /**
     * Stays null until the first non-empty time list arrives, so every caller of show() checks for
     * null first.
     */
    private OptionsPickerView pvOptions;
    private List<TimeInfo> timeInfoList;
    /**
     * The three lists run in parallel: options2Items.get(i) holds the days of month
     * options1Items.get(i), and options3Items.get(i).get(j) holds the times of day j of that
     * month.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set only by the picker listener and read by handler cases 2 and 3.
     */
    private String serviceTime;

    /**
     * Callbacks do no UI work themselves; each one maps a presenter result type to a handler
     * message code.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                // Message 1 makes handler toast changeflage and close the screen.
                case HousekeepingPresenter.UPDATE_ORDERS_STATUS:
                    cancelLoadingDialog();
                    MyUtil.sendMyMessages(handler, 1, null);
                    break;
                case HousekeepingPresenter.GET_SERVICE_TIME:
                    timeInfoList = (List<TimeInfo>) object;
                    // An empty list sends no message, so no picker is built and the change-time
                    // buttons do nothing.
                    if (timeInfoList.size() != 0) {
                        // Cleared because onRestart fetches again; without this the months, days
                        // and times would pile up on each return.
                        options1Items.clear();
                        options2Items.clear();
                        options3Items.clear();
                        for (TimeInfo item : timeInfoList) {
                            options1Items.add(item.getYears_month());
                        }
                        // removeDuplicate edits the list in place and returns the same object,
                        // keeping each month's first position.
                        options1Items = removeDuplicate(options1Items);
                        // One empty day list and one empty time list per month, so that index i
                        // means the same month in all three lists.
                        for (String item : options1Items) {
                            options2Items.add(new ArrayList<String>());
                            options3Items.add(new ArrayList<ArrayList<String>>());
                        }
                        // Adds each entry's day under its month. A day appears once per time slot,
                        // so the duplicates are removed next.
                        for (TimeInfo item : timeInfoList) {
                            for (int i = 0; i < options1Items.size(); i++) {
                                if (item.getYears_month().equals(options1Items.get(i))) {
                                    options2Items.get(i).add(item.getDay());
                                }
                            }
                        }
                        // Removes duplicate days the same way removeDuplicate does, scanning from
                        // the end so that removals never shift indexes not yet checked.
                        for (int i = 0; i < options1Items.size(); i++) {
                            for (int j = 0; j < options2Items.get(i).size() - 1; j++) {
                                for (int k = options2Items.get(i).size() - 1; k > j; k--) {
                                    if (options2Items.get(i).get(k).equals(options2Items.get(i).get(j))) {
                                        options2Items.get(i).remove(k);
                                    }
                                }
                            }
                        }
                        // One empty time list per distinct day, so that
                        // options3Items.get(i).get(j) exists for every month and day pair.
                        for (int i = 0; i < options1Items.size(); i++) {
                            for (int j = 0; j < options2Items.get(i).size(); j++) {
                                options3Items.get(i).add(new ArrayList<String>());
                            }
                        }
                        // Because months and days are now unique, each entry lands in exactly one
                        // slot, and times keep the order of timeInfoList.
                        for (TimeInfo item : timeInfoList) {
                            for (int i = 0; i < options1Items.size(); i++) {
                                if (item.getYears_month().equals(options1Items.get(i))) {
                                    for (int j = 0; j < options2Items.get(i).size(); j++) {
                                        if (item.getDay().equals(options2Items.get(i).get(j))) {
                                            // A slot can be picked only when inventory is above
                                            // zero and status is "00". Otherwise "期满" is appended
                                            // to the time, and the picker listener detects that
                                            // suffix with substring(5).
                                            if (item.getInventory() > 0 && item.getStatus().equals("00")) {
                                                options3Items.get(i).get(j).add(item.getHour_minutes());
                                            } else {
                                                options3Items.get(i).get(j).add(item.getHour_minutes() + "期满");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        MyUtil.sendMyMessages(handler, 0, null);
                    }
                    break;
                // handler case 2 dismisses the loading dialog shown before updateOrders.
                case HousekeepingPresenter.UPDATE_ORDERS:
                    MyUtil.sendMyMessages(handler, 2, null);
                    break;
                case HousekeepingPresenter.UPDATE_FORESPEAK_TIME:
                    cancelLoadingDialog();
                    MyUtil.sendMyMessages(handler, 3, null);
                    break;
            }
        }

        // The failure text travels as msg.obj; handler dismisses the loading dialog for this
        // message too.
        @Override
        public void onFailure(String message) {
            MyUtil.sendMyMessages(handler, -1, message);
        }
    });

    /**
     * Holds the toast text for the pending delete or cancel. It is set in the dialog right after
     * the status request and shown by handler case 1.
     */
    private String changeflage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, because initData writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initActionBar(this, "订单详情");
        ButterKnife.bind(this);
        initData();
        // Comes after initData because it needs orderInfo's classify code.
        presenter.getServiceTime(orderInfo.getClassify_code());
    }

    @Override
    protected void onRestart() {
        // Parses the same Intent again and fetches times again, which rebuilds the picker. With
        // the "isUpdateTime" extra, the picker therefore opens again on every restart.
        super.onRestart();
        initData();
        presenter.getServiceTime(orderInfo.getClassify_code());
    }

    private void initData() {
        mTvOurPhone.setText(MyConfig.OUR_PHONE);
        //显示修改预约时间
        if (getIntent().getBooleanExtra("isChangeTime", false)) {
            mTvChangeTime.setVisibility(View.VISIBLE);
        }
        // Must come before every other read of orderInfo. It depends on the "order_info" extra
        // being set by the caller.
        orderInfo = JSONParser.toObj(getIntent().getStringExtra("order_info"), OrderInfo.class);
        // Create type "03" hides both money rows and shows the total visit count with an
        // assist-order label.
        if (orderInfo.getCreate_type().equals("03")) {
            mTvAssistOrder.setVisibility(View.VISIBLE);
            mLayoutMoney2.setVisibility(View.GONE);
            mLayoutMoney1.setVisibility(View.GONE);
            mLayoutServiceNumTotal.setVisibility(View.VISIBLE);
            if (!orderInfo.getForespeak_number_total().equals("")) {
                mTvServiceNumTotal.setText(orderInfo.getForespeak_number_total() + "次");
                // Example: a total of 4 with 4 remaining gives visit 1, and with 1 remaining gives
                // visit 4. Both values go through Integer.valueOf, which throws NumberFormatException
                // on an empty string, so this runs only when the total is present.
                int s = Integer.valueOf(orderInfo.getForespeak_number_total()) - Integer.valueOf(orderInfo.getForespeak_number()) + 1;
                mTvAssistOrder.setText("辅助订单(第" + s + "次)");
            }
        } else if (orderInfo.getForespeak_type().equals("02") && orderInfo.getCreate_type().equals("01")) {
            mTvServiceTimeTitle.setText("首次上门时间：");
            mLayoutEndTime.setVisibility(View.VISIBLE);
            mLayoutServiceNum.setVisibility(View.VISIBLE);
            mLayoutServiceNumTotal.setVisibility(View.VISIBLE);
            if (!orderInfo.getForespeak_number().equals("")) {
                mTvServiceNum.setText(orderInfo.getForespeak_number() + "次");
            }
            if (!orderInfo.getForespeak_number_total().equals("")) {
                mTvServiceNumTotal.setText(orderInfo.getForespeak_number_total() + "次");
            }
            // Cuts the time to its first 16 characters, the "yyyy-MM-dd HH:mm" shape that
            // calEndTime parses. A shorter string throws StringIndexOutOfBoundsException.
            mTvEndTime.setText(calEndTime(orderInfo.getForespeak_time().substring(0, 16)));
        }
        // Each status sets its label and makes its action buttons visible. Nothing here hides a
        // view, and an unknown status shows its raw code.
        switch (orderInfo.getStatus()) {
            case "01":
                mTvOrderStatus.setText("待支付");
                cancel.setVisibility(View.VISIBLE);
                gotoPay.setVisibility(View.VISIBLE);
                break;
            case "02":
                mTvOrderStatus.setText("待上门");
                afterSale.setVisibility(View.VISIBLE);
                updateTime.setVisibility(View.VISIBLE);
                break;
            case "03":
                mTvOrderStatus.setText("待上门");
                afterSale.setVisibility(View.VISIBLE);
                updateTime.setVisibility(View.VISIBLE);
                break;
            case "04":
                mTvOrderStatus.setText("待上门");
                afterSale.setVisibility(View.VISIBLE);
                updateTime.setVisibility(View.VISIBLE);
                break;
            case "05":
                mTvOrderStatus.setText("待完工");
                afterSale.setVisibility(View.VISIBLE);
                break;
            case "06":
                mTvOrderStatus.setText("待评价");
                gotoComment.setVisibility(View.VISIBLE);
                afterSale.setVisibility(View.VISIBLE);
                afterSale.setText("申请售后");
                break;
            case "07":
                mTvOrderStatus.setText("待追评");
                gotoComment.setVisibility(View.VISIBLE);
                afterSale.setVisibility(View.VISIBLE);
                afterSale.setText("申请售后");
                gotoComment.setText("去追评");
                break;
            case "11":
                mTvOrderStatus.setText("已取消");
                del.setVisibility(View.VISIBLE);
                break;
            case "12":
                mTvOrderStatus.setText("已关闭");
                del.setVisibility(View.VISIBLE);
                break;
            case "13":
                mTvOrderStatus.setText("已完成");
                afterSale.setVisibility(View.VISIBLE);
                afterSale.setText("申请售后");
                break;
            case "20":
                mTvOrderStatus.setText("退款中");
                break;
            case "21":
                mTvOrderStatus.setText("退款成功");
                break;
            case "22":
                mTvOrderStatus.setText("退款失败");
                break;
            default:
                mTvOrderStatus.setText(orderInfo.getStatus());
                break;
        }
        // Runs after the switch, so it overrides it: assist orders never show after-sale, and
        // other orders never show the time-update button. The update button thus appears only for
        // create type "03" with status "02" to "04".
        if (orderInfo.getCreate_type().equals("03")) {
            afterSale.setVisibility(View.GONE);
        } else {
            updateTime.setVisibility(View.GONE);
        }

        mTvOrderTime.setText(orderInfo.getCreate_time().substring(0, 16));
        mTvOrderCode.setText(orderInfo.getCode());
        username.setText(orderInfo.getName());
        phone.setText(orderInfo.getPhone());
        address.setText(orderInfo.getAddress());
        new GlideImageLoader(2).displayImage(this, orderInfo.getDetails_pic(), mIvPic);
        mTvDetailName.setText(orderInfo.getDetails_name());
        mTvNum.setText(orderInfo.getNumber().toString());
        // The unit price is total divided by count. DECIMAL64 rounds to 16 significant digits, so
        // a quotient like 100 / 3 gives 33.33333333333333 instead of throwing. A count of zero
        // still throws ArithmeticException.
        BigDecimal bigDecimal = new BigDecimal(orderInfo.getNumber().intValue());
        mTvMoney.setText(MyUtil.df.format(orderInfo.getTotal_price().divide(bigDecimal, MathContext.DECIMAL64)));
        mTvMoney1.setText(MyUtil.df.format(orderInfo.getTotal_price()));
        mTvMoney2.setText(MyUtil.df.format(orderInfo.getMoney()));
        mTvServiceTime.setText(orderInfo.getForespeak_time().substring(0, 16));//默认显示的时间
        mTvRemark.setText(orderInfo.getUser_remark());
        mTvSpecs.setText(orderInfo.getSpec_name());
        // Opens the picker only if the service times have already loaded.
        updateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });
        //删除订单
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderDetailActivity.this);
                normalDialog.setMessage("是否删除订单？");
                normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        // Status "10" is sent for delete. On success, handler case 1 shows
                        // changeflage and finishes.
                        presenter.updateOrdersStatus(orderInfo.getCode(), "10", "删除订单");
                        changeflage = "删除成功";
                        dialog.dismiss();
                    }
                });
                normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                normalDialog.show();
            }
        });

        //去评论
        gotoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, CommitCommentActivity.class);
                // Passed under the key "orderInfo", not this screen's own "order_info" key. The
                // same holds for the pay and after-sale screens.
                intent.putExtra("orderInfo", JSONParser.toStr(orderInfo));
                OrderDetailActivity.this.startActivity(intent);
            }
        });

        //去付款
        gotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, HousekeepingChoosePayActivity.class);
                intent.putExtra("orderInfo", JSONParser.toStr(orderInfo));
                OrderDetailActivity.this.startActivity(intent);
            }
        });

        //取消订单
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderDetailActivity.this);
                normalDialog.setMessage("是否取消订单？");
                normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        // Status "11" is sent for cancel. This is the same code the switch labels
                        // as cancelled.
                        presenter.updateOrdersStatus(orderInfo.getCode(), "11", "取消订单");
                        changeflage = "取消成功";
                        dialog.dismiss();
                    }
                });
                normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                normalDialog.show();
            }
        });

        //申请售后
        afterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, CommitAfterSaleActivity.class);
                intent.putExtra("orderInfo", JSONParser.toStr(orderInfo));
                OrderDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 计算预计结束时间
     */
    private String calEndTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt = sdf.parse(str);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            int k = Integer.valueOf(orderInfo.getForespeak_cycle());
            calendar.add(Calendar.MONTH, k);//如果k为负数则表示是减k个月
            Date dt1 = calendar.getTime();
            return sdf.format(dt1);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a new picker on every message 0, bound to the current contents of the three lists.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(OrderDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
//            返回的分别是三个级别的选中位置
                if (options3Items.get(options1).get(option2).get(options3).substring(5).equals("期满")) {
                    ToastUtil.show("当前时间期满，请重新选择");
                    serviceTime = null;
                    mTvServiceTime.setText("请选择");
                } else {
                    // Assist orders send only the new time to updateforespeakTime, which leads to
                    // message 3. Other orders change orderInfo and send the whole order to
                    // updateOrders, which leads to message 2.
                    if (orderInfo.getCreate_type().equals("03")) {
                        // Joins month, "-", day, a space, the time and ":00"; handler later keeps
                        // the first 16 characters, dropping the seconds.
                        serviceTime = options1Items.get(options1) + "-" + options2Items.get(options1).get(option2) + " " + options3Items.get(options1).get(option2).get(options3) + ":00";
                        showLoadingDialog();
                        presenter.updateforespeakTime(orderInfo.getCode(), serviceTime);
                    } else {
                        serviceTime = options1Items.get(options1) + "-" + options2Items.get(options1).get(option2) + " " + options3Items.get(options1).get(option2).get(options3) + ":00";
                        orderInfo.setForespeak_time(serviceTime);
                        showLoadingDialog();
                        presenter.updateOrders(orderInfo);
                    }
                }
            }
        }).setTitleText("预约时间选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0, 0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Three-level linkage: the day wheel follows the chosen month and the time wheel follows
        // the chosen day.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // The "isUpdateTime" extra opens the picker as soon as times load, with no tap needed.
        if (getIntent().getBooleanExtra("isUpdateTime", false)) {
            pvOptions.show();
        }
    }

    /**
     * Bound by ButterKnife to the change-time view. It acts only when the same "isChangeTime"
     * extra that made the view visible is set.
     */
    @OnClick(R.id.tv_change_time)
    public void changeServiceTime() {
        //显示修改预约时间
        if (getIntent().getBooleanExtra("isChangeTime", false)) {
            if (pvOptions != null) {
                pvOptions.show();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cancelLoadingDialog();
            switch (msg.what) {
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 0:
                    initOptionPicker();
                    break;
                case 1:
                    ToastUtil.show(changeflage);
                    // Closes the screen after a successful delete or cancel, so the stale order is
                    // no longer shown.
                    finish();
                    break;
                case 2:
                    // Trims the seconds appended in the picker listener, matching the 16-character
                    // form shown on load.
                    mTvServiceTime.setText(serviceTime.substring(0, 16));
                    ToastUtil.show("修改预约时间成功");
                    cancelLoadingDialog();
                    break;
                case 3:
                    mTvServiceTime.setText(serviceTime.substring(0, 16));
                    ToastUtil.show("修改预约时间成功");
                    break;
            }
        }
    };

    /**
     * list去重复
     */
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
