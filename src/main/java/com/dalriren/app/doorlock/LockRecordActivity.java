/*
 * Shows a lock's unlock records in a paged list and lets the user pull new records from the lock
 * over Bluetooth. The presenter fetches pages of 20 by lock id and token. Its onLockRecord
 * callback fills mList and posts a code to mHandler, which sets the load-more footer, redraws and
 * closes the loading dialog. The action-bar button connects to the lock, and the lock callback
 * reads the lock's log and hands it to the presenter for upload. The upload result then restarts
 * paging from page 1, with n and isLoadMore carrying paging state from each request to its result.
 */
package com.dalriren.app.doorlock;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.ItemAnimator;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorLockView;
import com.google.gson.reflect.TypeToken;
import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.DeviceInfo;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.entity.LockData;
import com.ttlock.bl.sdk.entity.OperateLogType;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class LockRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView_lock_record)
    RecyclerView rv_lock_record;

    private LockRecordAdapter mAdapter;
    private String token;
    private Key key;
    /**
     * Number of the last page stored in mList, starting at 1. A load-more asks for n + 1, and n
     * moves forward only when that page arrives, so a request that ends in onError leaves it
     * unchanged.
     */
    private int n = 1;
    /**
     * Decides whether the next GET_DATA result appends to mList or replaces it. Only
     * onLoadMoreRequested sets it, and only the ADD_DATA branch of onLockRecord clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Rows shown by the list. init hands this same instance to the adapter, and onLockRecord
     * changes it before asking the handler to redraw.
     */
    private List<LockRecord> mList;
    /**
     * Only onError and onLockRecord act among these view callbacks; both hand their results to
     * mHandler as message codes instead of touching views themselves.
     */
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {
        @Override
        public void onError(String error) {
            // Code -1 carries the error text in msg.obj for the toast.
            MyUtil.sendMyMessages(mHandler, -1, error);
        }

        @Override
        public void onLogin(String msg, String openid) {

        }

        @Override
        public void onLockKey(List<Key> keyList, OperaType operaType) {

        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> keyboardPwds, OperaType operaType) {

        }

        @Override
        public void onLockRecord(List<LockRecord> list, OperaType operaType) {
            if (operaType == OperaType.GET_DATA) {
                // Appending: n advances to the page just received. A page shorter than 20 sends
                // code 1 to end load-more, and a full page sends code 2 to keep it open. Example:
                // with n = 1, a load-more asks for page 2; 15 rows arrive, n becomes 2, the rows
                // are appended and code 1 ends paging.
                if (isLoadMore) {
                    n++;
                    if (list.size() < 20) {
                        mList.addAll(list);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mList.addAll(list);
                        mHandler.sendEmptyMessage(2);
                    }
                } else {
                    // A replace result discards the old rows, so a reload after an upload does not
                    // show rows twice; code 0 then judges the footer by the new size.
                    mList.clear();
                    mList.addAll(list);
                    mHandler.sendEmptyMessage(0);
                }
            } else if (operaType == OperaType.ADD_DATA) {
                // After an upload, paging restarts at page 1 in replace mode, so the list is
                // rebuilt from the server's first page rather than patched locally.
                isLoadMore = false;
                n = 1;
                lockPresenter.getOpenRecord(key.getLockId(), n, 20, token);
            }
        }

        @Override
        public void onFingerPrint(List<FingerPrint> list, OperaType operaType) {

        }

        @Override
        public void onICCard(List<ICCard> list, OperaType operaType) {

        }
    });
    /**
     * Receives events from the lock SDK. Only connection, disconnection and operate-log events act
     * here; every other callback is empty.
     */
    private TTLockCallback lockCallback = new TTLockCallback() {
        public void onFoundDevice(ExtendedBluetoothDevice device) { }

        public void onDeviceConnected(ExtendedBluetoothDevice device) {
            // Once connected to the lock chosen in readRecord, reads its operation log of type NEW
            // using the key's lock version, AES key string and timezone offset. The result arrives
            // in onGetOperateLog.
            getTTLockAPI().getOperateLog(device, key.getLockVersion(), key.getAesKeyStr(), key.getTimezoneRawOffset(), OperateLogType.NEW);
        }

        public void onDeviceDisconnected(ExtendedBluetoothDevice device) {
            // The loading dialog closes when the link drops, whether or not a log arrived.
            cancelLoadingDialog();
        }

        public void onGetOperateLog(ExtendedBluetoothDevice device, String records, Error error) {

            // The records string goes to the presenter unchanged, with the lock id and token. The
            // ADD_DATA result in onLockRecord then triggers the reload. A failed read uploads
            // nothing and is shown.
            if (error == Error.SUCCESS) {
                lockPresenter.uploadRecords(key.getLockId(), records, token);
            } else {
                MyUtil.sendMyMessages(mHandler, -1, "读取记录失败");
            }
        }

        public void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int scene,
                                     int groupId, int orgId, Error error) {
        }


        public void onLockInitialize(ExtendedBluetoothDevice device, LockData lockData, Error error) { }

        public void onResetEKey(ExtendedBluetoothDevice device, int lockFlagPos, Error error) { }

        public void onSetLockName(ExtendedBluetoothDevice device, String name, Error error) { }

        public void onSetDeletePassword(ExtendedBluetoothDevice device, String deletePassword, Error error) { }

        public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int commandType,
                                          String keyboardPassword, long startDate, long endDate, Error error) {
        }

        public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int feature, int passwordLength, Error error) {
        }

        public void onAddICCard(ExtendedBluetoothDevice device, int commandType, int success, long cardNum,
                                Error error) {
        }
        public void onModifyICCardPeriod(ExtendedBluetoothDevice device, int commandType, long cardNum, long startDate, long endDate, Error error) {
        }
        public void onDeleteICCard(ExtendedBluetoothDevice device, int commandType, long cardNum, Error error) {
        }
        public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String keyboardPassword, Error error) {

        }

        @Override
        public void onResetKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, String s, long l, Error error) {

        }

        @Override
        public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onUnlock(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, long l, Error error) {

        }

        public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int total, Error error){
        }

        public void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int commandType,
                                             String oldKeyboardPassword,String newKeyboardPassword, Error error) {
        }

        public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int commandType,
                                                String keyboardPassword, Error error) { }

        public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error) { }

        public void onResetLock(ExtendedBluetoothDevice device, Error error) { }


        public void onAddFingerPrint(ExtendedBluetoothDevice device, int commandType, int success,
                                     long fingerPrintNum, Error error) {
        }

        public void onAddFingerPrint(ExtendedBluetoothDevice device, int commandType, int success, long fingerPrintNum, int currentCount, Error error) {

        }

		public void onFingerPrintCollection(ExtendedBluetoothDevice device, int success, Error error){

		}

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, Error error) {

        }

        public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int commandType, long fingerPrintNum, long startDate, long endDate, Error error) {
        }

        public void onDeleteFingerPrint(ExtendedBluetoothDevice device, int commandType,
                                        long fingerPrintNum, Error error) {
        }

        public void onClearFingerPrint(ExtendedBluetoothDevice device, int commandType, Error error) {
        }

        public void onClearICCard(ExtendedBluetoothDevice device, int commandType, Error error) {
        }

        public void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int commandType, Error error) {
        }

        public void onSetWristbandKeyToDev(Error error) {
        }

        public void onSetWristbandKeyRssi(Error error) {
        }

        @Override
        public void onLock(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, long l, Error error) {

        }

        @Override
        public void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onRecoveryData(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onSearchAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, int i3, Error error) {

        }

        @Override
        public void onModifyAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onReadDeviceInfo(ExtendedBluetoothDevice extendedBluetoothDevice, DeviceInfo deviceInfo, Error error) {

        }

        @Override
        public void onEnterDFUMode(ExtendedBluetoothDevice extendedBluetoothDevice, Error error) {

        }

        @Override
        public void onGetLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, long l, Error error) {

        }

        @Override
        public void onSetLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, Error error) {

        }

        @Override
        public void onSearchICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, Error error) {

        }

        @Override
        public void onSearchPasscode(ExtendedBluetoothDevice extendedBluetoothDevice, String s, Error error) {

        }

        @Override
        public void onSearchPasscodeParam(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, long l, Error error) {

        }

        @Override
        public void onGetDoorSensorState(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onSearchFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, Error error) {

        }

        @Override
        public void onOperateRemoteControl(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, Error error) {

        }

        @Override
        public void onSetNBServer(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onGetAdminKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, Error error) {

        }

        @Override
        public void onQueryPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, Error error) {

        }

        @Override
        public void onGetLockSwitchState(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

        }

        @Override
        public void onOperateDoorSensorLocking(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, Error error) {

        }

        @Override
        public void onOperateAudioSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, Error error) {

        }

        @Override
        public void onClearPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onAddOrModifyPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onGetElectricQuantity(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }

        @Override
        public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, int i3, Error error) {

        }

        @Override
        public void onDeletePassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

        }
    };
    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread's looper, and all view updates from presenter callbacks
     * happen there. Codes: 0 for a first page or reload, -1 for an error, 1 for a short appended
     * page, 2 for a full appended page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A first page under 20 items means there is nothing more, so the load-more
                    // footer ends before the redraw. A full one opens it again, also after paging
                    // had ended.
                    if (mList.size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                    cancelLoadingDialog();
                    break;
                // Errors from the presenter and from a failed lock log read both end here. The
                // footer is marked as failed, and the dialog closes if one was open.
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    mAdapter.loadMoreFail();
                    cancelLoadingDialog();
                    break;
                // Codes 1 and 2 only change the footer state. The appended rows are already in
                // mList, and no dialog was opened for a load-more.
                case 1:
                    mAdapter.loadMoreEnd();
                    break;
                case 2:
                    mAdapter.loadMoreComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_record);
        initActionBar(this, "开锁记录", "读取记录");
        // Binding must come before init, which configures rv_lock_record.
        ButterKnife.bind(this);
        // Registers lockCallback before readRecord can start any connection.
        startTTLockAPI(lockCallback);
        // mList and the adapter must exist before any presenter result reaches onLockRecord.
        init();
        token = MyApplication.getApp().token;
        // The key extra supplies the lock id, MAC, version and AES key for every later call. Both
        // key and token must be set before the first page request below.
        key = (Key) getIntent().getSerializableExtra("key");
        // First page in replace mode, since isLoadMore starts false. Its result comes back as code
        // 0, which closes the dialog shown next.
        lockPresenter.getOpenRecord(key.getLockId(), n, 20, token);
        showLoadingDialog();
    }

    private void init() {
        mList = new ArrayList<>();
        rv_lock_record.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LockRecordAdapter(mList);
        mAdapter.bindToRecyclerView(rv_lock_record);
        mAdapter.isFirstOnly(false);
        mAdapter.openLoadAnimation(new ItemAnimator());
        // Makes this activity's onLoadMoreRequested the load-more callback for rv_lock_record.
        mAdapter.setOnLoadMoreListener(this, rv_lock_record);
    }

    /**
     * Switches onLockRecord to append mode and requests the next page; n advances once it arrives.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        lockPresenter.getOpenRecord(key.getLockId(), n + 1, 20, token);
    }

    @OnClick(R.id.custom_actionbar_more)
    public void readRecord() {
        // Starts the upload chain. onDeviceConnected reads the log, onGetOperateLog uploads it,
        // and the ADD_DATA result reloads page 1. The dialog closes on disconnect, on an error, or
        // when that reload arrives as code 0.
        getTTLockAPI().connect(key.getLockMac());
        showLoadingDialog();
    }

    /**
     * Renders one LockRecord per row: its time, a success or failure label, and a type label with
     * detail text chosen by record type.
     */
    private class LockRecordAdapter extends BaseQuickAdapter<LockRecord, BaseViewHolder> {
        private LockRecordAdapter(List<LockRecord> data) {
            super(R.layout.recycler_item_lock_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LockRecord item) {
            helper.setText(R.id.item_tv_record_time, MyUtil.getTime(item.getLockDate()));
            // Only success == 1 counts as success; any other value gets the red failure label.
            if (item.getSuccess() == 1) {
                helper.setText(R.id.item_tv_record_status, "成功");
                helper.setTextColor(R.id.item_tv_record_status, Color.BLACK);
            } else {
                helper.setText(R.id.item_tv_record_status, "失败");
                helper.setTextColor(R.id.item_tv_record_status, Color.RED);
            }

            // Types 1, 4, 7, 8 and 10 have labels. Any other type clears the row's type and detail
            // views.
            switch (item.getRecordType()) {
                case 1:
                    helper.setText(R.id.item_tv_record_type, "APP开锁");
                    helper.setText(R.id.item_tv_record_pwd, "");
                    break;
                case 4:
                    helper.setText(R.id.item_tv_record_type, "密码开锁");
                    // For passcode and IC card records, the detail view shows the keyboardPwd
                    // value as stored.
                    helper.setText(R.id.item_tv_record_pwd, item.getKeyboardPwd());
                    break;
                case 7:
                    helper.setText(R.id.item_tv_record_type, "IC卡开锁");
                    helper.setText(R.id.item_tv_record_pwd, item.getKeyboardPwd());
                    break;
                case 8:
                    helper.setText(R.id.item_tv_record_type, "指纹开锁");
                    helper.setText(R.id.item_tv_record_pwd, item.getKeyboardPwd());

                    // For fingerprint records, the detail first shows the raw number from
                    // keyboardPwd. It is replaced by a name from the fingerprint list cached under
                    // lock_fingerprint when an entry's number matches. With no cache entry the
                    // number stays. The loop does not stop at a match, so if two cached entries
                    // share a number, the later name is shown.
                    String json = ACache.get(MyApplication.getContext()).getAsString("lock_fingerprint");
                    if (json != null) {
                        List<FingerPrint> list = JSONParser.toList(json, new TypeToken<List<FingerPrint>>() {
                        });
                        for (FingerPrint f : list) {
                            if (f.getFingerprintNumber().equals(item.getKeyboardPwd())) {
                                helper.setText(R.id.item_tv_record_pwd, f.getFingerprintName());
                            }
                        }
                    }
                    break;
                case 10:
                    helper.setText(R.id.item_tv_record_type, "钥匙开锁");
                    helper.setText(R.id.item_tv_record_pwd, "");
                    break;
                default:
                    helper.setText(R.id.item_tv_record_type, "");
                    helper.setText(R.id.item_tv_record_pwd, "");
                    break;
            }
        }
    }
}
