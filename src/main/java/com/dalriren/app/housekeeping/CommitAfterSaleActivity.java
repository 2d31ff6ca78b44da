/*
 * Lets the user request a refund for one housekeeping order. onCreate parses the order passed as
 * JSON in the intent extra "orderInfo" and fills the summary views. A click on the cause row opens
 * a bottom popup whose list of causes depends on the order status, and the submit click builds an
 * AfterSaleInfo from the order, the chosen cause and the remark, then hands it to the presenter.
 * Presenter callbacks are relayed through handler, which on success closes the loading dialog,
 * shows a toast and finishes the activity. causePosition is the state shared between the popup
 * list and the submit check.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommitAfterSaleActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_specs_name)
    TextView mTvSpecsName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_pic)
    RoundedImageView mIvPic;
    @BindView(R.id.tv_cause)
    TextView mTvCause;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    /**
     * Rebuilt each time showPopupWindow opens it; the list and confirm click listeners read this
     * field, so it is already assigned by the time they fire.
     */
    private PopupWindow popupWindow;
    private OrderInfo orderInfo;
    /**
     * Index of the chosen cause in the popup list, or -1 when none is chosen; commit refuses to
     * submit while it is -1.
     */
    private int causePosition=-1;

    /**
     * Success for INSERT_AFTER_SALES and every failure are forwarded to handler as messages 0 and
     * -1, and handler does the UI work.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int what, Object result) {
            switch (what){
                // insert after-sales request
                case HousekeepingPresenter.INSERT_AFTER_SALES:
                    MyUtil.sendMyMessages(handler,0,null);
                    break;
            }
        }

        @Override
        public void onFailure(String msg) {
            MyUtil.sendMyMessages(handler,-1,msg);
            // On failure the loading dialog is closed here; on success the handler's case 0 closes
            // it instead.
            cancelLoadingDialog();
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    cancelLoadingDialog();
                    ToastUtil.show("申请退款成功");
                    finish();
                    break;
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_after_sale);
        initActionBar(this, "申请退款");
        ButterKnife.bind(this);

        // initData dereferences orderInfo, so the intent must carry a parseable "orderInfo" extra
        // or the screen fails here.
        orderInfo = JSONParser.toObj(getIntent().getStringExtra("orderInfo"),OrderInfo.class);

        initData();
    }

    private void initData(){
        // The money value gets a yuan sign prefix; the same value is sent later as refund_fee.
        mTvMoney.setText("￥"+orderInfo.getMoney().toString());
        mTvGoodsName.setText(orderInfo.getDetails_name());
        mTvSpecsName.setText(orderInfo.getSpec_name());
        new GlideImageLoader(2).displayImage(this,orderInfo.getDetails_pic(),mIvPic);
        mTvNum.setText("x"+orderInfo.getNumber());
    }

    @OnClick(R.id.layout_on_cause)
    public void onCause(){
        showPopupWindow();
    }

    @OnClick(R.id.btn_save_app_code)
    public void commit(){
        // A cause must be selected before submitting, while the remark may be left empty.
        if (causePosition==-1){
            ToastUtil.show("请选择退款原因");
        }else {
            AfterSaleInfo afterSaleInfo = new AfterSaleInfo();
            afterSaleInfo.setOrder_code(orderInfo.getCode());
            afterSaleInfo.setMember_uid(orderInfo.getMember_uid());
            afterSaleInfo.setTransaction_id(orderInfo.getTransaction_id());
            afterSaleInfo.setTotal_fee(orderInfo.getTotal_price());
            // The refund fee is the money value shown on screen, and the total fee is the order's
            // total price.
            afterSaleInfo.setRefund_fee(orderInfo.getMoney());
            afterSaleInfo.setType("01");
            // The cause is read back from the label text the popup set, not looked up in the list
            // by index.
            afterSaleInfo.setUser_cause(mTvCause.getText().toString());
            afterSaleInfo.setMerchant_opinion("");
            afterSaleInfo.setUser_remark(mEtRemark.getText().toString());

            // The dialog opened here is closed in onFailure or in the handler's case 0.
            showLoadingDialog();
            presenter.insertAfterSales(afterSaleInfo);
        }
    }

    @SuppressLint("InflateParams")
    private void showPopupWindow() {
        // Skips rebuilding while the popup is already showing, so a repeated click does not stack
        // a second window.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_commit_after_sale, null);

            final List<String> list=new ArrayList<>();
            // The status is parsed as an integer: 6 and above gives service-problem causes, below
            // 6 gives booking causes, and each list ends with "other". A non-numeric status makes
            // Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(orderInfo.getStatus())>=6){
                list.add("工作人员未上门");
                list.add("家电/家具被损坏");
                list.add("服务态度恶劣");
                list.add("其他");
            }else {
                list.add("地址选错了");
                list.add("预约时间有事不在家");
                list.add("其他");
            }
            RecyclerView recyclerCause = layout.findViewById(R.id.recycler_cause);
            recyclerCause.setLayoutManager(new LinearLayoutManager(this));
            recyclerCause.setAdapter(new CommonAdapter<String>(this,R.layout.recycler_item_after_sale_cause,list) {
                @Override
                protected void convert(final ViewHolder holder, String s,final int position) {
                    holder.setText(R.id.name,s);
                    // Only the row matching causePosition gets the selected icon; other rows keep
                    // the layout's default.
                    if (causePosition == position){
                        holder.setImageResource(R.id.icon,R.mipmap.pay_selected);
                    }
                    holder.setOnClickListener(R.id.layout_main, new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            // Tapping the selected row again clears the selection and leaves the
                            // popup open; tapping another row copies its text into the cause
                            // label, records its index and closes the popup.
                            if (causePosition == position){
                                holder.setImageResource(R.id.icon,R.mipmap.pay_off);
                                causePosition=-1;
                            }else {
                                mTvCause.setText(list.get(position));
                                causePosition=position;
                                popupWindow.dismiss();
                            }
                        }
                    });
                }
            });

            TextView tv_sure = layout.findViewById(R.id.tv_sure);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // With no cause chosen, the confirm button resets the label to the placeholder
                    // before closing.
                    if (causePosition==-1){
                        mTvCause.setText("请选择");
                    }
                    popupWindow.dismiss();
                }
            });

            //设置window大小
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable with a background drawable lets a touch outside the popup or the
            // back key dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);

            // 获取控件在屏幕上的位置
            int[] location = new int[2];
            @SuppressLint("InflateParams")
            View view_parent = LayoutInflater.from(this).inflate(R.layout.activity_points_goods, null);
            view_parent.getLocationOnScreen(location);
            // BOTTOM|LEFT gravity places the full-width popup against the bottom edge; the y
            // offset is the negated on-screen top of view_parent.
            popupWindow.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

            // Dims the activity to half opacity while the popup is open; the dismiss listener
            // restores full opacity however the popup closes.
            backgroundAlpha(0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
    }
}
