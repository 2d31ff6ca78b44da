/*
 * Order confirmation screen for buying a housekeeping service item. The spec, goods, unit price,
 * name, picture and any preset service and operation times arrive as intent extras, and initData
 * shows them at once. Two presenters then load bookable time slots and the member's addresses.
 * Their callbacks hand results to mHandler, which builds the three-level time picker or shows the
 * default address. The user sets the quantity, picks a time and an address, and commit sends an
 * OrderInfo whose success opens the payment choice screen.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.ADDAddressActivity;
import com.dalriren.app.activity.MallChooseAddressActivity;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.address.Address;
import com.dalriren.app.housekeeping.bean.GoodsInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.housekeeping.bean.SpecsInfo;
import com.dalriren.app.housekeeping.bean.TimeInfo;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.AddressPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.ui.InputNumDialog;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IAddressView;
import com.dalriren.app.view.IHousekeepingView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 家政服务-商品购买
 */
public class HousekeepingGoodsOrderActivity extends BaseActivity {
    @BindView(R.id.tv_points_goods_order_username)
    TextView tv_points_goods_order_username;
    @BindView(R.id.tv_points_goods_order_phone)
    TextView tv_points_goods_order_phone;
    @BindView(R.id.tv_points_goods_order_address)
    TextView tv_points_goods_order_address;
    @BindView(R.id.iv_pic)
    RoundedImageView mIvPic;
    @BindView(R.id.layout_service_num)
    LinearLayout mLayoutServiceNum;
    @BindView(R.id.layout_end_time)
    LinearLayout mLayoutEndTime;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_specs)
    TextView mTvSpecs;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_operation_time)
    TextView mOperationTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_service_time_title)
    TextView mTvServiceTimeTitle;
    /**
     * Delivery address in use: the default from the loaded list or the one picked in the chooser.
     * It stays null until either happens, and commit refuses to submit while it is null.
     */
    private Address address;
    /**
     * Addresses from the last load. moreAddress checks its size to decide between adding and
     * choosing, and onActivityResult indexes into it with the chooser's returned position.
     */
    private List<Address> list;
    /**
     * Chosen service time, which calEndTime parses with the pattern "yyyy-MM-dd HH:mm:ss". Picking
     * a full slot sets it to null, and commit then asks for a time again.
     */
    private String serviceTime;
    private String operationTime;
    /**
     * Unit price of the chosen spec, parsed from a JSON extra. Every total is this value
     * multiplied by num.
     */
    private BigDecimal money;
    private String goods_name;
    private String pic;
    private Member member;
    private SpecsInfo specsInfo;
    private GoodsInfo goodsInfo;
    private List<TimeInfo> timeInfoList;
    /**
     * Ordered quantity, starting at 1. numChange keeps it between 1 and 999 and, when a purchase
     * limit applies, at or below that limit.
     */
    private int num = 1;
    private OptionsPickerView pvOptions;
    /**
     * Picker data kept index-aligned across three levels: options1Items holds distinct year-month
     * values, options2Items[i] the distinct days of month i, and options3Items[i][j] the times of
     * that day, each suffixed "期满" when the slot cannot be booked.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeping_goods_order);
        ButterKnife.bind(this);
        initActionBar(this, "确认订单");
        list = new ArrayList<>();

        member = MyApplication.getApp().getMember();
        specsInfo = JSONParser.toObj(getIntent().getStringExtra("specsInfo"), SpecsInfo.class);
        serviceTime = getIntent().getStringExtra("service_time");
        operationTime = getIntent().getStringExtra("operation_time");
        money = JSONParser.toObj(getIntent().getStringExtra("money"), BigDecimal.class);
        goods_name = getIntent().getStringExtra("goods_name");
        pic = getIntent().getStringExtra("pic");
        goodsInfo = JSONParser.toObj(getIntent().getStringExtra("goodsInfo"), GoodsInfo.class);

        // The slot request needs goodsInfo's classify code, so goodsInfo must be present in the
        // extras. The picker is built only after this request succeeds.
        mPresenter.getServiceTime(goodsInfo.getClassify_code());

        // Addresses are requested only for a logged-in member. The loading dialog shown here is
        // dismissed by mHandler on whatever message arrives next.
        if (member != null) {
            showLoadingDialog();
            addressPresenter.getAddress(member.getAccount());
        }

        // Runs straight away with the extras, without waiting for either presenter, so it uses the
        // serviceTime passed in.
        initData();
    }

    private void initData() {
        if (specsInfo != null) {
            // For compute type "02" the label also shows the total amount, e.g. name "Standard",
            // compute_number 2 and unit "小时" give "Standard(共2小时)". changeNum later rescales this
            // amount by the quantity.
            if (goodsInfo.getCompute().equals("02")) {
                mTvSpecs.setText(specsInfo.getName() + "(共" + specsInfo.getCompute_number() + specsInfo.getCompute_unit() + ")");
            } else {
                mTvSpecs.setText(specsInfo.getName());
            }
        }
        mTvServiceTime.setText(serviceTime);
        mOperationTime.setText(operationTime);
        mTvMoney.setText(MyUtil.df.format(money));
        mTvTotalMoney.setText(MyUtil.df.format(money));
        mTvName.setText(goods_name);

        new GlideImageLoader(2).displayImage(this, pic, mIvPic);
        // Forespeak type "02" relabels the time as the first visit. It also reveals the visit
        // count and end time rows, and fills the end time from serviceTime.
        if (goodsInfo.getForespeak_type().equals("02")) {
            mTvServiceTimeTitle.setText("首次上门时间：");
            mLayoutEndTime.setVisibility(View.VISIBLE);
            mLayoutServiceNum.setVisibility(View.VISIBLE);
            mTvServiceNum.setText(specsInfo.getForespeak_number() + "次");
            mTvEndTime.setText(calEndTime(serviceTime));
        }
    }

    /**
     * Returns time plus forespeak_cycle calendar months, in the same pattern. Calendar clamps the
     * day, so a time on the 31st plus one month lands on the last day of a shorter month. If the
     * text cannot be parsed, "" is returned and the end time shows blank.
     */
    private String calEndTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, Integer.valueOf(goodsInfo.getForespeak_cycle()));
            Date dt1 = calendar.getTime();
            result = sdf.format(dt1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called only from mHandler's message 1, after the three option lists are filled. setPicker
     * must come after build, and the lists are passed by reference.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // substring(5) drops the first five characters. A five-character time such as
                // "09:00" leaves "", while "09:00期满" leaves "期满", marking a slot that cannot be
                // booked.
                if (options3Items.get(options1).get(options2).get(options3).substring(5).equals("期满")) {
                    ToastUtil.show("当前时间期满，请重新选择");
                    // Clearing serviceTime makes commit ask for a time again, and the end time row
                    // is emptied to match.
                    serviceTime = null;
                    mTvServiceTime.setText("请选择");
                    mTvEndTime.setText("");
                } else {
                    // Joins month, day and time with "-", " " and ":00". With "yyyy-MM", "dd" and
                    // "HH:mm" parts this matches the pattern calEndTime parses.
                    serviceTime = options1Items.get(options1) + "-"
                            + options2Items.get(options1).get(options2) + " "
                            + options3Items.get(options1).get(options2).get(options3) + ":00";
                    mTvServiceTime.setText(serviceTime);
                    mTvEndTime.setText(calEndTime(serviceTime));
                }
            }
        }).setTitleText("预约时间选择").setContentTextSize(20)
                .setSelectOptions(0, 0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Recomputes the total after num changes. For example, money 59.90 and num 3 give 179.70,
     * formatted by MyUtil.df.
     */
    private void changeNum() {
        mTvTotalMoney.setText(MyUtil.df.format(money.multiply(BigDecimal.valueOf(num))));
        if (goodsInfo.getCompute().equals("02")) {
            // Scales the spec amount by the quantity, e.g. compute_number "2.5" with num 3 shows
            // "(共7.5…)". commit sends this label text as the spec name, so it must stay in step
            // with num.
            BigDecimal bigDecimal = new BigDecimal(specsInfo.getCompute_number());
            mTvSpecs.setText(specsInfo.getName() + "(共" + bigDecimal.multiply(BigDecimal.valueOf(num)).toString() + specsInfo.getCompute_unit() + ")");
        }
    }

    @OnClick(R.id.tv_make_sure)
    public void commit() {
        // Checks run in order: address first, then time, then member. With no member logged in,
        // the tap does nothing after the first two checks pass.
        if (address == null) {
            ToastUtil.show("请选择地址");
        } else if (serviceTime == null) {
            ToastUtil.show("请选择预约时间");
        } else if (member != null) {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setMember_uid(member.getUid());
            orderInfo.setDetails_code(specsInfo.getDetails_code());
            orderInfo.setDetails_pic(pic);
            orderInfo.setDetails_name(goodsInfo.getName());
            // Taken from the visible label, so for compute type "02" it carries the
            // quantity-scaled amount suffix.
            orderInfo.setSpec_name(mTvSpecs.getText().toString());
            orderInfo.setSpec_price(money);
            orderInfo.setNumber(num);
            orderInfo.setForespeak_type(goodsInfo.getForespeak_type());
            orderInfo.setForespeak_cycle(goodsInfo.getForespeak_cycle());
            orderInfo.setForespeak_number(specsInfo.getForespeak_number());
            // The total visit count is set to the spec's per-order visit count, the same value as
            // the line above.
            orderInfo.setForespeak_number_total(specsInfo.getForespeak_number());
            orderInfo.setForespeak_time(serviceTime);
            orderInfo.setName(address.getName());
            // Tab-joined in the same layout that initAddress shows on screen.
            orderInfo.setAddress(address.getProvince() + "\t" + address.getCity() + "\t" + address.getArea() + "\t" + address.getStreet() + "\t" + address.getHouse());
            orderInfo.setPhone(address.getPhone());
            // Total price and money are both unit price times quantity.
            orderInfo.setTotal_price(money.multiply(BigDecimal.valueOf(num)));
            orderInfo.setClassify_code(goodsInfo.getClassify_code());
            orderInfo.setMoney(money.multiply(BigDecimal.valueOf(num)));
            orderInfo.setUser_remark(mEtRemark.getText().toString());
            orderInfo.setAfter_time(goodsInfo.getAfter_time());
            orderInfo.setPurchase_limitation(goodsInfo.getPurchase_limitation());
            orderInfo.setPurchase_number(goodsInfo.getPurchase_number());
            mPresenter.order(orderInfo);
            // Dismissed either by the ORDER success branch or by mHandler when onFailure posts -1.
            showLoadingDialog();
        }
    }

    @OnClick({R.id.tv_num_reduce, R.id.tv_num_add, R.id.tv_num})
    public void numChange(View v) {
        // -1 means no limit. It is kept when purchase_number is empty, otherwise the limit is
        // parsed from that text.
        int number = -1;
        String limit = goodsInfo.getPurchase_number();
        if (!limit.equals("")) {
            number = Integer.valueOf(limit);
        }
        switch (v.getId()) {
            case R.id.tv_num_reduce:
                // The quantity is re-read from the label, so the label is the source of truth and
                // its value never drops below 1.
                num = Integer.valueOf(mTvNum.getText().toString());
                if (num != 1) {
                    num--;
                    mTvNum.setText(String.valueOf(num));
                    changeNum();
                }
                break;
            case R.id.tv_num_add:
                num = Integer.valueOf(mTvNum.getText().toString());
                // Purchase limitation "01" or no parsed limit leaves only the 999 cap. Otherwise
                // the limit is checked first, e.g. with limit 3 and num 3 the toast shows and num
                // is unchanged.
                if (goodsInfo.getPurchase_limitation().equals("01") || number == -1) {
                    if (num < 999) {
                        num++;
                        mTvNum.setText(String.valueOf(num));
                        changeNum();
                    }
                } else if (num >= number) {
                    ToastUtil.show("该商品数量到达上限");
                    break;
                } else if (num < 999) {
                    num++;
                    mTvNum.setText(String.valueOf(num));
                    changeNum();
                }
                break;
            case R.id.tv_num:
                // Copied into a local so the anonymous click listener below can read it.
                int number1 = number;
                final InputNumDialog dialog = new InputNumDialog(this, R.style.MyDialogStyle);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.input_edt.getText().toString().equals("")) {
                            ToastUtil.show("请输入数量");
                        } else {
                            num = Integer.valueOf(dialog.input_edt.getText().toString());
                            // Input is normalised in order: 0 becomes 1, then a value over an
                            // applicable limit drops to the limit with a toast, then anything over
                            // 999 becomes 999. For example, 5 with limit 3 becomes 3.
                            if (num == 0) {
                                num = 1;
                            } else if (!goodsInfo.getPurchase_limitation().equals("01") && number1 != -1 && num > number1) {
                                num = number1;
                                ToastUtil.show("该商品数量到达上限");
                            }
                            if (num > 999) {
                                num = 999;
                            }
                            mTvNum.setText(String.valueOf(num));
                            changeNum();
                            dialog.cancel();
                        }
                    }
                });

                dialog.show();
                // Delays dialog.showKeyboard by 200 ms after show(). The task cancels the timer
                // after its single run, so the timer's thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.showKeyboard();
                        timer.cancel();
                    }
                }, 200);
                break;
        }
    }

    @OnClick(R.id.layout_service_time)
    public void changeServiceTime() {
        // pvOptions stays null until slots have loaded and message 1 has built it, so taps before
        // that, or after an empty slot list, do nothing.
        if (pvOptions != null) {
            pvOptions.show();
        }
    }

    private IAddressPresenter addressPresenter = new AddressPresenter(new IAddressView() {

        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case 0:
                    // Keeps the whole list for moreAddress and onActivityResult. If several
                    // entries have is_default 1 the last wins; if none do, address keeps its
                    // previous value.
                    list = (List<Address>) object;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getIs_default() == 1) {
                            address = list.get(j);
                        }
                    }
                    mHandler.sendEmptyMessage(0);
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            // Errors go to mHandler as -2, which dismisses the loading dialog and toasts the text.
            MyUtil.sendMyMessages(mHandler, -2, msg);
        }

    });

    private IHousekeepingPresenter mPresenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_SERVICE_TIME:
                    timeInfoList = (List<TimeInfo>) object;
                    // An empty slot list returns without posting message 1, so the picker is never
                    // built.
                    if (timeInfoList.size() == 0) {
                        return;
                    }
                    for (TimeInfo timeInfo : timeInfoList) {
                        options1Items.add(timeInfo.getYears_month());
                    }
                    // Months are collected per slot, so repeats are removed, keeping their
                    // first-seen order.
                    options1Items = removeDuplicate(options1Items);

                    // One day list and one time list-of-lists is added per distinct month, so
                    // index i lines up across all three levels.
                    for (String str : options1Items) {
                        options2Items.add(new ArrayList<String>());
                        options3Items.add(new ArrayList<ArrayList<String>>());
                    }

                    // Each slot adds its day under its month, so repeats appear here and are
                    // removed in the next pass.
                    for (TimeInfo timeInfo : timeInfoList) {
                        for (int i = 0; i < options1Items.size(); i++) {
                            if (timeInfo.getYears_month().equals(options1Items.get(i))) {
                                options2Items.get(i).add(timeInfo.getDay());
                            }
                        }
                    }

                    // The same in-place, keep-first removal as removeDuplicate, applied to each
                    // month's day list.
                    for (int i = 0; i < options1Items.size(); i++) {
                        for (int n = 0; n < options2Items.get(i).size() - 1; n++) {
                            for (int j = options2Items.get(i).size() - 1; j > n; j--) {
                                if (options2Items.get(i).get(j).equals(options2Items.get(i).get(n))) {
                                    options2Items.get(i).remove(j);
                                }
                            }
                        }
                    }

                    // One empty time list is added for each distinct day, matching options2Items
                    // position for position.
                    for (int i = 0; i < options1Items.size(); i++) {
                        for (int j = 0; j < options2Items.get(i).size(); j++) {
                            options3Items.get(i).add(new ArrayList<String>());
                        }
                    }

                    for (TimeInfo timeInfo : timeInfoList) {
                        for (int i = 0; i < options1Items.size(); i++) {
                            if (timeInfo.getYears_month().equals(options1Items.get(i))) {
                                for (int j = 0; j < options2Items.get(i).size(); j++) {
                                    if (timeInfo.getDay().equals(options2Items.get(i).get(j))) {
                                        // Only slots with stock left and status "00" are shown
                                        // plain. Any other slot gets the "期满" suffix that the
                                        // picker's listener checks and rejects.
                                        if (timeInfo.getInventory() > 0 && timeInfo.getStatus().equals("00")) {
                                            options3Items.get(i).get(j).add(timeInfo.getHour_minutes());
                                        } else {
                                            options3Items.get(i).get(j).add(timeInfo.getHour_minutes() + "期满");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Builds the picker through mHandler's message 1 rather than directly here.
                    MyUtil.sendMyMessages(mHandler, 1, null);
                    break;

                case HousekeepingPresenter.ORDER:
                    cancelLoadingDialog();
                    Intent intent = new Intent(HousekeepingGoodsOrderActivity.this, HousekeepingChoosePayActivity.class);
                    // The returned order object is passed on to the payment screen as JSON text.
                    intent.putExtra("orderInfo", JSONParser.toStr(object));
                    startActivity(intent);
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            // Failures go to mHandler as -1, where codes "1" and "2" map to fixed messages.
            MyUtil.sendMyMessages(mHandler, -1, message);
        }

    });

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message first dismisses the loading dialog, including the 0 and 1 result
            // messages.
            cancelLoadingDialog();
            switch (msg.what) {
                case -2:
                    ToastUtil.show((String) msg.obj);
                    break;
                case -1:
                    String message = (String) msg.obj;
                    if (message.equals("1")) {
                        cancelLoadingDialog();
                        // Quotes the goods' purchase_number as the allowed count.
                        ToastUtil.show("尊敬的客户，本商品仅限购买" + goodsInfo.getPurchase_number() + "次，您已超出次数");
                    } else if (message.equals("2")) {
                        cancelLoadingDialog();
                        ToastUtil.show("下单失败");
                    } else {
                        ToastUtil.show((String) msg.obj);
                    }
                    break;
                case 0:
                    initAddress();
                    break;
                case 1:
                    initOptionPicker();
                    break;
            }
        }
    };

    /**
     * Removes later repeats from the given list in place and returns that same list. The inner
     * loop runs backwards so removing index j leaves earlier indexes valid. For example,
     * ["a","b","a","c","b"] becomes ["a","b","c"].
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

    @OnClick(R.id.layout_address)
    public void moreAddress() {
        Intent intent = new Intent();
        // With no saved addresses the add screen opens with request 1. Otherwise the chooser opens
        // with request 0 and receives the list as JSON.
        if (list.size() == 0) {
            intent.setClass(this, ADDAddressActivity.class);
            startActivityForResult(intent, 1);
        } else {
            intent.putExtra("addressList", JSONParser.toStr(list));
            intent.setClass(this, MallChooseAddressActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Fills the three address labels and leaves them untouched when no address has been set.
     */
    private void initAddress() {
        cancelLoadingDialog();
        if (address != null) {
            tv_points_goods_order_username.setText(address.getName());
            tv_points_goods_order_phone.setText(address.getPhone());
            tv_points_goods_order_address.setText(address.getProvince() + "\t" + address.getCity() + "\t"
                    + address.getArea() + "\t" + address.getStreet() + "\t" + address.getHouse());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The chooser returns a position into list under "key", with 0 used when it is
                    // absent.
                    int value = data.getIntExtra("key", 0);
                    address = list.get(value);
                    initAddress();
                }
                break;
            case 1:
                // After the add screen, whatever its result, the addresses reload and the default
                // is shown through mHandler's message 0.
                addressPresenter.getAddress(member.getAccount());
                break;
        }
    }
}
