/*
 * Lets the user find a Bluetooth door lock, give it a name and register it. onCreate sets up the
 * lock SDK with mTTLockCallback. It starts a scan once Bluetooth is on and location permission is
 * granted, and each device reported is passed to mHandler, which adds it to mList behind the
 * RecyclerView. Tapping a lock in setting mode opens a name dialog, and confirming it connects to
 * the stored device; the connect callback initializes the lock, and the lock data goes with mUid
 * and the name to lockPresenter. The presenter's reply comes back through mHandler, which either
 * finishes the screen with RESULT_OK or shows a failure toast.
 */
package com.dalriren.app.doorlock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Key;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.presenter.impl.DoorLockPresenter;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorLockView;
import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.DeviceInfo;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.entity.LockData;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener both for list items and for the two buttons of the name dialog, so
 * onClick tells the buttons apart by view id.
 */
public class DoorLockActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
    View.OnClickListener {

  /**
   * Filled by ButterKnife.bind in onCreate through DoorLockActivity_ViewBinding, so it is null
   * before that call.
   */
  @BindView(R.id.rv_door_lock)
  RecyclerView rv_door_lock;

  /**
   * Replaced each time initLock inflates a new dialog view; onClick reads whichever field is
   * current.
   */
  private EditText ed_name;
  /**
   * Created once and reused; each initLock call swaps in a freshly inflated content view.
   */
  private Dialog mDialog;
  private MyAdapter mAdapter;
  /**
   * The lock chosen in onItemClick; onClick connects to it, so it is set before the confirm button
   * can exist.
   */
  private ExtendedBluetoothDevice device;
  /**
   * Same list object that mAdapter holds; only mHandler adds to it, on the handler's thread.
   */
  private List<ExtendedBluetoothDevice> mList;

  /**
   * Taken from the KDLY extra: it picks startTTLockAPI over initTTLockAPI and, when true, keeps
   * onDestroy from calling stopTTLockAPI.
   */
  private boolean isStart;
  /**
   * mUid is read once in onCreate; name is filled when the dialog is confirmed and read later in
   * onLockInitialize, so it must keep its value after the dialog step.
   */
  private String mUid, name;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_door_lock);
    initActionBar(this, "添加门锁");
    ButterKnife.bind(this);

    // The stored login value is turned into a string once and used as the user id for every
    // registration from this screen.
    mUid = MyApplication.getApp().getData("login_status_5").toString();

    mList = new ArrayList<>();
    rv_door_lock.setLayoutManager(new LinearLayoutManager(this));

    // Because the adapter wraps mList itself, adding to mList and notifying is enough to show new
    // devices.
    mAdapter = new MyAdapter(mList);
    mAdapter.bindToRecyclerView(rv_door_lock);
    mAdapter.setOnItemClickListener(this);

    isStart = getIntent().getBooleanExtra("KDLY", false);
    if (isStart) {
      startTTLockAPI(mTTLockCallback);
    } else {
      initTTLockAPI(mTTLockCallback);
    }

    // Scanning starts here only when Bluetooth is already on; otherwise the system is asked to
    // enable it and scanning resumes from onActivityResult.
    if (getTTLockAPI().isBLEEnabled(this)) {
      scanDevice();
    } else {
      getTTLockAPI().requestBleEnable(this);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result with request code 1 restarts the scan; any non-OK result, whatever its
    // request code, shows the Bluetooth-off toast.
    if (resultCode == RESULT_OK) {
      if (requestCode == 1)
        scanDevice();
    } else {
      ToastUtil.showShort("蓝牙未打开,设备扫描失败");
    }
  }

  /**
   * Scanning depends on coarse location permission; the scan itself starts in
   * permissionListener.onSucceed.
   */
  private void scanDevice() {
    requestPermission(this, permissionListener, "android.permission.ACCESS_COARSE_LOCATION");
  }

  private PermissionListener permissionListener = new PermissionListener() {
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
      // The loading dialog shown here is hidden by mHandler on its next message, which during a
      // scan is the first device found.
      getTTLockAPI().startBTDeviceScan();
      showLoadingDialog();
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
      // When permission is denied no scan starts, and the list stays empty.
      ToastUtil.showShort("蓝牙扫描需要授予位置权限");
    }
  };

  @Override
  protected void onDestroy() {
    if (!isStart) {
      stopTTLockAPI();
    }
    super.onDestroy();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The tapped device is kept in the field so that the dialog's confirm button can connect to it
    // later.
    device = (ExtendedBluetoothDevice) adapter.getItem(position);
    if (device != null) {
      // Only a lock in setting mode can be initialized; for any other lock a toast asks the user
      // to press the lock's keypad and retry, or says it may already have an owner.
      if (device.isSettingMode()) {
        initLock();
      } else
        ToastUtil.showShort("请点击键盘激活设备重试\n或者设备已有主人了");
    }
  }

  private void initLock() {
    if (mDialog == null) {
      mDialog = new Dialog(this, R.style.MyBaseDialog);
    }
    // A new view is inflated on every call, so the text field starts empty and both buttons are
    // wired to this activity again.
    View dialogView = View.inflate(this, R.layout.dialog_base, null);
    ((TextView) dialogView.findViewById(R.id.tv_base_dialog_title)).setText("设置门锁名称");
    dialogView.findViewById(R.id.btn_base_dialog_cancel).setOnClickListener(this);
    dialogView.findViewById(R.id.btn_base_dialog_sure).setOnClickListener(this);
    ed_name = (EditText) dialogView.findViewById(R.id.et_base_dialog_text);
    ed_name.setHint("锁名称");
    mDialog.setContentView(dialogView);
    setDialogWindow(mDialog);
    mDialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_base_dialog_cancel:
        mDialog.cancel();
        break;
      case R.id.btn_base_dialog_sure:
        // Trimming makes a name of only spaces count as empty: "   " becomes "" and the toast asks
        // for a name.
        name = ed_name.getText().toString().trim();
        if (name.equals("") || TextUtils.isEmpty(name)) {
          ToastUtil.showShort("请设置锁名称");
        } else {
          // Connecting is the first step of registration; the rest runs in onDeviceConnected and
          // onLockInitialize, and the name dialog stays open until mHandler gets message 1.
          getTTLockAPI().connect(device);
          showLoadingDialog();
        }
        break;
    }
  }

  //-----------------------------------蓝牙回调-----------------------------------

  private TTLockCallback mTTLockCallback = new TTLockCallback() {

    @Override
    public void onFoundDevice(ExtendedBluetoothDevice device) {
      if (device != null) {
        // Each lock found is listed once, however often the scanner reports it. The adapter
        // refresh goes through mHandler, which was created on the main thread.
        mHandler.obtainMessage(0, device).sendToTarget();
      }
    }

    @Override
    public void onDeviceConnected(ExtendedBluetoothDevice device) {
      // Initialization starts as soon as the connection is up; its result comes back in
      // onLockInitialize.
      getTTLockAPI().lockInitialize(device);
    }

    @Override
    public void onDeviceDisconnected(ExtendedBluetoothDevice device) {
      // A disconnect only hides the loading dialog; the name dialog stays open, so confirming
      // again retries the connection.
      cancelLoadingDialog();
    }

    // This and the other empty callbacks below only satisfy TTLockCallback; apart from
    // onLockInitialize, none of them reacts to lock events.
    @Override
    public void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType,
        int protocolVersion, int scene, int groupId, int orgId, Error error) {
    }

    @Override
    public void onLockInitialize(ExtendedBluetoothDevice device, LockData lockData,
        Error error) {
      // On success the lock data, serialized to JSON, is sent with the user id and the typed name,
      // and the loading dialog stays up until the presenter replies through mHandler; on failure
      // only the loading dialog is hidden.
      if (error == Error.SUCCESS) {
        lockPresenter.initLock(mUid, name, lockData.toJson());
      } else {
        cancelLoadingDialog();
      }
    }

    @Override
    public void onResetEKey(ExtendedBluetoothDevice device, int uid, Error error) {
    }

    @Override
    public void onSetLockName(ExtendedBluetoothDevice device, String lockName, Error error) {
    }

    @Override
    public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String password,
        Error error) {
    }

    @Override
    public void onSetDeletePassword(ExtendedBluetoothDevice device, String deletePassword,
        Error error) {
    }

    @Override
    public void onUnlock(ExtendedBluetoothDevice device, int electricQuantity, int uniqueid,
        long lockTime, Error error) {
    }

    @Override
    public void onSetLockTime(ExtendedBluetoothDevice device, Error error) {
    }

    @Override
    public void onGetLockTime(ExtendedBluetoothDevice device, long lockTimestamp, Error error) {
    }

    @Override
    public void onResetKeyboardPassword(ExtendedBluetoothDevice device, String lockData,
        long checkCode, Error error) {
    }

    @Override
    public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device,
        int maxNumberOfKeyboardPassword, Error error) {
    }

    @Override
    public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int progress,
        Error error) {
    }

    @Override
    public void onResetLock(ExtendedBluetoothDevice device, Error error) {
    }

    @Override
    public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int addType,
        String keyboardPassword, long startDate, long endDate, Error error) {
    }

    @Override
    public void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int modifyType,
        String oldKeyboardPassword, String lockData, Error error) {
    }

    @Override
    public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int deleteType,
        String lockData, Error error) {
    }

    @Override
    public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error) {
    }

    @Override
    public void onGetOperateLog(ExtendedBluetoothDevice device, String records, Error error) {
    }

    @Override
    public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int deviceFeature,
        int keyboardLength, Error error) {
    }

    @Override
    public void onAddICCard(ExtendedBluetoothDevice device, int type, int startDate, long endDate,
        Error error) {
    }

    @Override
    public void onModifyICCardPeriod(ExtendedBluetoothDevice device, int cardNumber,
        long startDate,
        long endDate, long cycle, Error error) {
    }

    @Override
    public void onDeleteICCard(ExtendedBluetoothDevice device, int cardNumber, long timestamp,
        Error error) {
    }

    @Override
    public void onClearICCard(ExtendedBluetoothDevice device, int type, Error error) {
    }

    @Override
    public void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int electricQuantity,
        Error error) {
    }

    @Override
    public void onSetWristbandKeyToDev(Error error) {
    }

    @Override
    public void onSetWristbandKeyRssi(Error error) {
    }

    @Override
    public void onAddFingerPrint(
        ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, long l, Error error) {

    }

    @Override
    public void onAddFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1,
        long l, int i2, Error error) {

    }

    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        Error error) {

    }

    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        int i1, int i2, Error error) {

    }

    @Override
    public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        long l, long l1, long l2, Error error) {

    }

    @Override
    public void onDeleteFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        long l, Error error) {

    }

    @Override
    public void onClearFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        Error error) {

    }

    @Override
    public void onSearchAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1,
        int i2, int i3, Error error) {

    }

    @Override
    public void onModifyAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1,
        Error error) {

    }

    @Override
    public void onReadDeviceInfo(ExtendedBluetoothDevice extendedBluetoothDevice,
        DeviceInfo deviceInfo, Error error) {

    }

    @Override
    public void onEnterDFUMode(ExtendedBluetoothDevice extendedBluetoothDevice, Error error) {

    }

    @Override
    public void onGetLockSwitchState(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1,
        Error error) {

    }

    @Override
    public void onLock(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2,
        long l, Error error) {

    }

    @Override
    public void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        int i1, Error error) {

    }

    @Override
    public void onRecoveryData(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

    }

    @Override
    public void onSearchICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s,
        Error error) {

    }

    @Override
    public void onSearchFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        String s,
        Error error) {

    }

    @Override
    public void onSearchPasscode(ExtendedBluetoothDevice extendedBluetoothDevice, String s,
        Error error) {

    }

    @Override
    public void onSearchPasscodeParam(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        String s,
        long l, Error error) {

    }

    @Override
    public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        int i1,
        int i2, int i3, Error error) {

    }

    @Override
    public void onGetElectricQuantity(ExtendedBluetoothDevice extendedBluetoothDevice,
        int electricQuantity, Error error) {

    }

    @Override
    public void onOperateAudioSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1,
        int i2, Error error) {

    }

    @Override
    public void onOperateRemoteControl(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        int i1,
        int i2, Error error) {

    }

    @Override
    public void onOperateDoorSensorLocking(ExtendedBluetoothDevice extendedBluetoothDevice, int i,
        int i1,
        int i2, Error error) {

    }

    @Override
    public void onGetDoorSensorState(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1,
        Error error) {

    }

    @Override
    public void onSetNBServer(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

    }

    @Override
    public void onGetAdminKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        int adminPwdLength, String adminPwd, Error error) {

    }

    @Override
    public void onQueryPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice,
        int isAllDay, String passageModeStr, Error error) {

    }

    @Override
    public void onAddOrModifyPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, Error error) {

    }

    @Override
    public void onDeletePassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        Error error) {

    }

    @Override
    public void onClearPassageMode(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        Error error) {

    }
  };

  //-----------------------------------Presenter回调-----------------------------------
  private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {

    // The presenter reports success through onError with the message init_success, which becomes
    // handler message 1; any other message becomes -1.
    @Override
    public void onError(String message) {
      if (message.equals("init_success"))
        mHandler.sendEmptyMessage(1);
      else
        mHandler.sendEmptyMessage(-1);
    }

    // Key, password, record, fingerprint, card and login results are not used on this screen.
    @Override
    public void onLockKey(List<Key> mList, OperaType operaType) {
    }

    @Override
    public void onKeyboardPwd(List<KeyboardPwd> mList, OperaType operaType) {
    }

    @Override
    public void onLockRecord(List<LockRecord> mList, OperaType operaType) {
    }

    @Override
    public void onFingerPrint(List<FingerPrint> mList, OperaType operaType) {
    }

    @Override
    public void onICCard(List<ICCard> mList, OperaType operaType) {
    }

    @Override
    public void onLogin(String token, String openid) {
    }
  });

  //-----------------------------------Handler-----------------------------------

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Every message hides the loading dialog first, so the first device found ends the scan
      // spinner and a presenter reply ends the registration spinner.
      cancelLoadingDialog();
      switch (msg.what) {
        case 0:
          // Whether two reports are the same lock is decided by contains, and so by
          // ExtendedBluetoothDevice's equals.
          ExtendedBluetoothDevice found = (ExtendedBluetoothDevice) msg.obj;
          if (!mList.contains(found)) {
            mList.add(found);
          }
          mAdapter.notifyDataSetChanged();
          break;
        case 1:
          // Message 1 only follows a confirm in the dialog, so mDialog exists here; the dialog
          // closes, the scan stops, and the caller gets RESULT_OK before the activity finishes.
          mDialog.dismiss();
          setResult(RESULT_OK);
          getTTLockAPI().stopBTDeviceScan();
          finish();
          break;
        case -1:
          // A failure leaves the name dialog open, so the user can confirm again and retry.
          ToastUtil.showShort("设备数据同步失败...");
          break;
      }
    }
  };

  //-----------------------------------Adapter-----------------------------------
  private class MyAdapter extends BaseQuickAdapter<ExtendedBluetoothDevice, BaseViewHolder> {

    /**
     * Every row uses recycler_item_equips, and the list passed in is mList, so the adapter and the
     * handler share one object.
     */
    private MyAdapter(List<ExtendedBluetoothDevice> list) {
      super(R.layout.recycler_item_equips, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendedBluetoothDevice item) {
      // Each row shows only the device name.
      helper.setText(R.id.item_equips_tv_name, item.getName());
    }
  }
}
