/*
 * Shows the member's orders in one of two modes chosen by orderType: mode 1 is a native
 * RecyclerView list filled through the housekeeping presenter, and any other mode loads a web
 * order page in a WebView with a JavaScript bridge. In the native mode, initList starts a fetch,
 * the presenter callback hands the result to handler, and handler calls updateList, which filters
 * by the selected status button, sorts newest first and binds each row with actions for that
 * status. Row actions that change a status call presenter.updateOrdersStatus; on success handler
 * shows the toast text stored in changeflage and calls initList again. member must be set before
 * initList runs, because both modes read it (uid for the fetch, account for the page).
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.housekeeping.CommitAfterSaleActivity;
import com.dalriren.app.housekeeping.CommitCommentActivity;
import com.dalriren.app.housekeeping.HousekeepingChoosePayActivity;
import com.dalriren.app.housekeeping.OrderDetailActivity;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.util.WX_Pay;
import com.dalriren.app.view.IHousekeepingView;
import com.dalriren.app.zgdoor.ZGHLHeader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderActivity extends BaseActivity {

    /**
     * Request code used when the page's JavaScript asks for the login screen through
     * JsInterface.JsLogin.
     */
    private static final int JS_LOGIN = 20;
    /**
     * Base address of the web order page; the member account is appended when loading, and its
     * host decides in isOrderSiteUrl which links stay inside the WebView.
     */
    private static final String ORDER_PAGE_URL = "https://admin.shop.example//mallall/mine_order?account=";
    @BindView(R.id.custom_actionbar_title)
    TextView mCustomActionbarTitle;
    @BindView(R.id.iv_dropdown)
    ImageView mDropDown;
    @BindView(R.id.layout_actionbar)
    FrameLayout mLayoutActionbar;
    @BindView(R.id.layout_choose_status)
    LinearLayout mLayoutChooseStatus;
    @BindView(R.id.layout_layer)
    LinearLayout mLayoutLayer;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView_order)
    RecyclerView rv_order;
    @BindView(R.id.layout_order)
    LinearLayout mLayoutOrder;
    @BindView(R.id.wv_order)
    WebView mWvOrder;
    /**
     * The id order sets each button's index, and that index is the orderStatus value used by
     * showButton and updateList; showOrderType relabels indices 2 and 3.
     */
    @BindViews({R.id.order_btn_all, R.id.order_btn_pay, R.id.order_btn_set, R.id.order_btn_get, R.id.order_btn_ok})
    List<Button> btnList;
    @BindColor(R.color.Color)
    int red;
    @BindColor(R.color.black)
    int black;
    /**
     * Unfiltered orders from the last fetch; the presenter callback replaces it and updateList
     * only reads it to build the visible subset.
     */
    private List<OrderInfo> mList = new ArrayList<>();
    /**
     * True while the order-type popup is open; flipped by changeOrderType and by both popup item
     * clicks.
     */
    private boolean isDropDown = false;
    private PopupWindow popupWindow;
    /**
     * Toast text for the pending status change, set by the delete and cancel dialogs and shown by
     * handler case 1 once the update succeeds.
     */
    private String changeflage;
    private Member member;
    private int orderType; // 0:商城订单，1:家政订单
    private int orderStatus; // 当前选中的状态按钮 0-4

    /**
     * Presenter whose view callbacks turn results into handler messages: 0 for a loaded list, 1
     * for a confirmed status update, -1 for any failure.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_HOUSEWIFERY_OEDERS:
                    // This type carries the full order list and UPDATE_ORDERS_STATUS confirms a
                    // status change. Both are passed through handler, which was created on the
                    // main thread, so list and toast work run there.
                    mList = (List<OrderInfo>) object;
                    MyUtil.sendMyMessages(handler, 0, null);
                    // Closes the loading dialog that initList opened before the fetch.
                    cancelLoadingDialog();
                    break;
                case HousekeepingPresenter.UPDATE_ORDERS_STATUS:
                    cancelLoadingDialog();
                    MyUtil.sendMyMessages(handler, 1, null);
                    break;
            }
        }

        @Override
        public void onFailure(String msg) {
            // The failure text travels as the message object so handler can dismiss the dialog and
            // show the text on the main thread.
            MyUtil.sendMyMessages(handler, -1, msg);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    cancelLoadingDialog();
                    ToastUtil.show((String) msg.obj);
                    break;
                case 0:
                    updateList();
                    break;
                case 1:
                    ToastUtil.show(changeflage);
                    // A full refetch is needed because the changed order now has a new status and
                    // may belong to a different tab.
                    initList();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        // Both extras default to 0, giving the first status tab and the mall mode; they set
        // orderStatus and orderType, which initList and updateList read later.
        showButton(getIntent().getIntExtra("order_status", 0));
        showOrderType(getIntent().getIntExtra("order_type", 0));

        // 刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initList only starts the fetch or page load, so the refresh header closes right
                // away; in the native mode the loading dialog covers the wait for data.
                initList();
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setRefreshHeader(new ZGHLHeader(this));
        mRefresh.setHeaderHeight(60);

        // Read before the first initList because both branches dereference member.
        member = MyApplication.getApp().getMember();

        initList();
    }

    /**
     * Refetches when the user returns from the detail, payment, comment or after-sale screens, so
     * changes made there show in the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // 操作订单后刷新列表
        initList();
    }

    /**
     * Mode 1 shows the native list, opens the loading dialog and requests the member's orders with
     * an empty second argument; any other mode shows the WebView and reloads the page, and the
     * status buttons have no effect on that page.
     */
    private void initList() {
        if (orderType == 1) {
            // 初始化家政记录列表
            mWvOrder.setVisibility(View.GONE);
            mLayoutOrder.setVisibility(View.VISIBLE);
            showLoadingDialog();
            mList.clear();
            presenter.getHousewiferyOrders(member.getUid().toString(), "");
        } else {
            mWvOrder.setVisibility(View.VISIBLE);
            mLayoutOrder.setVisibility(View.GONE);
            initWebView();
        }
    }

    /**
     * Keeps the orders whose status matches the selected tab: 0 keeps all but "10", 1 keeps "01",
     * 2 keeps "02" to "04", 3 keeps "05", 4 keeps "06" or "07". For statuses 01, 03, 10 and 11,
     * tab 0 keeps 01, 03 and 11, while tab 2 keeps only 03. Statuses such as "11" to "22" appear
     * only under tab 0, and an orderStatus outside 0 to 4 gives an empty list.
     */
    private void updateList() {
        // 根据选择的状态整理订单
        List<OrderInfo> mmList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            switch (orderStatus) {
                case 0:
                    if (!mList.get(i).getStatus().equals("10")) mmList.add(mList.get(i));
                    break;
                case 1:
                    if (mList.get(i).getStatus().equals("01")) mmList.add(mList.get(i));
                    break;
                case 2:
                    if (mList.get(i).getStatus().equals("02") || mList.get(i).getStatus().equals("03") ||
                            mList.get(i).getStatus().equals("04")) mmList.add(mList.get(i));
                    break;
                case 3:
                    if (mList.get(i).getStatus().equals("05")) mmList.add(mList.get(i));
                    break;
                case 4:
                    if (mList.get(i).getStatus().equals("06") || mList.get(i).getStatus().equals("07"))
                        mmList.add(mList.get(i));
                    break;
            }
        }

        // 将List<OrderInfo>按照时间大小进行排序
        Collections.sort(mmList, new Comparator<OrderInfo>() {
            @Override
            public int compare(OrderInfo o1, OrderInfo o2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                int result = 0;
                Date date;
                Date date1;
                try {
                    // The last two characters of create_time are cut off before parsing; a
                    // 21-character timestamp becomes the 19 characters the pattern expects.
                    date = sdf.parse(o1.getCreate_time().substring(0, o1.getCreate_time().length() - 2));
                    date1 = sdf.parse(o2.getCreate_time().substring(0, o2.getCreate_time().length() - 2));
                    // A positive difference means o1 is later and is placed first, so the list
                    // runs from newest to oldest; if either time fails to parse, the pair counts
                    // as equal.
                    long diff = date.getTime() - date1.getTime();
                    if (diff > 0) {
                        result = -1;
                    } else if (diff < 0) {
                        result = 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        // 显示在RecyclerView中
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<OrderInfo> adapter = new CommonAdapter<OrderInfo>(this, R.layout.recycler_item_order, mmList) {
            @Override
            protected void convert(ViewHolder holder, final OrderInfo orderInfo, int position) {
                // Orders with create_type "03" show the assist notice instead of the money block;
                // they also lose the after-sale action further down.
                if (orderInfo.getCreate_type().equals("03")) {
                    // 服务单 提示协助下单
                    ((TextView) holder.getView(R.id.tv_assist_order)).setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.getView(R.id.layout_money)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_assist_order)).setVisibility(View.GONE);
                    ((LinearLayout) holder.getView(R.id.layout_money)).setVisibility(View.VISIBLE);
                }

                final TextView updateTime = holder.getView(R.id.tv_update_time);
                final TextView cancel = holder.getView(R.id.tv_cancel_order);
                final TextView gotoPay = holder.getView(R.id.tv_goto_pay);
                final TextView gotoComment = holder.getView(R.id.tv_goto_comment);
                final TextView del = holder.getView(R.id.tv_del_order);
                final TextView afterSale = holder.getView(R.id.tv_after_sale);

                // 订单项 点击进入详情界面
                final LinearLayout layout = holder.getView(R.id.layout_menu);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                        // The order is sent to the detail screen as a JSON string; the update-time
                        // button below opens the same screen with isUpdateTime set.
                        intent.putExtra("order_info", JSONParser.toStr(orderInfo));
                        startActivity(intent);
                    }
                });

                // 修改服务时间
                updateTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                        intent.putExtra("order_info", JSONParser.toStr(orderInfo));
                        intent.putExtra("isUpdateTime", true);
                        startActivity(intent);
                    }
                });

                // 删除已取消/已关闭订单
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderActivity.this);
                        normalDialog.setMessage("是否删除订单？");
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoadingDialog();
                                        // Deletion writes status "10", which tab 0 excludes and no
                                        // other tab includes, so after the reload triggered by
                                        // handler case 1 the order is no longer listed.
                                        presenter.updateOrdersStatus(orderInfo.getCode(), "10", "删除订单");
                                        changeflage = "删除成功";
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.show();
                    }
                });

                // 去评论
                gotoComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderActivity.this, CommitCommentActivity.class);
                        intent.putExtra("orderInfo", JSONParser.toStr(orderInfo));
                        startActivity(intent);
                    }
                });

                // 待支付 去支付
                gotoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderActivity.this, HousekeepingChoosePayActivity.class);
                        intent.putExtra("orderInfo", JSONParser.toStr(orderInfo));
                        startActivity(intent);
                    }
                });

                // 待支付 取消订单
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderActivity.this);
                        normalDialog.setMessage("是否取消订单？");
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoadingDialog();
                                        // Cancelling writes status "11", so after the reload the
                                        // order appears under tab 0 as 已取消 with the delete action.
                                        presenter.updateOrdersStatus(orderInfo.getCode(), "11", "取消订单");
                                        changeflage = "取消成功";
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.show();
                    }
                });

                // 申请售后
                afterSale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderActivity.this, CommitAfterSaleActivity.class);
                        intent.putExtra("orderInfo", JSONParser.toStr(orderInfo));
                        startActivity(intent);
                    }
                });

                // 显示订单类型
                if (orderType == 1) {
                    // Only the housekeeping mode sets this label; otherwise the row keeps whatever
                    // text the item layout gives it.
                    holder.setText(R.id.tv_order_type, "家政");
                }

                // 根据订单状态显示订单信息
                cancel.setVisibility(View.GONE);
                gotoPay.setVisibility(View.GONE);
                afterSale.setVisibility(View.GONE);
                updateTime.setVisibility(View.GONE);
                gotoComment.setVisibility(View.GONE);
                del.setVisibility(View.GONE);
                // 01 shows pay and cancel; 02 to 04 show after-sale and update time; 05 shows
                // after-sale; 06 and 07 show the comment button with different text; 11 and 12
                // show delete; the other listed codes show text only, and any unknown code is
                // shown as raw text.
                switch (orderInfo.getStatus()) {
                    case "01":
                        holder.setText(R.id.tv_order_status, "待支付");
                        cancel.setVisibility(View.VISIBLE);
                        gotoPay.setVisibility(View.VISIBLE);
                        break;
                    case "02":
                        holder.setText(R.id.tv_order_status, "待上门");
                        afterSale.setVisibility(View.VISIBLE);
                        updateTime.setVisibility(View.VISIBLE);
                        break;
                    case "03":
                        holder.setText(R.id.tv_order_status, "待上门");
                        afterSale.setVisibility(View.VISIBLE);
                        updateTime.setVisibility(View.VISIBLE);
                        break;
                    case "04":
                        holder.setText(R.id.tv_order_status, "待上门");
                        afterSale.setVisibility(View.VISIBLE);
                        updateTime.setVisibility(View.VISIBLE);
                        break;
                    case "05":
                        holder.setText(R.id.tv_order_status, "待完工");
                        afterSale.setVisibility(View.VISIBLE);
                        break;
                    case "06":
                        holder.setText(R.id.tv_order_status, "待评价");
                        gotoComment.setVisibility(View.VISIBLE);
                        gotoComment.setText("去评价");
                        break;
                    case "07":
                        holder.setText(R.id.tv_order_status, "待追评");
                        gotoComment.setVisibility(View.VISIBLE);
                        gotoComment.setText("去追评");
                        break;
                    case "11":
                        holder.setText(R.id.tv_order_status, "已取消");
                        del.setVisibility(View.VISIBLE);
                        break;
                    case "12":
                        holder.setText(R.id.tv_order_status, "已关闭");
                        del.setVisibility(View.VISIBLE);
                        break;
                    case "13":
                        holder.setText(R.id.tv_order_status, "已完成");
                        break;
                    case "20":
                        holder.setText(R.id.tv_order_status, "退款中");
                        break;
                    case "21":
                        holder.setText(R.id.tv_order_status, "退款成功");
                        break;
                    case "22":
                        holder.setText(R.id.tv_order_status, "退款失败");
                        break;
                    default:
                        holder.setText(R.id.tv_order_status, orderInfo.getStatus());
                        break;
                }

                // 服务单隐藏售后，其余订单隐藏修改服务时间
                if (orderInfo.getCreate_type().equals("03")) {
                    afterSale.setVisibility(View.GONE);
                } else {
                    updateTime.setVisibility(View.GONE);
                }

                // 根据订单详情 填充订单项
                RoundedImageView pic = (RoundedImageView) holder.getView(R.id.iv_pic);
                new GlideImageLoader(2).displayImage(OrderActivity.this, orderInfo.getDetails_pic(), pic);
                holder.setText(R.id.tv_order_name, orderInfo.getDetails_name());
                holder.setText(R.id.tv_order_specs, orderInfo.getSpec_name());
                holder.setText(R.id.tv_order_number, orderInfo.getNumber().toString());
                holder.setText(R.id.tv_order_money, MyUtil.df.format(orderInfo.getMoney()));
                // Keeps the first 16 characters, so a 19-character "yyyy-MM-dd HH:mm:ss" value is
                // shown down to the minute; the field must be at least 16 characters long.
                holder.setText(R.id.tv_order_time, orderInfo.getForespeak_time().substring(0, 16));
            }
        };
        rv_order.setAdapter(adapter);
    }

    /**
     * Reapplies all settings on every call: JavaScript and DOM storage on, no cache, so each
     * initList fetches the page again, and on Lollipop or later a mixed-content mode, because
     * setMixedContentMode exists only from that API level.
     */
    private void initWebView() {
        WebSettings webSettings = mWvOrder.getSettings();
        mWvOrder.getSettings().setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具

        webSettings.setUseWideViewPort(true);// 扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        mWvOrder.requestFocus();

        mWvOrder.getSettings().setJavaScriptEnabled(true);
        mWvOrder.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWvOrder.getSettings().setAppCacheEnabled(true);
        mWvOrder.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        mWvOrder.getSettings().setBlockNetworkImage(false);//解决图片不显示
        mWvOrder.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWvOrder.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWvOrder.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (isOrderSiteUrl(uri)) {
                    view.loadUrl(url);   // 使用当前WebView处理跳转
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;         // true表示此事件在此处被处理，不需要再广播
            }
        });
        // Exposes the JsInterface methods to page scripts under the name CS; this is registered
        // again on every initWebView call.
        mWvOrder.addJavascriptInterface(new JsInterface(), "CS");
        // The member account is appended to the base address, and the string returned by
        // OkHttpUtil.toServer is what the WebView loads.
        mWvOrder.loadUrl(OkHttpUtil.toServer(ORDER_PAGE_URL + member.getAccount()));
    }

    /**
     * True only when the scheme is https and the host equals the order page's host, ignoring case;
     * a link with no host, or the same host over http, returns false and opens outside the app.
     */
    private boolean isOrderSiteUrl(Uri uri) {
        String host = uri.getHost();
        String orderHost = Uri.parse(ORDER_PAGE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(orderHost);
    }

    @OnClick({R.id.order_btn_all, R.id.order_btn_pay, R.id.order_btn_set, R.id.order_btn_get, R.id.order_btn_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.order_btn_all:
                showButton(0);
                initList();
                break;
            case R.id.order_btn_pay:
                showButton(1);
                initList();
                break;
            case R.id.order_btn_set:
                showButton(2);
                initList();
                break;
            case R.id.order_btn_get:
                showButton(3);
                initList();
                break;
            case R.id.order_btn_ok:
                showButton(4);
                initList();
                break;
        }
    }

    /**
     * Colours the button at position red and all the others black; a position above 4 leaves every
     * button black, and updateList then shows nothing.
     */
    private void showButton(int position) {
        this.orderStatus = position;
        for (int i = 0; i < btnList.size(); i++) {
            if (i == position) {
                btnList.get(i).setTextColor(red);
            } else {
                btnList.get(i).setTextColor(black);
            }
        }
    }

    /**
     * Modes 0 and 1 set the title and rename buttons 2 and 3 to fit that order kind; any other
     * value still sets orderType but changes no labels, and initList then takes the web branch.
     */
    private void showOrderType(int type) {
        this.orderType = type;
        if (type == 0) {
            mCustomActionbarTitle.setText("商城订单");
            btnList.get(2).setText("待发货");
            btnList.get(3).setText("待收货");
        } else if (type == 1) {
            mCustomActionbarTitle.setText("家政订单");
            btnList.get(2).setText("待上门");
            btnList.get(3).setText("待完工");
        }
    }

    @OnClick(R.id.custom_actionbar_title)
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

    private void showPopupWindow() {
        // A new popup is built only when none is showing; each build inflates a fresh layout and
        // highlights the entry for the current orderType.
        if (popupWindow == null || !popupWindow.isShowing()) {
            final ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.popupwindow_order, null);
            final TextView mMallOrder = layout.findViewById(R.id.tv_mall_order);
            final TextView mHouseOrder = layout.findViewById(R.id.tv_house_order);

            if (orderType == 0) {
                mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                mMallOrder.setTextColor(getResources().getColor(R.color.Color));
                mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                mHouseOrder.setTextColor(getResources().getColor(R.color.gray));
            } else if (orderType == 1) {
                mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                mHouseOrder.setTextColor(getResources().getColor(R.color.Color));
                mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                mMallOrder.setTextColor(getResources().getColor(R.color.gray));
            }

            // 商城订单
            mMallOrder.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {
                    // The mode changes first so that initList loads the right view; the popup is
                    // then closed and the arrow and isDropDown reset, so the next title tap opens
                    // the popup again.
                    showOrderType(0);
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
                    showOrderType(1);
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

            // The popup spans the width below the action bar; mLayoutLayer is dimmed to 0.7 while
            // it is open, and the dismiss listener sets it back to 0 however the popup closes.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAsDropDown(mLayoutActionbar);

            mLayoutLayer.setAlpha(0.7f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLayoutLayer.setAlpha(0);
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        // Closes the popup if it is open, then finishes the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        finish();
    }


    private class JsInterface {
        @JavascriptInterface
        public void JsLogin(String str) {
            Intent intent = new Intent(OrderActivity.this, LoginActivity.class);
            startActivityForResult(intent, JS_LOGIN);
        }

        @JavascriptInterface
        public void JsWXPay(String str) {
            WX_Pay wx_pay = new WX_Pay(OrderActivity.this);
            wx_pay.pay("WX_APP_ID", "WX_PARTNER_ID", str);

        }

        @JavascriptInterface
        public void JsToHousewifery() {
            Intent intent = new Intent();
            intent.setClass(OrderActivity.this, HousewiferyActivity.class);
            OrderActivity.this.startActivity(intent);
        }


    }
}
