/*
 * Runs the house management screen: a spinner lists the app's houses, and choosing one asks the
 * house presenter for that house's family and guest members, whose counts fill two headers and
 * whose rows appear in two lists that toggle open and closed. Presenter callbacks never touch
 * views; they store results in fields and post message codes to the handler, which updates the
 * screen. A delete first records delete_type and delete_position, then calls deleteOwner, and the
 * DELETE_OK message reads both to decide what to change. EventBus events and a finished house
 * delete make the screen reload member data through minePresenter and rebuild the spinner.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.FamilyAdapter;
import com.dalriren.app.adapter.GuestAdapter;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.presenter.impl.HousePresenter;
import com.dalriren.app.presenter.impl.MinePresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseView;
import com.dalriren.app.view.IMineView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房屋管理Activity
 */

public class HouseManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the first popup request and reused afterwards; its buttons are looked up in
     * mPopupView, which is inflated once in onCreate.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;
    /**
     * A second, separate inflation of the activity layout, used only as the anchor for
     * showAtLocation.
     */
    private View mParentView;

    @BindView(R.id.count_family)
    TextView tv_family_count;
    @BindView(R.id.recyclerView_family)
    RecyclerView rv_family;
    @BindView(R.id.count_guest)
    TextView tv_guest_count;
    @BindView(R.id.recyclerView_guest)
    RecyclerView rv_guest;
    @BindView(R.id.spinner_house_name)
    Spinner houseSpinner;

    private FamilyAdapter fAdapter;
    private GuestAdapter gAdapter;

    /**
     * Spinner positions index straight into this list; setHouseName reloads it from the
     * application.
     */
    private List<Houses> housesList;          //房屋列表

    /**
     * Set from presenter result sizes and lowered on each confirmed member delete; both must be
     * zero before the house may be deleted.
     */
    private int family_count = 0;
    private int guest_count = 0;
    /**
     * Recomputed in setHouseName; when a confirmed house delete brings it to zero, the screen
     * closes.
     */
    private int house_count;                  //房屋数量
    /**
     * Null until the first presenter result arrives; showFamily and showGuest treat null like an
     * empty list.
     */
    private List<Member> family_list;
    private List<Member> guest_list;

    /**
     * Set on each spinner selection; used for fetching, for deleting, and to match incoming
     * EventMsg text.
     */
    private String houseCode;                // 房屋代码
    private String uid;                      //用户id
    /**
     * Values of Message.what handled by the handler below.
     */
    private static final int ERROR_MSG = 0;
    private static final int GET_FAMILY = 1;
    private static final int GET_GUEST = 2;
    private static final int DELETE_OK = 3;
    private static final int REFRESH = 4;
    /**
     * Only one pending delete is remembered: both fields are written just before deleteOwner and
     * read when DELETE_OK arrives.
     */
    private String delete_type;
    private int delete_position;
    private static final String DELETE_HOUSE = "DELETE_HOUSE";
    private static final String DELETE_FAMILY = "DELETE_FAMILY";
    private static final String DELETE_GUEST = "DELETE_GUEST";
    /**
     * Shown just before each minePresenter.getMember call and dismissed in both of its callbacks.
     */
    private ProgressDialog dialog;

    @SuppressWarnings("unchecked")
    private IHousePresenter presenter = new HousePresenter(new IHouseView() {
        @Override
        public void onSuccess(int type, Object success) {
            // The result type picks the branch: 32 is cast to the family list, 64 to the guest
            // list, and 256 reports a delete; other types are ignored.
            switch (type) {
                case 32:
                    family_list = (List<Member>) success;
                    // The count comes from the list size, so the header text matches the rows the
                    // list will show.
                    family_count = family_list.size();
                    MyUtil.sendMyMessages(handler, GET_FAMILY, null);
                    break;
                case 64:
                    guest_list = (List<Member>) success;
                    guest_count = guest_list.size();
                    MyUtil.sendMyMessages(handler, GET_GUEST, null);
                    break;
                case 256:
                    MyUtil.sendMyMessages(handler, DELETE_OK, "删除成功");
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            MyUtil.sendMyMessages(handler, ERROR_MSG, errorMsg);
        }
    });

    /**
     * Reloads member data; on success, REFRESH rebuilds the spinner from the application's current
     * houses.
     */
    private IMinePresenter minePresenter = new MinePresenter(new IMineView() {
        @Override
        public void onSuccess(Object success) {
            dialog.dismiss(); //关闭dialog
            MyUtil.sendMyMessages(handler, REFRESH, null);
        }

        @Override
        public void onFailure(Object failure) {
            dialog.dismiss(); //关闭dialog
            MyUtil.sendMyMessages(handler, ERROR_MSG, "刷新失败...");
        }
    });


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is constructed, so it runs on the main
            // thread, where all of these view updates happen.
            switch (msg.what) {
                case DELETE_OK:
                    ToastUtil.show(msg.obj.toString());
                    // delete_type, set at click time, decides which branch applies to this
                    // confirmation.
                    switch (delete_type) {
                        case DELETE_HOUSE:
                            // For example, with 2 houses the count drops to 1, so the data is
                            // refreshed; with 1 house it drops to 0, so the cache is cleared and
                            // the screen closes.
                            house_count--;
                            if(house_count==0){
                                ACache.get(getApplicationContext()).clear();
                                // Unregistering before posting keeps EventListener from getting
                                // this same EventMsg1 and starting a refresh while the screen
                                // finishes.
                                EventBus.getDefault().unregister(HouseManageActivity.this);
                                EventBus.getDefault().post(new EventMsg("EventMsg1"));
                                finish();
                            }else{
                                dialog= ProgressDialog.show(HouseManageActivity.this, null, "正在刷新......");
                                minePresenter.getMember();
                            }
                            break;
                        case DELETE_FAMILY:
                            // Protects against the rows having shrunk since the click, for example
                            // when the list was hidden and its adapter replaced with an empty one.
                            if (delete_position < fAdapter.getData().size()) {
                                fAdapter.remove(delete_position);
                                family_count--;
                                // The header count is lowered together with the row so that the
                                // two stay equal.
                                tv_family_count.setText("家属（" + String.valueOf(family_count) + "）");
                            }
                            break;
                        case DELETE_GUEST:
                            if (delete_position < gAdapter.getData().size()) {
                                gAdapter.remove(delete_position);
                                guest_count--;
                                tv_guest_count.setText("租客（" + String.valueOf(guest_count) + "）");
                            }
                            break;
                    }
                    break;
                case GET_FAMILY:
                    tv_family_count.setText("家属（" + String.valueOf(family_count) + "）");
                    break;
                case GET_GUEST:
                    tv_guest_count.setText("租客（" + String.valueOf(guest_count) + "）");
                    break;
                case ERROR_MSG:
                    ToastUtil.show(msg.obj.toString());
                    break;
                case REFRESH:
                    // Runs after a successful member reload, so the spinner shows the houses that
                    // remain.
                    setHouseName();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manage);
        // The popup content is inflated once here and reused by every createPopupWindow call.
        mPopupView = LayoutInflater.from(HouseManageActivity.this).inflate(R.layout.popupwindow_house, null);
        mParentView = LayoutInflater.from(HouseManageActivity.this).inflate(R.layout.activity_house_manage, null);
        initActionBar(this, "房屋管理", R.mipmap.actionbar_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setCustomRecyclerView();
        // Expects a value stored under this key; toString is called on it directly.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        // The member lists are fetched only once a house is selected and selectHouse runs.
        setHouseName();

    }

    /**
     * Shows the action menu at the bottom of the screen and dims the window to half brightness
     * until the menu is dismissed.
     */
    @OnClick(R.id.custom_actionbar_add)
    public void createPopupWindow() {
        if (mPopupWindow == null)
            mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);

        Button btn_add_house = (Button) mPopupView.findViewById(R.id.house_add_house);
        Button btn_add_owner = (Button) mPopupView.findViewById(R.id.house_add_owner);
        Button btn_delete = (Button) mPopupView.findViewById(R.id.btn_delete_house);
        Button btn_cancel = (Button) mPopupView.findViewById(R.id.house_add_cancel);

        btn_add_house.setOnClickListener(this);
        btn_add_owner.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        mPopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        setWindowLight(0.5f);

        // Restores full brightness however the popup is closed: by a button, a tap outside, or
        // back.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowLight(1.0f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent mIntent; //页面跳转Intent
        switch (v.getId()) {
            case R.id.house_add_house:
                mIntent = new Intent(this, HouseActivity.class);
                startActivity(mIntent);
                mPopupWindow.dismiss();
                break;
            case R.id.house_add_owner:
                mIntent = new Intent(this, OwnerActivity.class);
                startActivity(mIntent);
                mPopupWindow.dismiss();
                break;
            case R.id.btn_delete_house:
                // The counts come from the last fetch for the selected house, so a house with any
                // family or guest member cannot be deleted from here.
                if(family_count==0&&guest_count==0){
                    delete_type = DELETE_HOUSE;
                    // The same deleteOwner call removes a member elsewhere; here it passes this
                    // screen's uid with the selected houseCode.
                    presenter.deleteOwner(uid, houseCode);
                    mPopupWindow.dismiss();
                }else{
                    ToastUtil.show("该房屋添加了家属或者租客成员,暂时无法删除");
                }
                break;
            case R.id.house_add_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setCustomRecyclerView() {
        rv_family.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        rv_family.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Nested scrolling is turned off on both lists.
        rv_family.setNestedScrollingEnabled(false);
        rv_guest.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        rv_guest.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_guest.setNestedScrollingEnabled(false);
    }

    /**
     * Reloads the houses, updates house_count, and replaces the spinner adapter with names built
     * from the same list.
     */
    private void setHouseName() {
        housesList = MyApplication.getApp().getHouses();
        house_count = housesList.size();
        List<String> nameList = MyUtil.getHouseName(housesList);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nameList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        houseSpinner.setAdapter(mAdapter);
    }


    /**
     * Clears any open list first, so the previous house's rows are not left on screen, then
     * requests both member lists for the new house.
     */
    @OnItemSelected(R.id.spinner_house_name)
    public void selectHouse(int position) {
        clearCache();
        // This relies on spinner position i matching housesList entry i.
        Houses mHouses = housesList.get(position);
        houseCode = mHouses.getCode();
        presenter.getFamily(houseCode);
        presenter.getGuest(houseCode);
    }

    /**
     * Only a list that is showing is swapped to an empty adapter and hidden; a hidden list is left
     * as it is.
     */
    private void clearCache() {
        if (rv_family.isShown()) {
            fAdapter = new FamilyAdapter(this, R.layout.recycler_item_owner, null);
            rv_family.setAdapter(fAdapter);
            rv_family.setVisibility(View.GONE);
        }
        if (rv_guest.isShown()) {
            gAdapter = new GuestAdapter(this, R.layout.recycler_item_owner, null);
            rv_guest.setAdapter(gAdapter);
            rv_guest.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.ll_family)
    public void showFamily() {
        // Shows a toast instead when no result has arrived yet or the house has no family members.
        if (family_list == null || family_list.isEmpty() || family_list.size() == 0) {
            ToastUtil.showShort("您没有添加过家属...");
        } else {
            // This is a toggle: an open list gets an empty adapter and is hidden; a closed list
            // gets a new adapter on family_list, is shown, and has its delete listener attached
            // again.
            if (rv_family.isShown()) {
                fAdapter = new FamilyAdapter(this, R.layout.recycler_item_owner, null);
                rv_family.setAdapter(fAdapter);
                rv_family.setVisibility(View.GONE);
            } else {
                fAdapter = new FamilyAdapter(this, R.layout.recycler_item_owner, family_list);
                rv_family.setAdapter(fAdapter);
                rv_family.setVisibility(View.VISIBLE);
                setOnClick(fAdapter, DELETE_FAMILY);
            }
        }
    }

    @OnClick(R.id.ll_guest)
    public void showGuest() {
        if (guest_list == null || guest_list.isEmpty() || guest_list.size() == 0) {
            ToastUtil.showShort("您没有添加过租客...");
        } else {
            // Same toggle as the family list, using guest_list and DELETE_GUEST.
            if (rv_guest.isShown()) {
                gAdapter = new GuestAdapter(this, R.layout.recycler_item_owner, null);
                rv_guest.setAdapter(gAdapter);
                rv_guest.setVisibility(View.GONE);
            } else {
                gAdapter = new GuestAdapter(this, R.layout.recycler_item_owner, guest_list);
                rv_guest.setAdapter(gAdapter);
                rv_guest.setVisibility(View.VISIBLE);
                setOnClick(gAdapter, DELETE_GUEST);
            }
        }
    }

    /**
     * The message "EventMsg1" reloads member data behind a progress dialog; a message equal to the
     * current houseCode refetches both member lists; any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//执行的线程
    public void EventListener(EventMsg msg) {
        if (msg.getMessage().equals("EventMsg1")) {
            dialog= ProgressDialog.show(HouseManageActivity.this, null, "正在刷新......");
            minePresenter.getMember();
        }
        else if(msg.getMessage().equals(houseCode)){
            presenter.getGuest(houseCode);
            presenter.getFamily(houseCode);
        }
    }


    /**
     * Makes a tap on a child view of a row delete that member: it records the list type and row,
     * then sends the member's uid with the current houseCode. A row with no item does nothing.
     */
    private void setOnClick(BaseQuickAdapter mAdapter, final String type) {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Member member = (Member) adapter.getItem(position);
                if (member != null) {
                    delete_type = type;
                    delete_position = position;
                    presenter.deleteOwner(String.valueOf(member.getUid()), houseCode);
                }
            }
        });
    }
}
