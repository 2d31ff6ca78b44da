/*
 * Lists a lock's keyboard passwords page by page and lets the user delete one or reset them all,
 * applying each change on the lock over Bluetooth first and then on the server. Server replies
 * arrive through the IDoorLockView callbacks, which change mList and post numbered messages to
 * handler; the handler then updates the adapter's load-more state and closes the loading dialog. A
 * lock change runs as a chain: a long-press or the action-bar button sets RESET_PWD and opens a
 * confirm dialog, confirming connects to the lock, onDeviceConnected issues the delete or reset,
 * and its success callback asks the presenter to update the server, whose reply lands back in
 * onKeyboardPwd. The fields pwd, key, token and openid are shared by every step of that chain.
 */
package com.dalriren.app.doorlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Key;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.presenter.impl.DoorLockPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorLockView;
import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.DeviceInfo;
import com.ttlock.bl.sdk.entity.LockData;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only so that it can be passed as the listener of the confirm dialog,
 * whose two buttons are handled in onClick.
 */
public class KeyboardPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView_keyboard_pwd)
    RecyclerView rv_keyboard_pwd;
    /**
     * Page size for every server request; a returned page shorter than this is taken as the last
     * one.
     */
    private static final int SIZE = 20;
    private List<KeyboardPwd> mList;
    private KeyboardPwdAdapter mAdapter;
    private TTLockCallback lockCallback = lockCallback();
    /**
     * The password picked by the last long-press or tap; the lock delete, the server delete and
     * the removal on message 3 all read it, so it must stay the same from confirming until the
     * reply arrives.
     */
    private KeyboardPwd pwd;
    private Key key;
    private String token;
    private int openid;
    private int page = 1;//页数
    private boolean isLoadMore = false;//刷新=true追加数据，加载=false替换列表
    /**
     * Read in onDeviceConnected to choose between resetting every password and deleting pwd; it is
     * set just before each confirm dialog opens.
     */
    private boolean RESET_PWD = false;//刷新键盘密码=true；删除选中密码=false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_pwd);
        initActionBar(this, "键盘密码", "重置");
        // Binding must run before init, which uses rv_keyboard_pwd; without it the RecyclerView
        // field would still be null.
        ButterKnife.bind(this);
        // Registers lockCallback with the lock API before any connect can happen, so connection
        // and operation results reach this screen.
        startTTLockAPI(lockCallback);
        init();

        // The launching intent must carry a Key under "key"; it is dereferenced right away for the
        // first request.
        key = (Key) getIntent().getSerializableExtra("key");
        // openid goes to the lock operations and token to every server call.
        openid = MyApplication.getApp().openid;
        token = MyApplication.getApp().token;
        // Fetches the first page. isLoadMore is still false, so the result replaces the empty list.
        // Whichever handler message comes back closes the loading dialog.
        lockPresenter.getKeyboardPwd(key.getLockId(), page, SIZE, token);
        showLoadingDialog();
    }

    private void init() {
        rv_keyboard_pwd.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new KeyboardPwdAdapter(mList);
        mAdapter.bindToRecyclerView(rv_keyboard_pwd);
        // Called while the list is still empty, so the adapter can hold back load-more when the
        // first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(rv_keyboard_pwd);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page; page advances once it arrives. isLoadMore=true makes the
                // response append rather than replace.
                isLoadMore=true;
                lockPresenter.getKeyboardPwd(key.getLockId(), page + 1, SIZE, token);
            }
        }, rv_keyboard_pwd);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // mList backs the adapter, so the long-pressed position indexes it directly.
                pwd = mList.get(position);
                deletePwd();
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped password passed as a Serializable extra
                // under "keyboard".
                pwd = (KeyboardPwd) adapter.getItem(position);
                Bundle b=new Bundle();
                b.putSerializable("keyboard",pwd);
                Intent intent=new Intent();
                intent.putExtras(b);
                intent.setClass(KeyboardPwdActivity.this, KeyboardPwdInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Marks the pending action as a single delete of pwd and asks for confirmation; nothing
     * touches the lock until the dialog's confirm button is pressed.
     */
    private void deletePwd() {
        RESET_PWD = false;
        showBaseDialog(this, "删除该键盘密码", this);
    }

    /**
     * Wired to the action-bar button by the generated binding; marks the pending action as a full
     * reset and asks for confirmation.
     */
    @OnClick(R.id.custom_actionbar_more)
    public void resetPwd() {
        RESET_PWD = true;
        showBaseDialog(this, "重置刷新所有键盘密码", this);
    }

    /**
     * Message codes: 0 error, 1 list replaced, 3 one item deleted, 4 full page appended, 5 short
     * page appended. Every message first closes the loading dialog, so any reply or error ends the
     * spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what) {
                case 0:
                    // msg.obj carries the error text passed to onError.
                    ToastUtil.showShort(msg.obj.toString());
                    mAdapter.loadMoreFail();
                    break;
                case 1:
                    // With SIZE 20, a first page of 12 items ends load-more at once; a page of
                    // exactly 20 leaves it on so the next page can be requested.
                    if (mList.size() < SIZE)
                        mAdapter.loadMoreEnd();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Removes the stored pwd object, which is the password the user confirmed for
                    // deletion.
                    mList.remove(pwd);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mAdapter.loadMoreComplete();
                    break;
                case 5:
                    mAdapter.loadMoreEnd();
                    break;
            }
        }
    };

    /**
     * Receives presenter results; only onError and onKeyboardPwd act here, and both hand UI work
     * to handler by message code.
     */
    private IDoorLockView doorLockView = new IDoorLockView() {
        @Override
        public void onLogin(String token, String openid) {
        }

        @Override
        public void onError(String msg) {
            // Becomes message 0, which shows the text and marks the pending load-more as failed.
            MyUtil.sendMyMessages(handler, 0, msg);
        }

        @Override
        public void onLockKey(List<Key> list, OperaType operaType) {
        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> list, OperaType operaType) {
            switch (operaType) {
                case GET_DATA:
                    // Example with SIZE 20: a load-more reply of 20 items moves page from 1 to 2
                    // and sends 4, keeping load-more on; a reply of 7 still advances page but
                    // sends 5, which ends load-more.
                    if (isLoadMore) {
                        page++;
                        mList.addAll(list);
                        if (list.size() == SIZE) {
                            handler.sendEmptyMessage(4);
                        } else
                            handler.sendEmptyMessage(5);
                    } else {
                        // The first load replaces the list rather than appending, and page is not
                        // advanced because it already names the page just fetched.
                        mList.clear();
                        mList.addAll(list);
                        handler.sendEmptyMessage(1);
                    }
                    break;
                // The lock and the server have both removed pwd by now; message 3 drops it from
                // the list.
                case DEL_DATA:
                    handler.sendEmptyMessage(3);
                    break;
                case RESET_DATA:
                    // A reset clears the local list; message 1 then finds 0 below SIZE and ends
                    // load-more.
                    mList.clear();
                    handler.sendEmptyMessage(1);
                    break;
            }
        }

        @Override
        public void onLockRecord(List<LockRecord> list, OperaType operaType) {
        }

        @Override
        public void onFingerPrint(List<FingerPrint> list, OperaType operaType) {
        }

        @Override
        public void onICCard(List<ICCard> list, OperaType operaType) {
        }

    };

    /**
     * Field initializers run in textual order, so doorLockView is already assigned when this line
     * passes it to the presenter; declaring this field above doorLockView would hand the presenter
     * null.
     */
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(doorLockView);

    /**
     * Handles the buttons of the confirm dialog opened by deletePwd or resetPwd.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
            case R.id.btn_base_dialog_sure:
                // Both Bluetooth and the network are required, since every lock change is followed
                // by a server update. On failure the dialog closes with a warning and nothing is
                // started.
                if (getTTLockAPI().isBLEEnabled(this) && MyUtil.isNetworkAble(this)) {
                    // Only starts the connection; the chosen operation is issued later from
                    // onDeviceConnected.
                    getTTLockAPI().connect(key.getLockMac());
                    cancelBaseDialog();
                    showLoadingDialog();
                } else {
                    ToastUtil.showShort("请检查蓝牙与网络是否可用");
                    cancelBaseDialog();
                }
                break;
        }
    }

    /**
     * Renders each password row with its code and a label for its type.
     */
    private class KeyboardPwdAdapter extends BaseItemDraggableAdapter<KeyboardPwd, BaseViewHolder> {
        private KeyboardPwdAdapter(List<KeyboardPwd> list) {
            super(R.layout.recycler_item_keyboard, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyboardPwd item) {
            helper.setText(R.id.item_keyboard_pwd, item.getKeyboardPwd());
            TextView tv_type = helper.getView(R.id.item_keyboard_type);

            // Type 1 shows single-use, 2 permanent, 3 time-limited; any other value, including
            // unexpected ones, is labelled cyclic.
            switch (item.getKeyboardPwdType()) {
                case 1:
                    tv_type.setText("单次密码");
                    break;
                case 2:
                    tv_type.setText("永久密码");
                    break;
                case 3:
                    tv_type.setText("限时密码");
                    break;
                default:
                    tv_type.setText("循环密码");
                    break;

            }
        }
    }

    /**
     * Builds the lock callback once, when the field is initialized; it reads RESET_PWD, key and
     * pwd only at the moment a lock event arrives.
     */
    private TTLockCallback lockCallback() {
        return new TTLockCallback() {

            // Only onDeviceConnected, onDeviceDisconnected, onResetKeyboardPassword and
            // onDeleteOneKeyboardPassword act; every other override is left empty.
            @Override
            public void onFoundDevice(ExtendedBluetoothDevice extendedBluetoothDevice) {

            }

            @Override
            public void onDeviceConnected(ExtendedBluetoothDevice extendedBluetoothDevice) {
                // RESET_PWD was set by whichever action opened the dialog, so the same connect
                // path serves both reset and delete.
                if (RESET_PWD) {
                    getTTLockAPI().resetKeyboardPassword(extendedBluetoothDevice, openid, key.getLockVersion(), key.getAdminPwd(), key.getLockKey(), key.getLockFlagPos(), key.getAesKeyStr());
                } else
                    getTTLockAPI().deleteOneKeyboardPassword(extendedBluetoothDevice, openid, key.getLockVersion(), key.getAdminPwd(), key.getLockKey(), key.getLockFlagPos(), pwd.getKeyboardPwdType(), pwd.getKeyboardPwd(), key.getAesKeyStr());
            }

            @Override
            public void onDeviceDisconnected(ExtendedBluetoothDevice extendedBluetoothDevice) {
                // Any disconnect, whether the operation finished or not, closes the loading
                // dialog.
                cancelLoadingDialog();
            }

            @Override
            public void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int deviceType, int logicFlagPos, int physicsFlagPos, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onLockInitialize(ExtendedBluetoothDevice device, LockData lockData, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onResetEKey(ExtendedBluetoothDevice device, int lockTime, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetLockName(ExtendedBluetoothDevice device, String lockName, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String password, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetDeletePassword(ExtendedBluetoothDevice device, String password, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onUnlock(ExtendedBluetoothDevice device, int electricQuantity, int uniqueid, long unlockDate, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetLockTime(ExtendedBluetoothDevice device, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onGetLockTime(ExtendedBluetoothDevice device, long lockTimestamp, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onResetKeyboardPassword(ExtendedBluetoothDevice device, String lockData, long uniqueid, com.ttlock.bl.sdk.entity.Error error) {
                // Only a successful reset forwards the new lockData and uniqueid to the server;
                // any other outcome sends nothing.
                if (error == com.ttlock.bl.sdk.entity.Error.SUCCESS)
                    lockPresenter.resetKeyboardPwd(key.getLockId(), lockData, uniqueid, token);
            }

            @Override
            public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumber, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int progress, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onResetLock(ExtendedBluetoothDevice device, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int keyboardPwdType, String password, long startDate, long endDate, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int result, String password, String passwordNew, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int type, String lockMac, com.ttlock.bl.sdk.entity.Error error) { //delete one password
                // After the lock confirms, the server delete uses the server-side id of the same
                // pwd, and its reply arrives as DEL_DATA.
                if (error == com.ttlock.bl.sdk.entity.Error.SUCCESS)
                    lockPresenter.delKeyboardPwd(key.getLockId(), pwd.getKeyboardPwdId(), token);
            }

            @Override
            public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onGetOperateLog(ExtendedBluetoothDevice device, String lockData, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int battery, int featurevalue, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onAddICCard(ExtendedBluetoothDevice device, int uniqueId, int fromReceiver, long endTimeOfValidity, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onModifyICCardPeriod(ExtendedBluetoothDevice device, int flag, long validate, long period, long oldCardAccountNumber, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onDeleteICCard(ExtendedBluetoothDevice device, int flag, long cardAccountNumber, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onClearICCard(ExtendedBluetoothDevice device, int flag, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetWristbandKeyToLock(ExtendedBluetoothDevice bluetoothDevice, int flag, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetWristbandKeyToDev(com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetWristbandKeyRssi(com.ttlock.bl.sdk.entity.Error error) {

            }

            // Both overloads of onAddFingerPrint and of onFingerPrintCollection are overridden,
            // each with an empty body.
            @Override
            public void onAddFingerPrint(ExtendedBluetoothDevice device, int flag, int fingerPrintId, long startdate, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onAddFingerPrint(ExtendedBluetoothDevice device, int flag, int fingerPrintId, long startdate, int maxVail, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onFingerPrintCollection(ExtendedBluetoothDevice device, int flag, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onFingerPrintCollection(ExtendedBluetoothDevice device, int flag, int current, int total, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int flag, long validate, long period, long cardAccountNumber, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onDeleteFingerPrint(ExtendedBluetoothDevice device, int flag, long fingerPrintId, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onClearFingerPrint(ExtendedBluetoothDevice device, int flag, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSearchAutoLockTime(ExtendedBluetoothDevice device, int flag, int enabled, int time, int unit, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onModifyAutoLockTime(ExtendedBluetoothDevice device, int flag, int time, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onReadDeviceInfo(ExtendedBluetoothDevice device, DeviceInfo deviceInfo, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onEnterDFUMode(ExtendedBluetoothDevice device, com.ttlock.bl.sdk.entity.Error error) {

            }

            // The lock-state, search and passcode-parameter results below are not used by this
            // screen.
            @Override
            public void onGetLockSwitchState(ExtendedBluetoothDevice device, int lockSwitchState, int currentSystemTime2012, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onLock(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, long l, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onRecoveryData(ExtendedBluetoothDevice extendedBluetoothDevice, int i, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSearchICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSearchFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSearchPasscode(ExtendedBluetoothDevice extendedBluetoothDevice, String s, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSearchPasscodeParam(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, long l, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, int i3, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onGetAdminKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override public void onGetElectricQuantity(ExtendedBluetoothDevice extendedBluetoothDevice, int i, com.ttlock.bl.sdk.entity.Error error) {
              }


            @Override
            public void onOperateAudioSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onOperateRemoteControl(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onOperateDoorSensorLocking(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onGetDoorSensorState(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onSetNBServer(ExtendedBluetoothDevice extendedBluetoothDevice, int i, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onQueryPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, com.ttlock.bl.sdk.entity.Error error) {

            }


            // The passage-mode results here and below are likewise ignored.
            @Override
            public void onAddOrModifyPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onDeletePassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, com.ttlock.bl.sdk.entity.Error error) {

            }

            @Override
            public void onClearPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int i, com.ttlock.bl.sdk.entity.Error error) {

            }
        };
    }
}
