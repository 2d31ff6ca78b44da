/*
 * Lets a logged-in member book a free housewifery activity, and links out to the store and to the
 * order record. On creation it fills the phone field and the house spinner from the member and the
 * cached houses. It then asks the presenter for the activity list and for the member's existing
 * orders. Presenter callbacks only store results and post messages, and handleMessage does all
 * view work: showing activities, keeping the orders in oList, reporting the booking result, or
 * opening the mall with the returned url. reserve books only once both lists have arrived, no
 * order exists yet, and one of the member's estates appears among the activities.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.HousewiferyActivityAdapter;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.HousewiferyActivitys;
import com.dalriren.app.entity.HousewiferyOrder;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IHousewiferyPresenter;
import com.dalriren.app.presenter.IMallPresenter;
import com.dalriren.app.presenter.impl.HousewiferyPresenter;
import com.dalriren.app.presenter.impl.MallPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousewiferyView;
import com.dalriren.app.view.IMallView;

import java.util.ArrayList;
import java.util.List;

public class HousewiferyActivity extends BaseActivity {


    /**
     * Maps presenter result types to handler messages: 1 is the activity list, 2 a booking made, 3
     * a booking already present, 4 the member's orders. The activity list is stored in list before
     * ACTIVITY_DATA is posted, so the handler reads it already filled. The orders instead travel
     * in the message and reach oList only in handleMessage. onFailure posts nothing, so a failed
     * request leaves list or oList null.
     */
    IHousewiferyPresenter presenter = new HousewiferyPresenter(new IHousewiferyView() {

        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case 1:
                    list = (List<HousewiferyActivitys>) object;
                    MyUtil.sendMyMessages(handler, ACTIVITY_DATA, null);
                    break;

                case 2:
                    MyUtil.sendMyMessages(handler, ORDER_SUCCESS, null);
                    break;

                case 3:
                    MyUtil.sendMyMessages(handler, ORDER_EXITS, null);
                    break;

                case 4:
                    MyUtil.sendMyMessages(handler, RECORD, object);
                    break;

            }
        }

        @Override
        public void onFailure(String message) {
        }
    });
    @BindView(R.id.recyclerView_housewifery_activity)
    RecyclerView recyclerView_housewifery_activity;

    @BindView(R.id.spinner_housewifery_address)
    Spinner spinner_housewifery_address;
    @BindView(R.id.et_housewifery_name)
    EditText et_housewifery_name;
    @BindView(R.id.et_housewifery_phone)
    EditText et_housewifery_phone;

    /**
     * Values of Message.what read by handleMessage. Each matches one presenter callback case,
     * except LOADHOUSESTORE, which comes from the mall presenter.
     */
    private static final int ACTIVITY_DATA = 0;
    private static final int ORDER_SUCCESS = 1;
    private static final int ORDER_EXITS = 2;
    private static final int LOADHOUSESTORE = 3;
    private static final int RECORD=4;

    private List<HousewiferyActivitys> list;
    /**
     * Set only by the RECORD message. Null until the order list arrives, and reserve books nothing
     * while it is.
     */
    private List<HousewiferyOrder> oList;
    private Member member;
    private List<Houses> housesList;
    private List<String> names;
    private String customer_code;
    /**
     * Set only by the spinner's selection listener. It stays null when initData never runs or the
     * spinner has no items to select.
     */
    private String address;
    private String phone;
    /**
     * Turns a returned mall url into a LOADHOUSESTORE message, so MallActivity is started from
     * handleMessage; failures are dropped.
     */
    private IMallPresenter mallPresenter = new MallPresenter(new IMallView() {
        @Override
        public void onSuccess(String url) {
            MyUtil.sendMyMessages(handler, LOADHOUSESTORE, url);
        }

        @Override
        public void onFailure(String msg) {

        }
    });


    /**
     * Built in a field initializer with the no-argument constructor, so it is tied to the looper
     * of the thread creating the activity, the main thread, where the views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTIVITY_DATA:
                    //活动
                    recyclerView_housewifery_activity.setLayoutManager(new LinearLayoutManager(HousewiferyActivity.this));
                    // A new layout manager and adapter are set on every delivery, replacing
                    // whatever the list showed before.
                    HousewiferyActivityAdapter adapter = new HousewiferyActivityAdapter(list);
                    recyclerView_housewifery_activity.setAdapter(adapter);
                    break;
                case ORDER_SUCCESS:
                    final AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(HousewiferyActivity.this);
                    normalDialog.setTitle("恭喜你，预约成功");
                    normalDialog.setMessage("是否查看预约信息？");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming opens the record screen while this activity stays
                                    // on the back stack.
                                    Intent intent = new Intent(HousewiferyActivity.this, HousewiferyRecordActivity.class);
                                    startActivity(intent);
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
                    break;
                case ORDER_EXITS:
                    ToastUtil.show("您已存在预约信息");
                    break;
                case LOADHOUSESTORE:
                    Intent mIntent = new Intent();
                    // Appends a fixed type parameter with '&', so the url from the mall presenter
                    // must already carry a query string; for example 'x?a=1' becomes
                    // 'x?a=1&type=CTA00005'.
                    String url = (String) msg.obj + "&type=CTA00005";
                    mIntent.setClass(HousewiferyActivity.this, MallActivity.class);
                    mIntent.putExtra("specialURL", url);
                    startActivity(mIntent);
                    break;
                case RECORD:
                   // Only stored, nothing is redrawn; reserve reads it on the next tap.
                   oList=(List<HousewiferyOrder>)msg.obj;
                   break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initData,
        // which writes into the bound phone field and spinner.
        setContentView(R.layout.activity_housewifery);
        initActionBar(this, "预约下单", "记录");
        ButterKnife.bind(this);
        // Without a logged-in member initData does nothing, so list, oList and address stay null
        // and reserve offers login instead.
        member = MyApplication.getApp().getMember();
        housesList = MyApplication.getApp().getHouses();
        initData();

    }


    /**
     * Runs only for a member: it requests activities by customer code and orders by uid, prefills
     * the phone field, and builds the house spinner.
     */
    private void initData() {
        if (member != null) {
            customer_code = member.getCustomer_code();
            presenter.getHousewiferyActivitys(customer_code);
            //设置手机号
            phone=member.getPhone();
            et_housewifery_phone.setText(phone);
            //设置小区
            setHouseName();
            //获取该用户房屋预约记录
            presenter.getHousewiferyActivityOrders(member.getUid());
        }
    }


    /**
     * Rebuilds names from the cached houses, one label per house in list order, so a spinner
     * position indexes names and housesList alike. Example: estate 'E', building '3', element '2',
     * floor '5', room '501' gives 'E3栋2单元5一501'. With no houses the spinner stays empty.
     */
    private void setHouseName() {

        housesList = MyApplication.getApp().getHouses();
        names = new ArrayList<>();
        if (housesList != null && housesList.size() != 0) {
            for (int i = 0; i < housesList.size(); i++) {
                Houses h = housesList.get(i);
                String houseName = h.getEstate_name() + h.getBuilding_name() + "栋" + h.getBuilding_element() + "单元" + h.getBuilding_floor() + "一" + h.getRoom();
                names.add(houseName);
            }
        }
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, names);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_housewifery_address.setAdapter(mAdapter);
        spinner_housewifery_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The booking request later sends this label text, not a house code.
                address = names.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @OnClick(R.id.iv_housewifery_cancel)
    public void clearPhone() {
        // Only empties the field; reserve then rejects the form with the incomplete-info toast.
        et_housewifery_phone.setText("");
    }

    @OnClick(R.id.tv_housewifery_housewiferystore)
    public void toStore() {
        // A guest still reaches the mall, with empty strings in place of the member's account,
        // customer code, avatar and nickname.
        if (member == null) {
            mallPresenter.getMallUrl("", "MALL_APP_ID_PLACEHOLDER", "", "", "");
        } else {
            mallPresenter.getMallUrl(member.getAccount(), "MALL_APP_ID_PLACEHOLDER", member.getCustomer_code(), member.getHead_portrait(), member.getNick_name());
        }
    }


    @OnClick(R.id.bt_housewifery)
    public void reserve() {

        // The checks run in a fixed order: login, house address, phone and name, arrival of both
        // lists, existing orders, then estate coverage. An order is requested only when all of
        // them pass, and the answer arrives later as ORDER_SUCCESS or ORDER_EXITS.
        if (member == null) {
            final AlertDialog.Builder normalDialog =
                    new AlertDialog.Builder(HousewiferyActivity.this);
            normalDialog.setTitle("您还未登录");
            normalDialog.setMessage("是否登录？");
            normalDialog.setPositiveButton("去登陆",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(HousewiferyActivity.this, LoginActivity.class);
                            startActivity(intent);
                            // finish closes this screen, so it has to be opened again after login,
                            // and its onCreate then reads the new member.
                            finish();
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
        } else {

            String phoneText = et_housewifery_phone.getText().toString();
            String nameText = et_housewifery_name.getText().toString();
            // A missing address means no house could be selected, so the house-verification dialog
            // comes first. When an address exists, a blank phone or name only shows the
            // incomplete-info toast.
            if (address == null || address.equals("") || phoneText.equals("") || nameText.equals("")) {
                if (address != null && !address.equals("")) {
                    ToastUtil.show("请完善信息");
                } else {
                    final AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(HousewiferyActivity.this);
                    normalDialog.setTitle("您还未认证房屋");
                    normalDialog.setMessage("是否前往认证？");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(HousewiferyActivity.this, HouseActivity.class);
                                    startActivity(intent);
                                    // Closing here too means the house list is read again in
                                    // onCreate when the screen is reopened.
                                    finish();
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
            } else {
                // Only a member with no orders may book. Until the activity list and the orders
                // have arrived (or when either request failed) nothing is booked.
                if(oList==null||list==null){
                    ToastUtil.show("网络连接失败......请稍后重试");
                }else if(oList.size()==0){
                    // Becomes true when any activity's estate code equals the estate code of any
                    // cached house. break leaves only the inner loop, and later pairs cannot reset
                    // the flag. Example: activities for estates A and B with houses in C and B set
                    // it on the pair (B, B).
                    Boolean estateCovered=false;
                    for(int i=0;i<list.size();i++){
                        for(int j=0;j<housesList.size();j++){
                            if(list.get(i).getEstate_code().equals(housesList.get(j).getEstate_code())){
                                estateCovered=true;
                                break;
                            }
                        }
                    }
                    if(estateCovered){
                        // Books with the selected address label, the typed phone and name, and a
                        // fixed activity key.
                        presenter.getHousewiferyOrders(address, phoneText, nameText,"free_air_conditioning_cleaning");
                    }else{
                        ToastUtil.show("您的小区没有免费清洗活动，如需清洗前往家政商城");
                    }
                }else{
                    // Any existing order blocks a new booking, since only the size of the list is
                    // checked.
                    ToastUtil.show("您已存在预约信息");
                }
            }
        }
    }

    @OnClick(R.id.custom_actionbar_more)
    public void record() {
        // Guests get a toast instead. The record screen requests orders by the member's uid as
        // soon as it is created.
        if(member==null){
            ToastUtil.show("请登录");
        }else{
            Intent intent=new Intent(this,HousewiferyRecordActivity.class);
            startActivity(intent);
        }
    }

}
