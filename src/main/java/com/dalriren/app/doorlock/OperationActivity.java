/*
 * Drives one door lock's operation screen for the Key passed in the launching intent's "key"
 * extra. It shows the lock's alias and a six-entry grid that forwards the same intent to other
 * lock screens, but only when the key is admin or has a nonzero key right. Tapping the logo
 * connects over Bluetooth, and once connected the lock is unlocked as admin or as user, followed
 * by a battery query. Admins can tap the name to rename the lock through the presenter. Results
 * and errors end up in mHandler, which closes the loading dialog and shows a toast.
 */
package com.dalriren.app.doorlock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.MenuAdapter;
import com.dalriren.app.entity.Key;
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.presenter.impl.DoorLockPresenter;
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
 * 门锁操作页面
 */
public class OperationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shows the lock alias and also acts as the tap target that opens the rename dialog for
     * admins.
     */
    @BindView(R.id.tv_lock_name)
    TextView tv_lock_name;
    @BindView(R.id.gv_lock_opera)
    GridView mGridView;

    /**
     * Created on first rename and reused afterwards; only its content view is rebuilt each time.
     */
    private Dialog mDialog;
    /**
     * Points at the text field of the most recently built rename dialog, which the confirm button
     * reads.
     */
    private EditText et_text;
    /**
     * Holds the launching intent itself, so the screens opened from the grid receive the same
     * extras, including "key".
     */
    private Intent mIntent;

    /**
     * mToken is sent with the rename request; lockName holds the last name entered.
     */
    private String mToken, lockName;
    /**
     * Copied from the application in init and passed to both unlock calls.
     */
    private int openid;
    /**
     * Read from the "key" extra in init and used by every lock call and permission check here.
     */
    private Key mKey;
    /**
     * Registered by startTTLockAPI in init and again in onRestart. Only connect, disconnect,
     * unlock and battery events are acted on; every other event is ignored.
     */
    private TTLockCallback TTlockCallback = new TTLockCallback() {
        @Override
        public void onFoundDevice(ExtendedBluetoothDevice device) {

        }

        @Override
        public void onDeviceConnected(ExtendedBluetoothDevice device) {

            // Admin keys unlock with the admin password and the current time in milliseconds. User
            // keys instead pass their start and end dates, so the lock can check the validity
            // window.
            if (mKey.isAdmin()) {
                getTTLockAPI().unlockByAdministrator(device, openid, mKey.getLockVersion(), mKey.getAdminPwd(), mKey.getLockKey(),
                        mKey.getLockFlagPos(), System.currentTimeMillis(), mKey.getAesKeyStr(), mKey.getTimezoneRawOffset());
            } else {
                getTTLockAPI().unlockByUser(device, openid, mKey.getLockVersion(), mKey.getStartDate(), mKey.getEndDate(),
                        mKey.getLockKey(), mKey.getLockFlagPos(), mKey.getAesKeyStr(), mKey.getTimezoneRawOffset());
            }
        }

        @Override
        public void onDeviceDisconnected(ExtendedBluetoothDevice device) {
            // Closes the loading dialog that was opened by the logo tap, whatever the outcome.
            cancelLoadingDialog();
        }

        @Override
        public void onGetLockVersion(ExtendedBluetoothDevice device, int lockVersion, int protocolVersion, int scene, int groupId, int orgId, Error error) {

        }

        @Override
        public void onLockInitialize(ExtendedBluetoothDevice device, LockData lockData, Error error) {

        }

        @Override
        public void onResetEKey(ExtendedBluetoothDevice device, int lockFlagPos, Error error) {

        }

        @Override
        public void onSetLockName(ExtendedBluetoothDevice device, String lockName, Error error) {

        }

        @Override
        public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String password, Error error) {

        }

        @Override
        public void onSetDeletePassword(ExtendedBluetoothDevice device, String password, Error error) {

        }

        @Override
        public void onUnlock(ExtendedBluetoothDevice device, int battery, int uniqueId, long lockTime, Error error) {

            // A failed unlock posts nothing, so the loading dialog stays until the device
            // disconnects or another message reaches mHandler.
            if (error == Error.SUCCESS) {

                // A message with what -1 makes mHandler toast this text. The battery query is then
                // chained on the same connected device, and its answer arrives in
                // onGetElectricQuantity.
                MyUtil.sendMyMessages(mHandler, -1, "门锁已开");
                // 获取门锁电量
                getTTLockAPI().getElectricQuantity(device, mKey.getLockVersion(), mKey.getAesKeyStr());
            }
        }

        @Override
        public void onSetLockTime(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onGetLockTime(ExtendedBluetoothDevice device, long timestamp, Error error) {

        }

        @Override
        public void onResetKeyboardPassword(ExtendedBluetoothDevice device, String password, long timestamp, Error error) {

        }

        @Override
        public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumberOfKeyboardPassword, Error error) {

        }

        @Override
        public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int lockFlagPos, Error error) {

        }

        @Override
        public void onResetLock(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int type, String eKeyPassword, long startDate, long endDate, Error error) {

        }

        @Override
        public void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int type, String oldEKeyPassword, String newEKeyPassword, Error error) {

        }

        @Override
        public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int type, String eKeyPassword, Error error) {

        }

        @Override
        public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onGetOperateLog(ExtendedBluetoothDevice device, String log, Error error) {

        }

        @Override
        public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int deviceFeatureValue, int result, Error error) {

        }

        @Override
        public void onAddICCard(ExtendedBluetoothDevice device, int type, int cardNumber, long startDate, Error error) {

        }

        @Override
        public void onModifyICCardPeriod(ExtendedBluetoothDevice device, int type, long cardNumber, long startDate, long endDate, Error error) {

        }

        @Override
        public void onDeleteICCard(ExtendedBluetoothDevice device, int type, long cardNumber, Error error) {

        }

        @Override
        public void onClearICCard(ExtendedBluetoothDevice device, int result, Error error) {

        }

        @Override
        public void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int lockFlagPos, Error error) {

        }

        @Override
        public void onSetWristbandKeyToDev(Error error) {

        }

        @Override
        public void onSetWristbandKeyRssi(Error error) {

        }

        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice device, int type, int fingerPrintNum, long startDate, Error error) {

        }

        @Override
        public void onAddFingerPrint(ExtendedBluetoothDevice device, int type, int fingerPrintNum, long startDate, int frameNum, Error error) {

        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice device, int type, Error error) {

        }

        @Override
        public void onFingerPrintCollection(ExtendedBluetoothDevice device, int type, int num, int commandIndex, Error error) {

        }

        @Override
        public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int type, long fingerPrintNum, long startDate, long endDate, Error error) {

        }

        @Override
        public void onDeleteFingerPrint(ExtendedBluetoothDevice device, int type, long fingerPrintNum, Error error) {

        }

        @Override
        public void onClearFingerPrint(ExtendedBluetoothDevice device, int result, Error error) {

        }

        @Override
        public void onSearchAutoLockTime(ExtendedBluetoothDevice device, int currentTime, int minLockSecond, int maxLockSecond, int defLockSecond, Error error) {

        }

        @Override
        public void onModifyAutoLockTime(ExtendedBluetoothDevice device, int lockSecond, int lockFlagPos, Error error) {

        }

        @Override
        public void onReadDeviceInfo(ExtendedBluetoothDevice device, DeviceInfo deviceInfo, Error error) {

        }

        @Override
        public void onEnterDFUMode(ExtendedBluetoothDevice device, Error error) {

        }

        @Override
        public void onGetLockSwitchState(ExtendedBluetoothDevice device, int lockSwitchState, int lockFlagPos, Error error) {

        }

        @Override
        public void onLock(ExtendedBluetoothDevice device, int battery, int specialValue, int lockFlagPos, long lockTime, Error error) {

        }

        @Override
        public void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int type, int lockFlagPos, Error error) {

        }

        @Override
        public void onRecoveryData(ExtendedBluetoothDevice device, int dataType, Error error) {

        }

        @Override
        public void onSearchICCard(ExtendedBluetoothDevice device, int cardType, String cardNumber, Error error) {

        }

        @Override
        public void onSearchFingerPrint(ExtendedBluetoothDevice device, int fingerPrintType, String fingerPrintNumber, Error error) {

        }

        @Override
        public void onSearchPasscode(ExtendedBluetoothDevice device, String passcodeNumber, Error error) {

        }

        @Override
        public void onSearchPasscodeParam(ExtendedBluetoothDevice device, int number, String type, long lastModifyDate, Error error) {

        }

        @Override
        public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice device, int searchOrOperate, int type, int battery, int lockFlag, Error error) {

        }

        @Override
        public void onGetElectricQuantity(ExtendedBluetoothDevice device, int electricQuantity, Error error) {

            if (error == Error.SUCCESS) {

                // Only readings below 20 warn: 19 shows the low-battery toast and 20 does not.
                // Failed readings are ignored.
                if (electricQuantity < 20) {
                    MyUtil.sendMyMessages(mHandler, -1, "门锁电量低于20%,请注意!!!");
                }
            }

        }

        @Override
        public void onOperateAudioSwitch(ExtendedBluetoothDevice device, int searchOrOperate, int type, int lockFlagPos, Error error) {

        }

        @Override
        public void onOperateRemoteControl(ExtendedBluetoothDevice device, int searchOrOperate, int type, int lockFlagPos, Error error) {

        }

        @Override
        public void onOperateDoorSensorLocking(ExtendedBluetoothDevice device, int searchOrOperate, int type, int lockFlagPos, Error error) {

        }

        @Override
        public void onGetDoorSensorState(ExtendedBluetoothDevice device, int eventType, int lockFlagPos, Error error) {

        }

        @Override
        public void onSetNBServer(ExtendedBluetoothDevice device, int result, Error error) {

        }

        @Override
        public void onGetAdminKeyboardPassword(ExtendedBluetoothDevice device, int lockFlagPos, String adminPassword, Error error) {

        }

        @Override
        public void onQueryPassageMode(ExtendedBluetoothDevice device, int configurationType, String jsonPassageModeConfig, Error error) {

        }

        @Override
        public void onAddOrModifyPassageMode(ExtendedBluetoothDevice device, int configurationType, Error error) {

        }

        @Override
        public void onDeletePassageMode(ExtendedBluetoothDevice device, int configurationType, Error error) {

        }

        @Override
        public void onClearPassageMode(ExtendedBluetoothDevice device, int configurationType, Error error) {

        }
    };
    /**
     * Receives the results of the rename request. Only onError acts, sending its message through
     * mHandler so the loading dialog closes and the message is toasted; the list callbacks are
     * left empty here.
     */
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {
        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }

        @Override
        public void onLogin(String token, String openId) {

        }

        @Override
        public void onLockKey(List<Key> mKeys, OperaType type) {

        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> mPwds, OperaType type) {

        }

        @Override
        public void onLockRecord(List<LockRecord> mRecords, OperaType type) {

        }

        @Override
        public void onFingerPrint(List<FingerPrint> mPrints, OperaType type) {

        }

        @Override
        public void onICCard(List<ICCard> mCards, OperaType type) {

        }
    });
    /**
     * Created on the thread that builds the activity, so messages are handled there. Every message
     * first closes the loading dialog; only what -1 then toasts msg.obj, and any other value just
     * closes the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();

            switch (msg.what) {

                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because the binding looks views up
        // in the window's decor view.
        setContentView(R.layout.activity_doorlock_operation);

        initActionBar(this, "智慧门锁");
        ButterKnife.bind(this);

        // Runs after binding because init uses tv_lock_name and mGridView.
        init();
    }

    private void init() {

        // The order of these entries fixes the grid positions that onItemClick switches on: 0
        // keys, 1 get password, 2 keyboard password, 3 IC card, 4 fingerprint, 5 records.
        List<MineMenu> mList = new ArrayList<>();
        mList.add(new MineMenu(R.mipmap.door_lock_key, getString(R.string.door_lock_opera1)));
        mList.add(new MineMenu(R.mipmap.door_lock_get_pwd, getString(R.string.door_lock_opera2)));
        mList.add(new MineMenu(R.mipmap.door_lock_pwd, getString(R.string.door_lock_opera3)));
        mList.add(new MineMenu(R.mipmap.door_lock_card, getString(R.string.door_lock_opera4)));
        mList.add(new MineMenu(R.mipmap.door_lock_fingerprint, getString(R.string.door_lock_opera5)));
        mList.add(new MineMenu(R.mipmap.door_lock_record, getString(R.string.door_lock_opera6)));

        MenuAdapter mAdapter = new MenuAdapter(this, mList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        // Both header views share onClick with the dialog buttons, and the view id picks the
        // branch.
        findViewById(R.id.tv_lock_name).setOnClickListener(this);
        findViewById(R.id.iv_lock_logo).setOnClickListener(this);

        // Registers this screen's callback and asks the user to turn Bluetooth on if it is off.
        startTTLockAPI(TTlockCallback);
        getTTLockAPI().requestBleEnable(this);

        openid = MyApplication.getApp().openid;
        mToken = MyApplication.getApp().token;
        // The launching intent must carry a Key under "key"; otherwise getSerializableExtra
        // returns null and the next line throws a NullPointerException.
        mKey = (Key) getIntent().getSerializableExtra("key");
        tv_lock_name.setText(mKey.getLockAlias());
        mIntent = getIntent();
    }

    /**
     * Registers this screen's callback again each time the activity returns from being stopped,
     * for example after coming back from a screen opened from the grid.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startTTLockAPI(TTlockCallback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Admin keys always pass. A non-admin key passes only when getKeyRight is not 0; otherwise
        // a toast asks the user to contact the administrator.
        if (!mKey.isAdmin() && mKey.getKeyRight() == 0) {
            ToastUtil.showShort("未授权钥匙,请联系管理员授权");
        } else {

            // Each case matches the order of the entries built in init. Any position outside 0 to
            // 5 does nothing.
            switch (position) {
                case 0: {

                    // setClass only retargets the shared intent object, so the key extra and all
                    // other extras go along unchanged.
                    mIntent.setClass(OperationActivity.this, LockKeyActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 1: {
                    mIntent.setClass(OperationActivity.this, PwdActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 2: {
                    mIntent.setClass(OperationActivity.this, KeyboardPwdActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 3: {
                    // IC卡
                    mIntent.setClass(OperationActivity.this, ICCardActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 4: {
                    // 指纹
                    mIntent.setClass(OperationActivity.this, FingerPrintActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 5: {
                    // 门锁记录
                    mIntent.setClass(OperationActivity.this, LockRecordActivity.class);
                    startActivity(mIntent);
                    break;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        // One listener serves the rename dialog's two buttons as well as the logo and the name.
        switch (v.getId()) {
            case R.id.btn_base_dialog_cancel:
                mDialog.cancel();
                break;
            case R.id.btn_base_dialog_sure:

                // The input is trimmed first, so a name made only of spaces counts as empty and is
                // rejected with a toast.
                lockName = et_text.getText().toString().trim();
                if (!lockName.equals("") && !TextUtils.isEmpty(lockName)) {

                    // The dialog is closed first and the loading dialog then shown. An error
                    // reported through onError later closes the loading dialog via mHandler.
                    lockPresenter.updateLockName(mKey.getLockId(), lockName, mToken);

                    mDialog.cancel();
                    showLoadingDialog();

                } else {
                    ToastUtil.showShort("请输入锁的新名称");
                }

                break;
            // Connecting works by the key's lock MAC address. When it succeeds, onDeviceConnected
            // performs the unlock.
            case R.id.iv_lock_logo:

                //连接门锁
                if (getTTLockAPI().isBLEEnabled(this)) {
                    getTTLockAPI().connect(mKey.getLockMac());
                    showLoadingDialog();
                } else {
                    // When Bluetooth is off, the tap only asks to enable it, and the user must tap
                    // the logo again to connect.
                    getTTLockAPI().requestBleEnable(this);
                }
                break;
            case R.id.tv_lock_name:

                // Taps from non-admin keys are ignored without any message.
                if (mKey.isAdmin()) {
                    updateLockName();
                }
                break;
        }
    }

    // 修改锁名称
    private void updateLockName() {

        // The Dialog object survives across renames, but a fresh view is inflated below each time,
        // so et_text always refers to the visible field.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.MyBaseDialog);
        }

        View dialogView = View.inflate(this, R.layout.dialog_base, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_base_dialog_title);
        et_text = (EditText) dialogView.findViewById(R.id.et_base_dialog_text);

        tv_title.setText("修改锁名称");
        et_text.setHint("请输入锁的新名称");

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        dialogView.findViewById(R.id.btn_base_dialog_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_base_dialog_sure).setOnClickListener(this);

        mDialog.setContentView(dialogView);
        setDialogWindow(mDialog);
        mDialog.show();
    }
}
