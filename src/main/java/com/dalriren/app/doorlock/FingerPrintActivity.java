/*
 * Lists, adds and deletes the fingerprints enrolled on one lock, using a Bluetooth lock SDK for
 * the lock and a presenter for the server. The lock's Key comes from the launching intent, and the
 * server list is fetched in pages of 20 into a RecyclerView with load-more paging. An add or
 * delete starts from a dialog and connects to the lock by MAC; the operation runs in the lock
 * callback, and the server is told only after the lock reports success. Presenter results become
 * Handler messages whose what codes (-1, 0 to 3) drive the list, the paging state and the loading
 * dialog. The fields isDelete, fingerPrint and fingerPrintName carry the chosen operation from the
 * dialog to the lock callbacks, so they must be set before connect is called.
 */
package com.dalriren.app.doorlock;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Key;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.presenter.impl.DoorLockPresenter;
import com.dalriren.app.util.ItemAnimator;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorLockView;
import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.DeviceInfo;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.entity.LockData;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the dialog buttons, item long presses and load-more requests.
 */
public class FingerPrintActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView_lock_fingerprint)
    RecyclerView rv_fingerprint;
    /**
     * Page number for the server request. It starts at 1, grows by one on each load-more and is 1
     * again when an add reloads the list.
     */
    private int NO = 1;
    /**
     * True while a load-more page is expected, so onFingerPrint appends instead of replacing;
     * onDeviceConnected resets it so the page-1 reload after an add replaces the list.
     */
    private boolean isLoadMore = false;
    /**
     * Account id from the application, passed to the lock SDK add and delete calls.
     */
    private int openid;
    /**
     * Server token sent with every presenter request.
     */
    private String mToken;
    /**
     * Lock record from the launching intent: its lock id goes to the server, and its MAC, version,
     * admin password, lock key, flag position and AES key go to the Bluetooth calls.
     */
    private Key key;
    /**
     * Rows shown by mAdapter; onFingerPrint and the handler change it, and the handler then tells
     * the adapter.
     */
    private List<FingerPrint> mList;
    private FingerPrintAdapter mAdapter;
    /**
     * One dialog shared by add and delete; it is created once, and its content view is rebuilt on
     * every show.
     */
    private Dialog mDialog;
    private PopupWindow mPopupWindow;
    /**
     * Entry picked by a long press: its number goes to the lock and its id to the server on
     * delete, and this same object is removed from mList afterwards.
     */
    private FingerPrint fingerPrint;
    /**
     * Chosen operation, true for delete and false for add; onClick and onDeviceConnected read it.
     */
    private boolean isDelete;
    /**
     * Trimmed name typed in the add dialog, sent to the server once the lock returns a fingerprint
     * number.
     */
    private String fingerPrintName;
    /**
     * Name field of the dialog on screen; show replaces it each time.
     */
    private EditText et_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        initActionBar(this, "指纹管理", R.mipmap.actionbar_add);
        // Binding must come before init, which uses rv_fingerprint.
        ButterKnife.bind(this);
        // Registers lockCallback, so the connect, add and delete results from the lock arrive
        // there.
        startTTLockAPI(lockCallback);
        init();
        openid = MyApplication.getApp().openid;
        mToken = MyApplication.getApp().token;
        key = (Key) getIntent().getSerializableExtra("key");
        // Requests the first page of 20; the result reaches onFingerPrint with isLoadMore still
        // false, so it replaces the list.
        lockPresenter.getFingerPrint(key.getLockId(), NO, 20, mToken);
        showLoadingDialog();
    }

    /**
     * Sets up the list and routes the adapter's long-press and load-more events to this activity.
     */
    private void init() {
        mList = new ArrayList<>();
        rv_fingerprint.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FingerPrintAdapter(mList);
        mAdapter.bindToRecyclerView(rv_fingerprint);
        mAdapter.openLoadAnimation(new ItemAnimator());
        mAdapter.setOnItemLongClickListener(this);//长按删除该组数据
        mAdapter.setOnLoadMoreListener(this, rv_fingerprint);//加载更多
    }

    /**
     * Opens the shared dialog in add mode.
     */
    @OnClick(R.id.custom_actionbar_add)
    public void onAddFingerPrint() {
        show(false);
    }

    /**
     * Opens the shared dialog in delete mode when b is true and in add mode otherwise.
     */
    private void show(boolean b) {
        // Each operation talks to the lock and then to the server, so both Bluetooth and network
        // must be on; if either is off, a toast is shown and isDelete is left unchanged.
        if (!getTTLockAPI().isBLEEnabled(this) || !MyUtil.isNetworkAble(this)) {
            ToastUtil.showShort("请检查网络与蓝牙是否可用");
            return;
        }
        // Set before the dialog appears, so onClick and onDeviceConnected see the mode chosen
        // here.
        isDelete = b;
        if (mDialog == null) mDialog = new Dialog(this, R.style.MyBaseDialog);
        // A fresh view is inflated each time, so et_text always points at the field of the dialog
        // on screen.
        View dialogView = View.inflate(this, R.layout.dialog_base, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_base_dialog_title);
        et_text = dialogView.findViewById(R.id.et_base_dialog_text);
        if (b) {
            tv_title.setText("删除该指纹数据");
            // Delete takes no input, so the name field is hidden.
            et_text.setVisibility(View.GONE);
        } else {
            tv_title.setText("添加新指纹");
            et_text.setHint("请输入姓名");
        }
        dialogView.findViewById(R.id.btn_base_dialog_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_base_dialog_sure).setOnClickListener(this);
        mDialog.setContentView(dialogView);
        setDialogWindow(mDialog);
        mDialog.show();
    }

    /**
     * Handles the dialog's cancel and confirm buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_base_dialog_cancel:
                mDialog.cancel();
                break;
            case R.id.btn_base_dialog_sure:
                // Only add needs a name; an empty or blank entry shows a toast and keeps the
                // dialog open without connecting.
                if (!isDelete) {
                    fingerPrintName = et_text.getText().toString().trim();
                    if (fingerPrintName.equals("") || TextUtils.isEmpty(fingerPrintName)) {
                        ToastUtil.showShort("请输入姓名标记该指纹");
                        break;
                    }
                }
                // Connecting is asynchronous; the add or delete itself runs later in
                // onDeviceConnected.
                getTTLockAPI().connect(key.getLockMac());
                mDialog.cancel();
                // The loading dialog stays up until a handler message, a failed add or a
                // disconnect cancels it.
                showLoadingDialog();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载数据
        isLoadMore = true;
        // For example, after page 1 NO becomes 2; if this request fails, the -1 handler case steps
        // it back.
        NO++;
        lockPresenter.getFingerPrint(key.getLockId(), NO, 20, mToken);
    }

    //长按删除某组数据
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Stored for the delete flow; the delete dialog opens only if the Bluetooth and network
        // check passes.
        fingerPrint = mList.get(position);
        show(true);
        return false;
    }

    /**
     * Receives lock SDK events; only connect, disconnect, the five-argument onAddFingerPrint and
     * onDeleteFingerPrint do anything, and the rest are empty.
     */
    private TTLockCallback lockCallback = new TTLockCallback() {

        @Override
        public void onFoundDevice(ExtendedBluetoothDevice device) {
        }

        @Override
        public void onDeviceConnected(ExtendedBluetoothDevice device) {
            // Cleared so that the page-1 reload after an add replaces the list instead of
            // appending to it.
            isLoadMore = false;
            if (isDelete) {
                // The stored number text is parsed to a long for the lock; the server id of the
                // same entry is used after the lock confirms.
                getTTLockAPI().deleteFingerPrint(device, openid, key.getLockVersion(),
                        key.getAdminPwd(), key.getLockKey(), key.getLockFlagPos(),
                        Long.valueOf(fingerPrint.getFingerprintNumber()), key.getAesKeyStr());
            } else {
                // Starts enrolment on the lock; progress and the new number come back through
                // onAddFingerPrint.
                getTTLockAPI().addFingerPrint(device, openid, key.getLockVersion(),
                        key.getAdminPwd(), key.getLockKey(), key.getLockFlagPos(), key.getAesKeyStr());
            }
        }

        @Override
        public void onDeviceDisconnected(ExtendedBluetoothDevice extendedBluetoothDevice) {
            // Clears the loading dialog whatever stage the operation had reached.
            cancelLoadingDialog();
        }

        @Override
        public void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion,
                                     int scene, int groupId, int orgId, Error error) {

        }

        @Override
        public void onLockInitialize(ExtendedBluetoothDevice device, LockData lockData, Error error) {

        }

        @Override
        public void onResetEKey(ExtendedBluetoothDevice device, int uniqueId, Error error) {

        }

        @Override
        public void onSetLockName(ExtendedBluetoothDevice device, String name, Error error) {

        }

        @Override
        public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String adminPassword,
                                               Error error) {

        }

        @Override
        public void onSetDeletePassword(ExtendedBluetoothDevice device, String deletePassword, Error error) {

        }

        @Override
        public void onUnlock(ExtendedBluetoothDevice device, int uniqueId, int lockFlagPos,
                             long battery, Error error) {

        }

        @Override
        public void onSetLockTime(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onGetLockTime(ExtendedBluetoothDevice device, long lockTimestamp, Error error) {

        }

        @Override
        public void onResetKeyboardPassword(ExtendedBluetoothDevice device, String lockData,
                                            long battery, Error error) {
        }

        @Override
        public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumber, Error error) {

        }

        @Override
        public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device,
                                                    int progress, Error error) {

        }

        @Override
        public void onResetLock(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int type, String password,
                                          long startTimeStamp, long endTimeStamp, Error error) {

        }

        @Override
        public void onModifyKeyboardPassword(ExtendedBluetoothDevice device,
                                             int type, String password, String lockData, Error error) {

        }

        @Override
        public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device,
                                                int type, String password, Error error) {

        }

        @Override
        public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onGetOperateLog(ExtendedBluetoothDevice device, String strOperateLog, Error error) {

        }

        @Override
        public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int feature, int isSupport, Error error) {

        }

        @Override
        public void onAddICCard(ExtendedBluetoothDevice device, int type, int status,
                                long cardNumber, Error error) {

        }

        @Override
        public void onModifyICCardPeriod(ExtendedBluetoothDevice device, int type,
                                         long startTimeStamp, long endTimeStamp, long cardNumber, Error error) {

        }

        @Override
        public void onDeleteICCard(ExtendedBluetoothDevice device, int type, long cardNumber, Error error) {

        }

        @Override
        public void onClearICCard(ExtendedBluetoothDevice device, int type, Error error) {

        }

        @Override
        public void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int type, Error error) {

        }

        @Override
        public void onSetWristbandKeyToDev(Error error) {

        }

        @Override
        public void onSetWristbandKeyRssi(Error error) {

        }

        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice device, int status, int type,
                                     long fingerprintNumber, Error error) {
            // With status 1 the lock is waiting for the finger, so the loading text becomes an
            // instruction; with status 2 enrolment is done and fingerprintNumber is valid, so it
            // is saved on the server under the typed name. Other statuses are ignored.
            if (error == Error.SUCCESS) {
                switch (status) {
                    case 1:
                        showLoadingDialog("请根据门锁提示完成指纹录入操作");
                        break;
                    case 2:
                        lockPresenter.addFingerPrint(key.getLockId(), String.valueOf(fingerprintNumber),
                                fingerPrintName, mToken);
                        break;
                }
            } else {
                // A failure is shown as a -1 toast through the handler, and the loading dialog is
                // closed.
                MyUtil.sendMyMessages(mHandler, -1, "指纹认证失败......");
                cancelLoadingDialog();
            }
        }

        // This overload, with currentCount, does nothing here.
        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice device, int status, int type,
                                     long fingerprintNumber, int currentCount, Error error) {

        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice device, int type, Error error) {

        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice device, int type,
                                            int currentCount, int totalCount, Error error) {

        }

        @Override
        public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device,
                                              int type, long startTimeStamp, long endTimeStamp, long cardNumber, Error error) {

        }

        @Override
        public void onDeleteFingerPrint(ExtendedBluetoothDevice device,
                                        int type, long orderNumber, Error error) {
            // The server record is deleted by its id only on success; on failure no message is
            // sent from here.
            if (error == Error.SUCCESS) {
                lockPresenter.delFingerPrint(key.getLockId(), fingerPrint.getFingerprintId(), mToken);
            }
        }

        @Override
        public void onClearFingerPrint(ExtendedBluetoothDevice device, int type, Error error) {

        }

        @Override
        public void onSearchAutoLockTime(ExtendedBluetoothDevice device, int type,
                                         int state, int minute, int second, Error error) {

        }

        @Override
        public void onModifyAutoLockTime(ExtendedBluetoothDevice device, int type, int minute, Error error) {

        }

        @Override
        public void onReadDeviceInfo(ExtendedBluetoothDevice device, DeviceInfo deviceInfo, Error error) {

        }

        @Override
        public void onEnterDFUMode(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onGetLockSwitchState(ExtendedBluetoothDevice device, int type, int state, Error error) {

        }

        @Override
        public void onLock(ExtendedBluetoothDevice device, int type,
                           int lockFlagPos, int battery, long lockTimestamp, Error error) {

        }

        @Override
        public void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int type, int usageState,
                                            Error error) {

        }

        @Override
        public void onRecoveryData(ExtendedBluetoothDevice device, int type, Error error) {

        }

        @Override
        public void onSearchICCard(ExtendedBluetoothDevice device, int type, String cardArrayJson,
                                   Error error) {

        }

        @Override
        public void onSearchFingerPrint(ExtendedBluetoothDevice device, int type,
                                        String fingerprintArrayJson, Error error) {

        }

        @Override
        public void onSearchPasscode(ExtendedBluetoothDevice device, String string, Error error) {

        }

        @Override
        public void onSearchPasscodeParam(ExtendedBluetoothDevice device, int type,
                                          String passwd, long timestamp, Error error) {

        }

        @Override
        public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice device, int type,
                                                int status, int timeout, int device_type, Error error) {

        }

        @Override
        public void onGetElectricQuantity(ExtendedBluetoothDevice device, int electricQuantity, Error error) {

        }

        @Override
        public void onOperateAudioSwitch(ExtendedBluetoothDevice device, int type, int status,
                                         int device_type, Error error) {

        }

        @Override
        public void onOperateRemoteControl(ExtendedBluetoothDevice device, int type,
                                           int status, int deviceType, Error error) {

        }

        @Override
        public void onOperateDoorSensorLocking(ExtendedBluetoothDevice device, int type, int status,
                                               int deviceType, Error error) {

        }

        @Override
        public void onGetDoorSensorState(ExtendedBluetoothDevice device, int type,
                                         int sensorState, Error error) {

        }

        @Override
        public void onSetNBServer(ExtendedBluetoothDevice device, int serverCode, Error error) {

        }

        @Override
        public void onGetAdminKeyboardPassword(ExtendedBluetoothDevice device, int version,
                                               String adminKeyboardPW, Error error) {

        }

        @Override
        public void onQueryPassageMode(ExtendedBluetoothDevice device, int passageModeType,
                                       String result, Error error) {

        }

        @Override
        public void onAddOrModifyPassageMode(ExtendedBluetoothDevice device, int operationType, Error error) {

        }

        @Override
        public void onDeletePassageMode(ExtendedBluetoothDevice device, int passageModeType, Error error) {

        }

        @Override
        public void onClearPassageMode(ExtendedBluetoothDevice device, int passageModeType, Error error) {

        }
    };

    //门锁接口回调
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {

        // Server errors become -1 toasts; during a load-more the -1 case also steps NO back.
        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }

        @Override
        public void onLogin(String token, String openid) {
        }

        @Override
        public void onLockKey(List<Key> keyList, OperaType operaType) {

        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> passwordList, OperaType operaType) {

        }

        @Override
        public void onICCard(List<ICCard> cardList, OperaType operaType) {

        }

        // Routes server results by operation type; the list is changed here, and adapter state is
        // changed in the handler.
        @Override
        public void onFingerPrint(List<FingerPrint> list, OperaType operaType) {
            switch (operaType) {
                case GET_DATA:
                    // For a load-more page, fewer than 20 items means it was the last page
                    // (message 2), and 20 or more means more may follow (message 3).
                    if (isLoadMore) {
                        if (list.size() < 20) {
                            mList.addAll(list);
                            //表示这是最后一页了
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mList.addAll(list);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        // Page 1 replaces the whole list; message 0 then sets the paging state
                        // from the new size.
                        mList.clear();
                        mList.addAll(list);
                        mHandler.sendEmptyMessage(0);
                    }
                    break;

                case ADD_DATA:
                    // Page 1 is fetched again so the new entry appears with the data the server
                    // holds for it, and paging starts again after it.
                    NO = 1;
                    lockPresenter.getFingerPrint(key.getLockId(), NO, 20, mToken);//再次获取刷新
                    // The success text travels as a -1 message, which also cancels the loading
                    // dialog.
                    MyUtil.sendMyMessages(mHandler, -1, "指纹录入成功");
                    break;

                case DEL_DATA:
                    // The server has deleted the entry; the handler removes the row.
                    mHandler.sendEmptyMessage(1);
                    break;
            }
        }

        @Override
        public void onLockRecord(List<LockRecord> recordList, OperaType operaType) {

        }
    });

    /**
     * Built on the main thread with the activity, so every message runs there, and each one first
     * cancels the loading dialog. Codes: -1 is a toast with its text in obj, 0 means the first
     * page loaded, 1 a delete finished, 2 the last page arrived, and 3 more pages may follow.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what) {
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    // a failed load-more: the same page may be asked for again
                    if (mAdapter.isLoading()) {
                        // For example, a failed request for page 3 returns NO to 2, so the retry
                        // asks for page 3 again.
                        NO--;
                        mAdapter.loadMoreFail();
                    }
                    break;
                case 0:
                    // Exactly 20 items may mean more exist, also after paging had ended. If the
                    // total is exactly 20, the next load-more returns 0 items and ends in case 2.
                    if (mList.size() != 20) {
                        //表示这是最后一页了
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // The list was replaced wholesale, so the whole adapter is refreshed.
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Removes the entry stored by the long press, matched through equals.
                    mList.remove(fingerPrint);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    //表示这是最后一页了
                    mAdapter.loadMoreEnd();
                    break;
                case 3:
                    //表示加载更多完成
                    mAdapter.loadMoreComplete();
            }
        }
    };


    /**
     * Shows each fingerprint's number and name in one row.
     */
    private class FingerPrintAdapter extends BaseQuickAdapter<FingerPrint, BaseViewHolder> {
        private FingerPrintAdapter(List<FingerPrint> list) {
            super(R.layout.recycler_item_fingerprint, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FingerPrint item) {
            // Both values are bound as text in the row layout.
            helper.setText(R.id.item_tv_fingerprint_number, item.getFingerprintNumber());
            helper.setText(R.id.item_tv_fingerprint_name, item.getFingerprintName());
        }
    }

}
