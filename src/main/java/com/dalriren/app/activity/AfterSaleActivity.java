/*
 * Shows the signed-in member's after-sale refund records in a pull-to-refresh list, with a
 * drop-down popup under the action bar that switches between two order kinds. onCreate reads the
 * kind from the intent and calls initList, and the refresh gesture and each popup choice call it
 * again. For kind 1 the presenter fetches records, and its callback hands them to the handler,
 * which rebuilds the adapter. For kind 0 the list is only cleared. afterSaleType, mList and the
 * popup state are shared by the load path and the popup handlers.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.housekeeping.AfterSaleDetailActivity;
import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.dalriren.app.zgdoor.ZGHLHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity {

    @BindView(R.id.custom_actionbar_title)
    TextView mCustomActionbarTitle;
    @BindView(R.id.iv_dropdown)
    ImageView mDropDown;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler_after_sale)
    RecyclerView mRecyclerAfterSale;
    @BindView(R.id.layout_actionbar)
    FrameLayout mLayoutActionbar;
    @BindView(R.id.layout_layer)
    LinearLayout mLayoutLayer;

    /**
     * Backing list for each adapter built in updateList; the presenter result replaces this
     * reference outright rather than filling it, so a new adapter must be built to show it.
     */
    private List<AfterSaleInfo> mList = new ArrayList<>();
    /**
     * Query object passed to presenter.getAfterSales; only the member uid is set, once in onCreate
     * before the first load.
     */
    private AfterSaleInfo asInfo = new AfterSaleInfo();
    /**
     * Written only by showButton; initList treats any value other than 1 like 0.
     */
    private int afterSaleType;       //0为商城订单，1为家政订单
    /**
     * True while the popup is open; changeOrderType and both popup option handlers keep it in step
     * with the arrow rotation.
     */
    private boolean isDropDown = false;
    /**
     * Replaced with a new PopupWindow each time showPopupWindow opens one.
     */
    private PopupWindow popupWindow;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        // A missing extra defaults to 0.
        showButton(getIntent().getIntExtra("after_sale_type", 0));
        // finishRefresh runs straight after initList, so the pull spinner stops before any network
        // reply arrives; for kind 1 the loading dialog covers the wait instead.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initList();
                mRefresh.finishRefresh();
            }
        });
        ZGHLHeader header = new ZGHLHeader(this);
        mRefresh.setRefreshHeader(header);
        mRefresh.setHeaderHeight(60);
        // Assumes a member is signed in; a null member would throw on getUid below.
        member = MyApplication.getApp().getMember();
        asInfo.setMember_uid(member.getUid());
        initList();
    }

    /**
     * Created as a field initializer, so it exists before onCreate calls initList; results are
     * routed through handler so list updates run on the handler's looper.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_AFTER_SALES:
                    // Unchecked cast of the presenter payload; the previous adapter still holds
                    // the old list until message 0 makes updateList build a new one.
                    mList = (List<AfterSaleInfo>) object;
                    MyUtil.sendMyMessages(handler, 0, null);
                    cancelLoadingDialog();
                    break;
            }
        }

        @Override
        public void onFailure(String result) {
            // The failure text travels as msg.obj and is shown as a toast by case -1.
            MyUtil.sendMyMessages(handler, -1, result);
            cancelLoadingDialog();
        }
    });

    /**
     * Both branches clear and redraw first, so old rows disappear at once; kind 1 then shows the
     * loading dialog, which both presenter callbacks dismiss.
     */
    private void initList() {
        if (afterSaleType==1) {
            showLoadingDialog();
            mList.clear();
            updateList();
            presenter.getAfterSales(asInfo);
        } else {
            mList.clear();
            updateList();
        }
    }

    /**
     * Created during construction on the main thread, so messages are handled there; what 0
     * redraws the list, -1 toasts msg.obj as a String, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateList();
                    break;
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Sets a fresh layout manager and adapter on every call instead of notifying the old adapter,
     * which is what lets a replaced mList reference show up.
     */
    private void updateList() {
        mRecyclerAfterSale.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAfterSale.setAdapter(new CommonAdapter<AfterSaleInfo>(
                this, R.layout.recycler_item_housekeeping_aftersale, mList) {
            @Override
            protected void convert(ViewHolder holder, final AfterSaleInfo afterSaleInfo, int position) {
                ImageView imageView = holder.getView(R.id.iv_details_pic);
                GlideImageLoader loader=new GlideImageLoader(2);
                loader.displayImage(AfterSaleActivity.this,afterSaleInfo.getDetails_pic(),imageView);
                holder.setText(R.id.tv_detail_name, afterSaleInfo.getDetails_name());
                holder.setText(R.id.tv_specs_name, afterSaleInfo.getSpec_name());
                // Quantity gets an "x" prefix, so a number of 3 shows as "x3".
                holder.setText(R.id.tv_num, "x" + afterSaleInfo.getNumber());
                // Status codes outside those listed leave tv_after_sale_status untouched.
                switch (afterSaleInfo.getStatus()) {
                    //售后状态（01、02:退款中 03:退款成功 04:退款失败 05:不予退款）
                    case "01":
                        holder.setText(R.id.tv_after_sale_status, "退款中");
                        break;
                    case "02":
                        holder.setText(R.id.tv_after_sale_status, "退款中");
                        break;
                    case "03":
                        holder.setText(R.id.tv_after_sale_status, "退款成功");
                        break;
                    case "04":
                        holder.setText(R.id.tv_after_sale_status, "退款失败");
                        break;
                    case "05":
                        holder.setText(R.id.tv_after_sale_status, "不予退款");
                        break;
                }
                //查看退款单详情
                holder.setOnClickListener(R.id.tv_goto_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AfterSaleActivity.this, AfterSaleDetailActivity.class);
                        // The whole record goes over as a JSON string under "after_sale_info", and
                        // the detail screen has to read the same key.
                        intent.putExtra("after_sale_info", JSONParser.toStr(afterSaleInfo));
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Stores the kind and sets the title; values other than 0 or 1 are stored but leave the title
     * as it was.
     */
    private void showButton(int orderType) {
        afterSaleType = orderType;
        if (orderType == 0) {
            mCustomActionbarTitle.setText(getString(R.string.after_sale1));
        } else if (orderType == 1) {
            mCustomActionbarTitle.setText(getString(R.string.after_sale2));
        }
    }

    /**
     * Toggles the popup: the arrow turns to 90 while open and back to 270 when closed.
     */
    @OnClick(R.id.layout_order_title)
    public void changeOrderType() {
        if (isDropDown) {
            popupWindow.dismiss();
            mDropDown.setRotation(270);
            isDropDown = false;
        } else {
            showPopupWindow();
            mDropDown.setRotation(90);
            isDropDown = true;
        }
    }

    /**
     * Does nothing while a popup is already showing; otherwise it inflates a fresh layout and
     * highlights the option matching afterSaleType.
     */
    private void showPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {

        } else {
            ConstraintLayout layout = (ConstraintLayout)
                    getLayoutInflater().inflate(R.layout.popupwindow_order, null);
            final TextView mMallOrder = layout.findViewById(R.id.tv_mall_order);
            final TextView mHouseOrder = layout.findViewById(R.id.tv_house_order);
            mMallOrder.setText(getString(R.string.after_sale1));
            mHouseOrder.setText(getString(R.string.after_sale2));
            if (afterSaleType == 0) {
                mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                mMallOrder.setTextColor(getResources().getColor(R.color.Color));
                mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                mHouseOrder.setTextColor(getResources().getColor(R.color.gray));
            } else if (afterSaleType == 1) {
                mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                mHouseOrder.setTextColor(getResources().getColor(R.color.Color));
                mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                mMallOrder.setTextColor(getResources().getColor(R.color.gray));
            }
            // Choosing an option switches the kind, swaps the highlight, reloads, then closes the
            // popup and resets the arrow and flag the same way changeOrderType's closing branch
            // does.
            mMallOrder.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {
                    showButton(0);
                    mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                    mMallOrder.setTextColor(getResources().getColor(R.color.Color));
                    mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                    mHouseOrder.setTextColor(getResources().getColor(R.color.gray));
                    initList();
                    popupWindow.dismiss();
                    mDropDown.setRotation(270);
                    isDropDown = false;
                }
            });

            mHouseOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showButton(1);
                    mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                    mHouseOrder.setTextColor(getResources().getColor(R.color.Color));
                    mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                    mMallOrder.setTextColor(getResources().getColor(R.color.gray));
                    initList();
                    popupWindow.dismiss();
                    mDropDown.setRotation(270);
                    isDropDown = false;
                }
            });
            // Full width and content height, anchored just below the action bar.
            popupWindow = new PopupWindow(layout, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.showAsDropDown(mLayoutActionbar);
            // Dims the overlay layer while the popup is open; the dismiss listener sets it back to
            // transparent however the popup closes.
            mLayoutLayer.setAlpha(0.7f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLayoutLayer.setAlpha(0.0f);
                }
            });
        }
    }

    @OnClick(R.id.custom_actionbar_back)
    public void onBack() {
        finish();
    }
}
