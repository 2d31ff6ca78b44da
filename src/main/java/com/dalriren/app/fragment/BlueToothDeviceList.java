/*
 * Shows the Bluetooth devices that are both bound to the member's account and present in the full
 * device list, and opens BluetoothDeviceActivity for the one tapped. onCreateView asks the
 * presenter for account data. Its type 1 reply fills the member fields and then either takes a
 * cached list or starts two device requests. The type 2 and type 8 replies each fill one list and
 * post message 3 to mHandler, which merges the lists by serial number after the second reply. The
 * merged list is cached, and all list and adapter changes go through mHandler.
 */
package com.dalriren.app.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.door.BluetoothDeviceActivity;
import com.dalriren.app.door.Device;
import com.dalriren.app.entity.Equipment;
import com.dalriren.app.entity.Ximo;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.presenter.impl.DoorPresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorView;

import java.util.ArrayList;
import java.util.List;

public class BlueToothDeviceList extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView_bluetoothdevice)
    RecyclerView rv_bluetoothdevice;

    /**
     * Read from the first Ximo entry in the type 1 reply, like card_no and password, and passed on
     * to the detail screen.
     */
    private int xm_id;

    private List<Equipment> mList;
    /**
     * Backing list of xAdapter; it is filled in place rather than replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    private ArrayList<Device> shownDevices;
    private XmAdapter xAdapter;
    private List<Device> accountDevices;
    private List<Device> allDevices;
    /**
     * Counts message 3 posts since the view was created; the merge waits until it reaches 2.
     */
    private int deviceReplies;
    private String account;
    private String token;
    private String card_no;
    private String password;


    private Unbinder unbinder;
    private ACache aCache;
    /**
     * Presenter replies are told apart by type: 1 is account data, 2 is the account's devices and
     * 8 is all devices. Failures go to mHandler as message -1.
     */
    private IDoorPresenter mPresenter = new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                case 1:
                    List<Ximo> ximoList = (List<Ximo>) success;
                    // Only the first entry is read, so the reply must hold at least one.
                    xm_id = ximoList.get(0).getId();
                    card_no = ximoList.get(0).getCardno();
                    password = ximoList.get(0).getAccount_token_pwd();
                    // A cached merged list skips both device requests; message 4 only closes the
                    // dialog and refreshes the rows.
                    ArrayList<Device> list1 = (ArrayList<Device>) aCache.getAsObject("blueToothDeviceList");
                    if (list1 != null) {
                        shownDevices.addAll(list1);
                        mHandler.sendEmptyMessage(4);
                    } else {
                        // Both requests start together and may answer in either order, so the
                        // handler counts replies instead of assuming which one finishes last.
                        mPresenter.getAccountDevice(account, password, token);
                        mPresenter.getDevices(token);
                    }
                    break;
                case 2:
                    List<Device> deviceList = (List<Device>) success;
                    accountDevices.addAll(deviceList);
                    mHandler.sendEmptyMessage(3);
                    break;
                case 8:
                    List<Device> devicesList = (List<Device>) success;
                    allDevices.addAll(devicesList);
                    mHandler.sendEmptyMessage(3);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            MyUtil.sendMyMessages(mHandler, -1, errorMsg);
        }
    });


    /**
     * Created on the thread that builds the fragment, so every list and adapter change made here
     * runs on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    ToastUtil.show((String) msg.obj);
                    cancelLoadingDialog();
                    break;
                case 3:
                    if (++deviceReplies >= 2) {
                        // Both replies post this message; the merge runs once both have
                        // arrived and must not add the devices again.
                        shownDevices.clear();
                        // Keeps each account device whose serial also appears in allDevices, in
                        // account order; for example, account A,B and all B,C give [B]. A serial
                        // listed twice in allDevices adds the device twice.
                        for (int i = 0; i < accountDevices.size(); i++) {
                            for (int j = 0; j < allDevices.size(); j++) {
                                if (accountDevices.get(i).getDev_sn().equals(allDevices.get(j).getDev_sn())) {
                                    shownDevices.add(accountDevices.get(i));
                                }
                            }
                        }
                        // Stored under the key that the type 1 reply checks, with a lifetime of
                        // 86400 seconds, so the merge is reused for a day.
                        ACache.get(MyApplication.getContext()).put("blueToothDeviceList", shownDevices, 86400);
                        cancelLoadingDialog();
                        xAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    cancelLoadingDialog();
                    xAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private Intent mIntent;
    private ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetoothdevice_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        rv_bluetoothdevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The lists, counter and adapter are set up before getAccountData starts, because its
        // replies write into them.
        accountDevices = new ArrayList<>();
        allDevices = new ArrayList<>();
        deviceReplies = 0;
        shownDevices = new ArrayList<>();
        xAdapter = new XmAdapter(shownDevices);
        xAdapter.bindToRecyclerView(rv_bluetoothdevice);
        mList = MyApplication.getApp().getEquipment();
        xAdapter.setOnItemClickListener(this);
        aCache = ACache.get(getActivity());
        // token comes from the first equipment entry, so the equipment list must not be empty.
        token = mList.get(0).getUsername();
        account = MyApplication.getApp().getMember().getUid().toString();
        mPresenter.getAccountData(account, token);
        showLoadingDialog("数据获取中......");
        mIntent = new Intent();
        return view;
    }

    /**
     * Reuses one spinner dialog, creating it on first use and only changing its message after
     * that.
     */
    public void showLoadingDialog(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void cancelLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the dialog here makes showLoadingDialog build a fresh one for the next view.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        unbinder.unbind();
    }

    private class XmAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {


        private XmAdapter(List<Device> list) {
            super(R.layout.recycler_item_door_bluetooth1, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Device item) {
            helper.setText(R.id.item_btdevice_name, item.getDev_name());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The intent is reused across clicks, and each extra is overwritten. The selected device
        // and the whole shown list travel as JSON strings.
        Device mDevice = (Device) adapter.getItem(position);
        mIntent.putExtra("xm_id", xm_id);
        mIntent.putExtra("token", token);
        mIntent.putExtra("card_no", card_no);
        mIntent.putExtra("account", account);
        mIntent.putExtra("password", password);
        mIntent.putExtra("device", JSONParser.toStr(mDevice));
        mIntent.putExtra("devices", JSONParser.toStr(shownDevices));
        mIntent.setClass(getActivity(), BluetoothDeviceActivity.class);
        startActivity(mIntent);
    }

}
