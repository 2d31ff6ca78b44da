/*
 * Shows the door device list in one of two modes picked by the app-wide TYPE code. For "02" it
 * lists the stored Equipment entries, and each row's open button calls the presenter directly. For
 * "01" it runs a two-step fetch, first the account record and then that account's devices, and
 * tapping a device opens DeviceActivity. Presenter callbacks only update fields and post messages
 * to mHandler, which closes the loading dialog and then shows a toast or refreshes the list. Any
 * other TYPE sets up the action bar and binds no list.
 */
package com.dalriren.app.door;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Equipment;
import com.dalriren.app.entity.Ximo;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.presenter.impl.DoorPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorView;

import java.util.ArrayList;
import java.util.List;

public class DoorActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener  {
    @BindView(R.id.recyclerView_door)
    RecyclerView rv_door;
    /**
     * Equipment read from the application in onCreate; it backs the "02" list, and in "01" its
     * first entry supplies the token.
     */
    private List<Equipment> mList;
    /**
     * Devices for the "01" mode; xAdapter reads this same list object, so it is appended to in
     * place and the adapter is then notified.
     */
    private List<Device> xList;
    private XmAdapter xAdapter;
    private Intent mIntent;
    /**
     * xm_id, card_no and password come from the account record in callback type 1; token and
     * account are set in onCreate.
     */
    private int xm_id;
    private String token,account,card_no,password;

    /**
     * Every message first closes the loading dialog: what 0 carries an error string in obj, 1
     * confirms a door opened, 3 redraws the device list after xList grew.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what){
                case 0:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case 1:
                    ToastUtil.showShort("门已开,请尽快通过");
                    break;
                case 3:
                    xAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    /**
     * Type 1 is the account record, type 2 is that account's device list, and type 25 means a door
     * open succeeded.
     */
    private IDoorPresenter mPresenter=new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type){
                case 1:
                    List<Ximo> list= (List<Ximo>) success;
                    // Only the first record is used; its values feed the device request below and
                    // the extras sent to DeviceActivity.
                    xm_id=list.get(0).getId();
                    card_no=list.get(0).getCardno();
                    password=list.get(0).getAccount_token_pwd();
                    // The second step of the "01" fetch needs the password from the record just
                    // received, so it can only be issued from here.
                    mPresenter.getAccountDevice(account,password,token);
                    break;
                case 2:
                    List<Device> deviceList= (List<Device>) success;
                    // Appends to the list the adapter already holds; the redraw happens only when
                    // message 3 is handled.
                    xList.addAll(deviceList);
                    mHandler.sendEmptyMessage(3);
                    break;
                case 25:
                    mHandler.sendEmptyMessage(1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // The failure text goes to the handler as message 0 for display.
            MyUtil.sendMyMessages(mHandler,0,errorMsg);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door);
        mList=MyApplication.getApp().getEquipment();
        if (MyApplication.getApp().TYPE.equals("02")){
            initActionBar(this,"设备列表",R.mipmap.actionbar_setting);
            ButterKnife.bind(this);
            rv_door.setLayoutManager(new LinearLayoutManager(this));
            YxAdapter mAdapter=new YxAdapter(mList);
            mAdapter.bindToRecyclerView(rv_door);
            mAdapter.setOnItemChildClickListener(this);
        }else if (MyApplication.getApp().TYPE.equals("01")){
            initActionBar(this,"设备列表");
            ButterKnife.bind(this);
            rv_door.setLayoutManager(new LinearLayoutManager(this));
            xList=new ArrayList<>();
            xAdapter=new XmAdapter(xList);
            xAdapter.bindToRecyclerView(rv_door);
            xAdapter.setOnItemClickListener(this);
            // The first equipment entry's username serves as the token for both account requests.
            token=mList.get(0).getUsername();
            account=MyApplication.getApp().getMember().getUid().toString();
            // Starts the chain: account data now, then the devices from callback type 1; the
            // dialog opened next is closed by the handler on success or failure.
            mPresenter.getAccountData(account,token);
            showLoadingDialog("数据获取中......");
        }else {
            initActionBar(this,"设备列表");
        }

        // Shared by onItemClick and onViewClick; each sets its target class before starting.
        mIntent=new Intent();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped device and the whole list go to DeviceActivity as JSON strings from
        // JSONParser, together with the account fields from the fetch chain.
        Device mDevice= (Device) adapter.getItem(position);
        mIntent.putExtra("xm_id",xm_id);
        mIntent.putExtra("token",token);
        mIntent.putExtra("card_no",card_no);
        mIntent.putExtra("account",account);
        mIntent.putExtra("password",password);
        mIntent.putExtra("device",JSONParser.toStr(mDevice));
        mIntent.putExtra("devices",JSONParser.toStr(xList));
        mIntent.setClass(this,DeviceActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.btn_authadmin_yx)
    public void onViewClick(){
        mIntent.setClass(this,YxFaceActivity.class);
        startActivity(mIntent);
    }

    /**
     * 标题栏设置图标：门禁设置
     */
    @OnClick(R.id.custom_actionbar_add)
    public void onSetClick(){
        startActivity(new Intent(this,DoorSetActivity.class));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the open button, registered on each row in YxAdapter.convert, triggers a door open;
        // position indexes mList, the list YxAdapter shows.
        if (view.getId()==R.id.item_btn_open_door){
            Equipment e=mList.get(position);
            // Credentials and MAC come from that Equipment; success arrives as callback type 25.
            mPresenter.openDoor(e.getUsername(),e.getUser_password(),e.getMac());
            showLoadingDialog();
        }
    }

    /**
     * Row for one Equipment, showing its device and estate names, with the open button registered
     * so its clicks reach onItemChildClick.
     */
    private class YxAdapter extends BaseQuickAdapter<Equipment,BaseViewHolder>{

        private YxAdapter(@Nullable List<Equipment> data) {
            super(R.layout.recycler_item_yxian , data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Equipment item) {
            holder.setText(R.id.item_tv_door_name,"设备："+item.getName());
            holder.setText(R.id.item_tv_house_name,"小区："+item.getEstate_name());
            holder.addOnClickListener(R.id.item_btn_open_door);
        }
    }

    /**
     * 蓝牙设备列表
     */
    private class XmAdapter extends BaseQuickAdapter<Device,BaseViewHolder>{
        private XmAdapter(@Nullable List<Device> data) {
            super(R.layout.recycler_item_door_bluetooth1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Device item) {
            helper.setText(R.id.item_btdevice_name,item.getDev_name());
        }
    }
}
