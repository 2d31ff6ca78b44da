/*
 * Drives the account tab. It shows the signed-in member's nickname, avatar and house status, a
 * fixed menu of account screens, and a six-cell order grid whose badges count housekeeping orders
 * and after-sale requests by status. The member comes from MyApplication, or from MinePresenter
 * when it is absent or an EventBus message asks for a reload; the order lists come from
 * HousekeepingPresenter. Both presenters report through callbacks that forward a message code to
 * SafeHandler, which updates views only while the fragment still has a view. A popup switches the
 * grid between goods and housekeeping orders, and every tap navigates by reusing one Intent.
 */
package com.dalriren.app.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.AddressActivity;
import com.dalriren.app.activity.AfterSaleActivity;
import com.dalriren.app.activity.AppCodeActivity;
import com.dalriren.app.activity.CollectionActivity;
import com.dalriren.app.activity.HouseActivity;
import com.dalriren.app.activity.HouseManageActivity;
import com.dalriren.app.activity.MallCommentActivity;
import com.dalriren.app.activity.MineActivity;
import com.dalriren.app.activity.MyAccountActivity;
import com.dalriren.app.activity.OpinionActivity;
import com.dalriren.app.activity.OrderActivity;
import com.dalriren.app.activity.OtherOwnerActivity;
import com.dalriren.app.activity.PayMenuActivity;
import com.dalriren.app.activity.SignInPointsActivity;
import com.dalriren.app.adapter.MineAdapter;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.presenter.impl.MinePresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.dalriren.app.view.IMineView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment5 extends Fragment implements IMineView {

    /**
     * View references filled by initView from the inflated layout; they stay meaningful only while
     * that view exists.
     */
    private CircleImageView iv_user;
    private TextView tv_name;
    private RecyclerView rv_mine;
    private TextView tv_house_state;
    private TextView tv_manage_type;
    private RecyclerView mRecyclerOrder;
    private TextView mOrderTitle2;
    private TextView mOrderTitle1;

    /**
     * Member loader whose results come back through onSuccess and onFailure below.
     */
    private IMinePresenter presenter;
    /**
     * Cached member; getOrderAndAS sends nothing while it is null.
     */
    private Member member;
    /**
     * One Intent reused by every navigation in this fragment; setClass swaps the target, but
     * extras put for one screen stay on it for later launches because it is never reset.
     */
    private Intent mIntent;
    /**
     * Set by an EventMsg2 event and cleared in onStop; when true, onStart reloads the member.
     */
    private boolean isUpdate;
    private PopupWindow popupWindow;
    /**
     * Housekeeping orders and after-sale requests from the latest responses, which initOrderMenu
     * counts for the badges; each response replaces its list rather than merging into it.
     */
    private List<OrderInfo> mList;
    private List<AfterSaleInfo> mList1;
    /**
     * The six order-grid entries; positions 0 to 5 fix both the badge a cell shows and the screen
     * its tap opens, and entries 1 and 2 are rewritten when the order type changes.
     */
    private List<MineMenu> orderList;
    /**
     * Member user_type as last shown; it starts empty, so until a member is shown the house row
     * opens HouseActivity.
     */
    private String status = "";
    /**
     * 1 for housekeeping orders, 0 for goods orders; it is passed to the order, comment and
     * after-sale screens, and badges are counted only when it is 1.
     */
    private int orderType;
    private Unbinder unbinder;
    /**
     * Tracks whether the order-type popup is open so the title tap toggles it; the popup's dismiss
     * listener resets it.
     */
    private Boolean isPopShow = false;

    /**
     * Message codes for SafeHandler; the four codes (1, 0, 0x0b and 0x0a) must stay distinct
     * because one switch dispatches them all.
     */
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;

    /**
     * These local codes are what housePresenter forwards to the handler; its own switch matches
     * the same-named constants of HousekeepingPresenter, which are separate values.
     */
    private static final int GET_HOUSEWIFERY_OEDERS = 0x000b;
    private static final int GET_AFTER_SALES = 0x000a;

    /**
     * Created with the fragment and receives every presenter result.
     */
    private SafeHandler mSafeHandler = new SafeHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_5, container, false);
        // Binds the @OnClick methods through Fragment5_ViewBinding; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);

        // Registered per view and unregistered in onDestroyView, so events that arrive while the
        // fragment is stopped still reach upDate.
        EventBus.getDefault().register(this);
        presenter = new MinePresenter(this);
        // orderList must exist before initMenu, which clears and fills it.
        orderList = new ArrayList<>();
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        mIntent = new Intent();
        member = MyApplication.getApp().getMember();
        // Starts in housekeeping mode, matching the labels initMenu puts in orderList.
        orderType = 1;
        initMenu();
        // With a cached member the header is filled now and orders are requested in onStart;
        // without one, the SUCCESS message from getMember does both.
        if (member == null) presenter.getMember();
        else showMemberInfo(member);

        return view;
    }

    /**
     * Handler that holds the fragment only through a weak reference, so a queued message does not
     * keep a discarded fragment reachable.
     */
    private static class SafeHandler extends Handler {
        private WeakReference<Fragment5> mWeakReference;

        public SafeHandler(Fragment5 fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected fragment, or one whose view is gone, drops the message, so no view is
            // touched after onDestroyView.
            final Fragment5 fragment = mWeakReference.get();
            if (fragment != null && fragment.getView() != null) {
                switch (msg.what) {
                    case SUCCESS:
                        // The member is read again from MyApplication; the message payload is not
                        // used.
                        fragment.member = MyApplication.getApp().getMember();
                        fragment.showMemberInfo(fragment.member);
                        // Orders are requested here because getOrderAndAS skipped them while
                        // member was null.
                        fragment.getOrderAndAS();
                        break;
                    case FAILURE:
                        // FAILURE carries the presenter's failure object, whose text is toasted.
                        ToastUtil.show(msg.obj.toString());
                        break;
                    // Either list arriving rebuilds the whole grid, so the badges are recounted
                    // from both current lists; the other list may still be the empty one from
                    // onCreateView.
                    case GET_HOUSEWIFERY_OEDERS:
                        fragment.initOrderMenu();
                        break;
                    case GET_AFTER_SALES:
                        fragment.initOrderMenu();
                        break;
                }
            }
        }
    }

    /**
     * Looks up the views used outside ButterKnife; it must run before initMenu, which configures
     * rv_mine.
     */
    private void initView(View view) {
        iv_user = view.findViewById(R.id.iv_head_portrait);
        tv_name = view.findViewById(R.id.tv_nickname);
        rv_mine = view.findViewById(R.id.recyclerView_mine);
        tv_house_state = view.findViewById(R.id.tv_house_state);
        tv_manage_type = view.findViewById(R.id.tv_house_manage);
        mRecyclerOrder = view.findViewById(R.id.recycler_order);
        mOrderTitle2 = view.findViewById(R.id.order_title2);
        mOrderTitle1 = view.findViewById(R.id.order_title1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an EventMsg2 that arrived while the fragment was stopped is still set here, since
        // onStop clears the flag.
        if (isUpdate) presenter.getMember();
        // Order and after-sale lists are fetched on every start, so the badges are recounted each
        // time the fragment starts.
        getOrderAndAS();
    }

    private void getOrderAndAS(){
        // Without a member, no request goes out. A member that arrives later through SUCCESS
        // triggers these requests then.
        if (member != null){
            housePresenter.getHousewiferyOrders(member.getUid().toString(),"");

            // After-sale requests are queried with a filter object that holds only the member uid.
            AfterSaleInfo asInfo = new AfterSaleInfo();
            asInfo.setMember_uid(member.getUid());
            housePresenter.getAfterSales(asInfo);
        }
    }

    /**
     * Fills the account menu and the order-grid data; the menu's order is the position index that
     * itemListener switches on, so the two must change together.
     */
    private void initMenu() {
        List<MineMenu> list = new ArrayList<>();
        rv_mine.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.add(new MineMenu(R.mipmap.mine_menu_10, getString(R.string.mine_points)));
        list.add(new MineMenu(R.mipmap.mine_menu_1, getString(R.string.mine_account)));
        list.add(new MineMenu(R.mipmap.mine_menu_3, getString(R.string.mine_collection)));
        list.add(new MineMenu(R.mipmap.mine_menu_4, getString(R.string.mine_life_pay)));
        list.add(new MineMenu(R.mipmap.mine_menu_5, getString(R.string.mine_address)));
        list.add(new MineMenu(R.mipmap.mine_menu_6, getString(R.string.mine_opinion)));
        list.add(new MineMenu(R.mipmap.mine_menu_7, getString(R.string.mine_version)));

        MineAdapter mAdapter = new MineAdapter(R.layout.recycler_item_mine, list);
        mAdapter.bindToRecyclerView(rv_mine);
        mAdapter.setOnItemClickListener(itemListener);

        // Clearing first keeps a repeated call from appending a second set of six entries.
        orderList.clear();
        // Housekeeping labels by default; the popup swaps entries 1 and 2 for the goods variants.
        orderList.add(new MineMenu(R.mipmap.icon_menu_order6, getString(R.string.mine_stay_pay)));
        orderList.add(new MineMenu(R.mipmap.icon_menu_order8, getString(R.string.mine_stay_send)));
        orderList.add(new MineMenu(R.mipmap.icon_menu_order4, getString(R.string.mine_doored)));
        orderList.add(new MineMenu(R.mipmap.icon_menu_order7, getString(R.string.mine_finished)));
        orderList.add(new MineMenu(R.mipmap.icon_menu_order2, getString(R.string.mine_comments)));
        orderList.add(new MineMenu(R.mipmap.icon_menu_order9, getString(R.string.mine_after_sale)));
    }

    private void initOrderMenu() {
        // Each call builds a fresh layout manager and adapter; six columns put all six entries on
        // one row.
        mRecyclerOrder.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        final CommonAdapter<MineMenu> adapter = new CommonAdapter<MineMenu>(getActivity(), R.layout.recycler_item_mine_order, orderList) {
            @Override
            protected void convert(ViewHolder holder, MineMenu mineMenu, final int position) {
                TextView mTvIconFlag = holder.getView(R.id.tv_icon_flag);
                mTvIconFlag.setVisibility(View.GONE);

                // Badge counts are only shown for housekeeping orders
                if (orderType == 1){
                    // The counts are recomputed on each cell bind from the full lists; for
                    // example, orders with statuses 01, 03, 04 and 06 give number1 = 1, number2 =
                    // 2 and number4 = 1, so cells 0, 1 and 3 show 1, 2 and 1.
                    int number1 = 0;
                    int number2 = 0;
                    int number3 = 0;
                    int number4 = 0;
                    int number5 = 0;
                    // Only after-sale statuses 01 and 02 are counted, and they feed the last cell.
                    for (AfterSaleInfo afterSaleInfo : mList1){
                        switch (afterSaleInfo.getStatus()){
                            case "01":
                            case "02":
                                number5++;
                                break;
                        }
                    }
                    // Order statuses map to cells as follows: 01 to cell 0, 02 to 04 to cell 1, 05
                    // to cell 2, and 06 and 07 to cell 3; any other status is not counted.
                    for (OrderInfo orderInfo : mList){
                        switch (orderInfo.getStatus()){
                            case "01":
                                number1++;
                                break;
                            case "02":
                            case "03":
                            case "04":
                                number2++;
                                break;
                            case "05":
                                number3++;
                                break;
                            case "06":
                            case "07":
                                number4++;
                                break;
                        }
                    }
                    // A zero count leaves the badge hidden.
                    switch (position){
                        case 0:
                            if (number1 != 0){
                                mTvIconFlag.setVisibility(View.VISIBLE);
                                mTvIconFlag.setText(number1 + "");
                            }
                            break;
                        case 1:
                            if (number2 != 0){
                                mTvIconFlag.setVisibility(View.VISIBLE);
                                mTvIconFlag.setText(number2 + "");
                            }
                            break;
                        case 2:
                            if (number3 != 0){
                                mTvIconFlag.setVisibility(View.VISIBLE);
                                mTvIconFlag.setText(number3 + "");
                            }
                            break;
                        case 3:
                            if (number4 != 0){
                                mTvIconFlag.setVisibility(View.VISIBLE);
                                mTvIconFlag.setText(number4 + "");
                            }
                            break;
                        // The comment cell never shows a badge.
                        case 4:
                            mTvIconFlag.setVisibility(View.GONE);
                            break;
                        case 5:
                            if (number5 != 0){
                                mTvIconFlag.setVisibility(View.VISIBLE);
                                mTvIconFlag.setText(number5 + "");
                            }
                            break;
                    }
                }

                holder.setText(R.id.tv_text, mineMenu.getName());
                holder.setImageResource(R.id.iv_icon, mineMenu.getId());
                // The listener uses the position captured when the cell was bound.
                holder.setOnClickListener(R.id.ly_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            // Cells 0 to 3 open the order list filtered by status position + 1,
                            // which gives 1 to 4; changeOrderType sends 0 for the unfiltered list.
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                mIntent.setClass(getActivity(), OrderActivity.class);
                                mIntent.putExtra("order_type", orderType);
                                mIntent.putExtra("order_status", position + 1);
                                startActivity(mIntent);
                                break;
                            case 4:
                                mIntent.setClass(getActivity(), MallCommentActivity.class);
                                mIntent.putExtra("comment_type", orderType);
                                startActivity(mIntent);
                                break;
                            case 5:
                                // Each target screen receives orderType under its own extra name.
                                mIntent.setClass(getActivity(), AfterSaleActivity.class);
                                mIntent.putExtra("after_sale_type", orderType);
                                startActivity(mIntent);
                                break;
                        }
                    }
                });
            }
        };
        mRecyclerOrder.setAdapter(adapter);
    }

    /**
     * Shows the nickname, avatar and house state, and stores user_type in status for onViewClick.
     */
    private void showMemberInfo(Member member) {
        tv_name.setText(member.getNick_name());

        // The member's head_portrait path is appended as the filePath query parameter of the
        // download URL.
        String url = "https://203.0.113.10:8080/file/download?filePath=" + member.getHead_portrait();
        // If the image fails to load, the default login photo is shown instead.
        RequestOptions options = new RequestOptions().error(R.mipmap.login_photo_default);
        Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(iv_user);

        // status must hold the same values that onViewClick tests, because it decides which house
        // screen opens.
        status = member.getUser_type();
        // Types 01, 02 and 03 set the same manage label and approved text; an empty type sets only
        // the house_approved text, and any other value leaves both texts unchanged.
        switch (status) {
            case "01":
                tv_manage_type.setText(R.string.house_manage);
                tv_house_state.setText(R.string.house_approved1);
                break;
            case "02":
                tv_manage_type.setText(R.string.house_manage);
                tv_house_state.setText(R.string.house_approved1);
                break;
            case "03":
                tv_manage_type.setText(R.string.house_manage);
                tv_house_state.setText(R.string.house_approved1);
                break;
            case "":
                tv_house_state.setText(R.string.house_approved);
                break;
        }
    }

    @OnClick({R.id.linear_mine, R.id.linear_house, R.id.linear_property})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.linear_mine:
                mIntent.setClass(getActivity(), MineActivity.class);
                startActivity(mIntent);
                break;
            case R.id.linear_house:
                // The house screen is chosen by user type: 01 opens house management, 02 or 03 the
                // other-owner screen, and empty the house screen; any other value opens nothing.
                // All three use request code 0x12.
                if (status.equals("01")) {
                    mIntent.setClass(getActivity(), HouseManageActivity.class);
                    startActivityForResult(mIntent, 0x12);
                } else if (status.equals("02") || status.equals("03")) {
                    mIntent.setClass(getActivity(), OtherOwnerActivity.class);
                    startActivityForResult(mIntent, 0x12);
                } else if (status.equals("")) {
                    mIntent.setClass(getActivity(), HouseActivity.class);
                    startActivityForResult(mIntent, 0x12);
                }
                break;
            case R.id.linear_property:
                mIntent.setClass(getActivity(), AppCodeActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @OnClick(R.id.layout_all_order)
    public void changeOrderType(){
        mIntent.setClass(getActivity(), OrderActivity.class);
        mIntent.putExtra("order_type", orderType);
        mIntent.putExtra("order_status", 0);
        startActivity(mIntent);
    }

    @OnClick(R.id.order_type_choose)
    public void orderTypeChoose(){
        if (isPopShow){
            popupWindow.dismiss();
            isPopShow = false;
        } else {
            showPopupWindow();
            isPopShow = true;
        }
    }

    private void showPopupWindow(){
        // A new popup is built each time it opens, unless one is already showing.
        if (popupWindow == null || !popupWindow.isShowing()){
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_string_list, null);
            RecyclerView recyclerView = layout.findViewById(R.id.recycler_string);
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.mine_goods_order));
            list.add(getString(R.string.mine_house_order));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.recycler_item_string, list) {
                @Override
                protected void convert(ViewHolder holder, final String s, final int position) {
                    holder.setText(R.id.string, s);
                    holder.setOnClickListener(R.id.string, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing goods (0) or housekeeping (1) swaps the icons and labels of
                            // grid entries 1 and 2 and then rebuilds the grid; entries 0, 3, 4 and
                            // 5 are the same in both modes, and in goods mode all badges stay
                            // hidden.
                            switch (position){
                                case 0:
                                    orderType = 0;
                                    mOrderTitle1.setText(R.string.mine_goods_order);
                                    orderList.get(1).setId(R.mipmap.icon_menu_order3);
                                    orderList.get(1).setName(getString(R.string.mine_stay_send_goods));
                                    orderList.get(2).setId(R.mipmap.icon_menu_order5);
                                    orderList.get(2).setName(getString(R.string.mine_stay_receive));
                                    initOrderMenu();
                                    break;
                                case 1:
                                    orderType = 1;
                                    mOrderTitle1.setText(R.string.mine_house_order);
                                    orderList.get(1).setId(R.mipmap.icon_menu_order8);
                                    orderList.get(1).setName(getString(R.string.mine_stay_send));
                                    orderList.get(2).setId(R.mipmap.icon_menu_order4);
                                    orderList.get(2).setName(getString(R.string.mine_doored));
                                    initOrderMenu();
                                    break;
                            }
                            // Dismissing fires the listener, which resets isPopShow.
                            popupWindow.dismiss();
                        }
                    });
                }
            });

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A focusable popup with a background drawable closes on a touch outside it or on the
            // back key.
            popupWindow.setFocusable(true);
            // However the popup closes, the next tap on the title opens it again.
            popupWindow.setOnDismissListener(() -> isPopShow = false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Anchored below the order title.
            popupWindow.showAsDropDown(mOrderTitle1);
        }
    }

    private BaseQuickAdapter.OnItemClickListener itemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Positions follow the order of the menu list built in initMenu.
            switch (position) {
                case 0:
                    mIntent.setClass(getActivity(), SignInPointsActivity.class);
                    startActivity(mIntent);
                    break;
                case 1:
                    mIntent.setClass(getActivity(), MyAccountActivity.class);
                    startActivity(mIntent);
                    break;
                case 2:
                    mIntent.setClass(getActivity(), CollectionActivity.class);
                    startActivity(mIntent);
                    break;
                case 3:
                    mIntent.setClass(getActivity(), PayMenuActivity.class);
                    startActivity(mIntent);
                    break;
                case 4:
                    mIntent.setClass(getActivity(), AddressActivity.class);
                    startActivity(mIntent);
                    break;
                case 5:
                    mIntent.setClass(getActivity(), OpinionActivity.class);
                    startActivity(mIntent);
                    break;
                case 6:
                    // The version entry opens no screen; it posts an update_version event, which
                    // this fragment's own upDate ignores.
                    EventBus.getDefault().post(new EventMsg("update_version"));
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(EventMsg msg) {
        if (msg.getMessage().equals("EventMsg2")){
            isUpdate = true;
        } else if (msg.getMessage().equals("EventMsg5") || msg.getMessage().equals("EventMsg1")) {
            presenter.getMember();
        }
    }

    @Override
    public void onSuccess(Object success) {
        // Forwards the result to SafeHandler as SUCCESS.
        MyUtil.sendMyMessages(mSafeHandler, SUCCESS, success);
    }

    @Override
    public void onFailure(Object failure) {
        // Forwards the failure object, which SafeHandler toasts.
        MyUtil.sendMyMessages(mSafeHandler, FAILURE, failure);
    }

    @Override
    public void onStop() {
        super.onStop();
        // An EventMsg2 received while the fragment was running is discarded here, so it never
        // causes a reload.
        isUpdate = false;
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings and the EventBus registration made in onCreateView;
        // after this, getView() returns null and SafeHandler drops late messages.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created with the fragment; each callback stores the new list before signalling the handler,
     * so initOrderMenu sees that list when the message is handled.
     */
    private IHousekeepingPresenter housePresenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type){
                case HousekeepingPresenter.GET_HOUSEWIFERY_OEDERS:
                    mList = (List<OrderInfo>)object;
                    MyUtil.sendMyMessages(mSafeHandler, GET_HOUSEWIFERY_OEDERS, null);
                    break;
                case HousekeepingPresenter.GET_AFTER_SALES:
                    mList1 = (List<AfterSaleInfo>)object;
                    MyUtil.sendMyMessages(mSafeHandler, GET_AFTER_SALES, null);
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            MyUtil.sendMyMessages(mSafeHandler, -1, message);
        }
    });
}
