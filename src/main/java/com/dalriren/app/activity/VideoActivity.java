/*
 * Shows the video door devices of an account in a list. onCreate builds the list and adapter, then
 * logs in to the video-phone server. On a login with no exception, the callback asks the presenter
 * for the account's devices. The presenter reports back through an IDoorView: result type 3
 * carries the device list, which is appended to mList, and mHandler then refreshes the adapter.
 * Failures are sent to mHandler as code -1 with the error text, which it shows as a toast.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.VideoDoorAdapter;
import com.dalriren.app.entity.VDevice;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.presenter.impl.DoorPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorView;
import com.doormaster.vphone.exception.DMException;
import com.doormaster.vphone.inter.DMModelCallBack;
import com.doormaster.vphone.inter.DMVPhoneModel;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView_door_video)
    RecyclerView rv_door;
    private List<VDevice> mList;
    private VideoDoorAdapter mAdapter;
    /**
     * A non-null DMException means the login failed, and then no device request is made and no
     * message is shown.
     */
    private DMModelCallBack.DMCallback callback = new DMModelCallBack.DMCallback() {
        @Override
        public void setResult(int i, DMException e) {
            if (e == null) {
                // Reuses the same account and password fields passed to the login, plus token.
                presenter.getAccountDevices(account, password, token);
            }
        }
    };
    /**
     * The presenter and its view callbacks are created as field initialisers, before onCreate;
     * they only run after the login callback, by which time mList and mHandler exist.
     */
    private IDoorPresenter presenter = new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                // Only result type 3 is handled; results of any other type are ignored.
                case 3:
                    List<VDevice> list = (List<VDevice>) success;
                    // Appends without clearing, so each successful fetch adds its devices to the
                    // rows already shown.
                    mList.addAll(list);
                    mHandler.sendEmptyMessage(1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // The handler's -1 branch shows msg.obj as toast text.
            MyUtil.sendMyMessages(mHandler, -1, errorMsg);
        }
    });
    private String account;
    private String password;
    private String token;
    private String dev_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_video);
        initActionBar(this, "视频设备");
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        rv_door.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps mList itself, which is why the presenter callback can fill the list
        // and then only notify the adapter.
        mAdapter = new VideoDoorAdapter(mList);
        mAdapter.bindToRecyclerView(rv_door);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // Called last so the list and adapter are ready before any device result can arrive.
        DMVPhoneModel.loginVPhoneServer(account, password, 1, this, callback);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs for every message, so any loading dialog ends on both success and failure.
            cancelLoadingDialog();
            switch (msg.what) {
                case -1:
                    ToastUtil.show(msg.obj.toString());
                    break;

                case 1:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
