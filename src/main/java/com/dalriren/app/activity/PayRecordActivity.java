/*
 * Lists the payment records for the house picked in a spinner. onCreate fills the spinner with
 * names built from the application's house list, and each selection calls chooseHouse, which asks
 * the presenter for records by customer code and house code. The presenter answers through
 * doSuccess or doFail, which pass the result to the handler as a SUCCESS or FAILURE message. On
 * success the handler builds the list adapter, and tapping a row opens PayInfoActivity with that
 * bill.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.PaymentAdapter;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.PropertyFeeBills;
import com.dalriren.app.presenter.IPropertyPresenter;
import com.dalriren.app.presenter.impl.PropertyPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IPropertyView;

import java.util.List;

public class PayRecordActivity extends BaseActivity implements IPropertyView {

    @BindView(R.id.spinner_notes) Spinner mSpinner;
    @BindView(R.id.recyclerView_pay_record) RecyclerView mRecyclerView;
    private List<PropertyFeeBills> mList;
    private PaymentAdapter mAdapter;
    private List<Houses> houses;
    private IPropertyPresenter presenter;
    /**
     * Message codes shared by doSuccess, doFail and the handler.
     */
    private static final int FAILURE = 0;
    private static final int SUCCESS = 1;
    private Intent mIntent;
    /**
     * One Bundle and one Intent are reused for every row tap; each tap overwrites the same key
     * before starting the activity.
     */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        initActionBar(PayRecordActivity.this,"缴费记录");
        ButterKnife.bind(PayRecordActivity.this);

        presenter = new PropertyPresenter(PayRecordActivity.this);
        mBundle  = new  Bundle();
        mIntent = new Intent(PayRecordActivity.this,PayInfoActivity.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        houses = MyApplication.getApp().getHouses();
        // chooseHouse indexes houses by spinner position, so names must keep the order of houses,
        // with one name per house.
        List<String> names = MyUtil.getHouseName(houses);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);
    }

    /**
     * Created during field initialization, so it handles messages on the looper of the thread that
     * constructs the activity, which is where the view changes below are made.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    mList = (List<PropertyFeeBills>) msg.obj;
                    // A new adapter is built and bound each time a house's records arrive,
                    // replacing the previous list and its click listener.
                    mAdapter =  new PaymentAdapter(R.layout.recycler_item_pay_record, mList);
                    mAdapter.bindToRecyclerView(mRecyclerView);
                    // Called after bindToRecyclerView because the empty view is inflated against
                    // the bound RecyclerView.
                    mAdapter.setEmptyView(R.layout.listview_empty);
                    setClicks(mAdapter);
                    break;
                case FAILURE:
                    // 数据获取失败
                    ToastUtil.show(msg.obj.toString());
                    break;
            }
        };
    };

    @OnItemSelected(R.id.spinner_notes)
    public void chooseHouse(int position) {
        String houseCode = houses.get(position).getCode();
        String customerCode = houses.get(position).getCustomer_code();
        presenter.getLogs(customerCode, houseCode);
    }


    @Override
    public void doSuccess(int type, Object success) {
        switch (type) {
            // Only result type 1 is handled; any other type is dropped and no message is sent.
            case 1:
                MyUtil.sendMyMessages(handler, SUCCESS, success);
                break;
        }
    }

    @Override
    public void doFail(String errorMsg) {
        MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
    }

    /**
     * 子件项的点击事件
     */
    private void setClicks(PaymentAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bqAdapter, View view, int position) {
                PropertyFeeBills pfb = (PropertyFeeBills) bqAdapter.getItem(position);
                // This key must match the one PayInfoActivity reads with getSerializableExtra.
                mBundle.putSerializable("PropertyFeeBill", pfb);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
            }
        });
    }
}
