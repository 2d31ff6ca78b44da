/*
 * Lists the video devices that belong to the signed-in member and opens a device screen when one
 * is tapped. onCreateView reads a token from the first equipment entry and the member uid as the
 * account, then asks the presenter for account data and shows a spinner. The presenter's type 1
 * reply saves the first Ximo's id, card number and password, and then either reuses the cached
 * list or requests two device lists. Those replies arrive as types 7 and 3. Every reply is posted
 * to mHandler on the handler's thread. The handler keeps the devices whose serial numbers appear
 * in both lists, caches them and refreshes the adapter.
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
import com.dalriren.app.door.DeviceActivity;
import com.dalriren.app.entity.Equipment;
import com.dalriren.app.entity.VDevice;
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

public class VedioDeviceList extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled by type 7 replies from getVideoDevices and compared by serial number against
     * accountDevices.
     */
    private List<VDevice> allDevices;
    /**
     * Filled by type 3 replies from getAccountDevices.
     */
    private List<VDevice> accountDevices;
    /**
     * The adapter holds this exact list, so it is changed in place and never reassigned after
     * onCreateView; a new list would not reach the adapter.
     */
    private ArrayList<VDevice> shownDevices;
    private String token;
    private String account;
    /**
     * Set from the first Ximo in the type 1 reply and passed to DeviceActivity; password is also
     * sent with getAccountDevices.
     */
    private int xm_id;
    private String card_no;
    private List<Equipment> mList;
    private String password;
    private Unbinder unbinder;
    private XmAdapter xAdapter;
    private ACache aCache;
    /**
     * Reused for every click, so each click overwrites the same extras before the activity starts.
     */
    private Intent mIntent;

    @BindView(R.id.recyclerView_vediodevice)
    RecyclerView rv_vediodevice;

    private ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vediodevice_list, container, false);
        // Must run before rv_vediodevice is used, because the binding is what assigns it.
        unbinder = ButterKnife.bind(this, view);
        rv_vediodevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        accountDevices = new ArrayList<>();
        allDevices = new ArrayList<>();
        shownDevices = new ArrayList<>();
        // Passing shownDevices itself lets the handler fill it and then only call
        // notifyDataSetChanged.
        xAdapter = new XmAdapter(shownDevices);
        xAdapter.bindToRecyclerView(rv_vediodevice);
        xAdapter.setOnItemClickListener(this);
        aCache = ACache.get(getActivity());
        mList = MyApplication.getApp().getEquipment();
        // Only the first equipment entry is read, so the list must have at least one entry or
        // get(0) throws.
        token = mList.get(0).getUsername();
        account = MyApplication.getApp().getMember().getUid().toString();
        // mPresenter is a field initializer, so it already exists when the fragment's constructor
        // has run, before this call.
        mPresenter.getAccountData(account, token);
        showLoadingDialog("数据获取中......");

        mIntent = new Intent();
        return view;
    }

    /**
     * Creates the dialog once per view and reuses it, replacing only the message on later calls.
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
        // The dialog is nulled so the next onCreateView builds a fresh one for the current
        // activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        unbinder.unbind();
    }

    /**
     * Each row shows only the device name; a tap goes to the fragment's onItemClick.
     */
    private class XmAdapter extends BaseQuickAdapter<VDevice, BaseViewHolder> {

        private XmAdapter(List<VDevice> data) {
            super(R.layout.recycler_item_door_video1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VDevice item) {
            helper.setText(R.id.item_btdevice_name, item.getDev_name());
        }
    }

    // Presenter
    private IDoorPresenter mPresenter = new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                case 1:
                    // Only the first element is used; an empty list would throw at get(0).
                    List<Ximo> list = (List<Ximo>) success;
                    xm_id = list.get(0).getId();
                    card_no = list.get(0).getCardno();
                    password = list.get(0).getAccount_token_pwd();
                    // The credentials above are saved before this check, so taps on cached entries
                    // still forward them.
                    ArrayList<VDevice> vDevices = (ArrayList<VDevice>) aCache.getAsObject("vedioDeviceList");
                    // On a cache hit neither device request is sent, and message 4 only refreshes
                    // the list.
                    if (vDevices != null) {
                        shownDevices.addAll(vDevices);
                        mHandler.sendEmptyMessage(4);
                        return;
                    }
                    // Both requests are sent together and may return in either order; each reply
                    // posts message 3.
                    mPresenter.getVideoDevices(token);
                    mPresenter.getAccountDevices(account, password, token);
                    break;
                case 7:
                    List<VDevice> xmList = (List<VDevice>) success;
                    allDevices.addAll(xmList);
                    mHandler.sendEmptyMessage(3);
                    break;
                case 3:
                    List<VDevice> xmLists = (List<VDevice>) success;
                    accountDevices.addAll(xmLists);
                    mHandler.sendEmptyMessage(3);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // The handler's -1 case casts msg.obj to String and shows it as a toast.
            MyUtil.sendMyMessages(mHandler, -1, errorMsg);
        }

    });

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so the
     * lists and the adapter are changed there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so the spinner also closes after the first of the two
            // replies, before anything is shown.
            cancelLoadingDialog();
            switch (msg.what) {
                // Example: accountDevices with serials A and B and allDevices with A, C and B
                // gives A then B, in accountDevices order, with C dropped.
                case 3:
                    // Only devices present in both lists are shown, once both have arrived
                    if (allDevices.size() != 0 && accountDevices.size() != 0) {
                        // Each matching pair adds one entry, so a serial number repeated in
                        // accountDevices adds its allDevices device more than once.
                        // Both replies post this message, so the second run must not add the
                        // devices again.
                        shownDevices.clear();
                        for (int i = 0; i < accountDevices.size(); i++) {
                            for (int j = 0; j < allDevices.size(); j++) {
                                if (accountDevices.get(i).getDev_sn().equals(allDevices.get(j).getDev_sn())) {
                                    shownDevices.add(allDevices.get(j));
                                }
                            }
                        }
                        // Stored under the key that the type 1 branch reads, with a lifetime
                        // argument of 24 * 3600 = 86400.
                        ACache.get(MyApplication.getContext()).put("vedioDeviceList", shownDevices, 24 * 3600);
                        cancelLoadingDialog();
                        xAdapter.notifyDataSetChanged();
                    }
                    break;
                // Used only on the cache path, where shownDevices was filled directly.
                case 4:
                    cancelLoadingDialog();
                    xAdapter.notifyDataSetChanged();
                    break;
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped device and the whole shown list are both sent as JSON strings from
        // JSONParser.toStr.
        VDevice mDevice = (VDevice) adapter.getItem(position);
        mIntent.putExtra("xm_id", xm_id);
        mIntent.putExtra("token", token);
        mIntent.putExtra("card_no", card_no);
        mIntent.putExtra("account", account);
        mIntent.putExtra("password", password);
        mIntent.putExtra("device", JSONParser.toStr(mDevice));
        mIntent.putExtra("devices", JSONParser.toStr(shownDevices));
        mIntent.setClass(getActivity(), DeviceActivity.class);
        startActivity(mIntent);

    }
}
