/*
 * Lists the IC cards stored for one lock, pages through them 20 at a time, and adds or deletes
 * cards by doing the change on the lock over Bluetooth and then recording it with the server.
 * onCreate reads the Key from the intent and asks the presenter for page 1. Results come back in
 * onICCard, which updates mList and posts a code to mHandler, and mHandler closes loading and sets
 * the adapter's load-more state. Add and delete run as a chain: the dialog confirm connects to the
 * lock, onDeviceConnected issues addICCard or deleteICCard, and on success onAddICCard or
 * onDeleteICCard calls the presenter's addCard or delCard. The fields ADD_CARD, name and card are
 * set before the connect and read later in those callbacks.
 */
package com.dalriren.app.doorlock;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
 * Serves as the click listener for both dialog buttons, the long-press listener for list rows and
 * the load-more listener for the adapter.
 */
public class ICCardActivity extends BaseActivity implements View.OnClickListener,
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.recyclerView_lock_card)
  RecyclerView rv_card;

  /**
   * Read from the application object in onCreate and passed to addICCard and deleteICCard together
   * with the key fields.
   */
  private int openid;
  /**
   * Lock record taken from the intent extra "key". It supplies the lock id for server calls, the
   * MAC to connect to and the values passed to the lock. onCreate uses it at once, so the activity
   * needs this extra.
   */
  private Key key;
  private String mToken;
  /**
   * Backing list shared with mAdapter. onICCard changes it, and the notify calls in mHandler then
   * show the changes.
   */
  private List<ICCard> mList;
  private ICCardAdapter mAdapter;

  /**
   * Created on first use and reused after that; each call to show gives it a new content view.
   */
  private Dialog mDialog;
  /**
   * Name field of the most recent dialog view. It is read on confirm only in add mode.
   */
  private EditText et_text;
  /**
   * Page number sent to getCard. It starts at 1, goes up by one for each loaded load-more page,
   * and is reset to 1 after a card is added.
   */
  private int no = 1;
  /**
   * isLoadMore true means the next GET_DATA result is appended as a further page; false means it
   * replaces the list. ADD_CARD picks add or delete once the lock connects.
   */
  private boolean isLoadMore, ADD_CARD;
  /**
   * Name typed for the card being added; onAddICCard reads it later and sends it with the card id
   * the lock reports.
   */
  private String name;
  /**
   * Card picked by long press. Its card number goes to the lock on delete, its card id goes to the
   * server, and the handler removes it from mList once the server confirms.
   */
  private ICCard card;

  /**
   * Order matters here: views must be bound before init uses rv_card, and the lock callback must
   * be registered before any connect. Page `no` (1) is requested with size 20, and the loading
   * dialog stays up until mHandler handles a result.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ic_card);
    initActionBar(this, "IC卡管理", R.mipmap.actionbar_add);
    ButterKnife.bind(this);
    startTTLockAPI(lockCallback);
    init();
    openid = MyApplication.getApp().openid;
    mToken = MyApplication.getApp().token;
    key = (Key) getIntent().getSerializableExtra("key");
    lockPresenter.getCard(key.getLockId(), no, 20, mToken);
    showLoadingDialog();
  }

  /**
   * Attaches the adapter to the RecyclerView. setOnLoadMoreListener makes a scroll to the list's
   * end call onLoadMoreRequested.
   */
  private void init() {
    rv_card.setLayoutManager(new LinearLayoutManager(this));
    mList = new ArrayList<>();
    mAdapter = new ICCardAdapter(mList);
    mAdapter.bindToRecyclerView(rv_card);
    mAdapter.setOnItemLongClickListener(this);
    mAdapter.openLoadAnimation(new ItemAnimator());
    mAdapter.setOnLoadMoreListener(this, rv_card);
  }

  @OnClick(R.id.custom_actionbar_add) public void onAddCard() {
    show(true);
  }

  /**
   * Opens the add or delete dialog only when Bluetooth is on and a network is available, because
   * the operation needs both the lock and the server; otherwise it only shows a toast. ADD_CARD is
   * stored here, and onClick and onDeviceConnected read it later.
   */
  private void show(boolean ADD) {
    if (getTTLockAPI().isBLEEnabled(this) && MyUtil.isNetworkAble(this)) {
      if (mDialog == null) mDialog = new Dialog(this, R.style.MyBaseDialog);
      View dialogView = View.inflate(this, R.layout.dialog_base, null);
      TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_base_dialog_title);
      et_text = (EditText) dialogView.findViewById(R.id.et_base_dialog_text);
      ADD_CARD = ADD;
      if (ADD) {
        tv_title.setText(R.string.add_ICCard);
        et_text.setHint("请输入姓名");
      } else {
        tv_title.setText(R.string.del_ICCard);
        // Delete mode hides the name field, so confirm reads nothing from it.
        et_text.setVisibility(View.GONE);
      }
      dialogView.findViewById(R.id.btn_base_dialog_cancel).setOnClickListener(this);
      dialogView.findViewById(R.id.btn_base_dialog_sure).setOnClickListener(this);
      mDialog.setContentView(dialogView);
      Window window = mDialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width; for example, a 1080 px wide screen gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
      }
      mDialog.show();
    } else {
      ToastUtil.showShort("请检查网络与蓝牙是否可用");
    }
  }

  /**
   * Confirm does not change the lock directly. It only starts a Bluetooth connection, and the work
   * happens in onDeviceConnected.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_base_dialog_cancel:
        mDialog.cancel();
        break;
      case R.id.btn_base_dialog_sure:
        if (ADD_CARD) {
          name = et_text.getText().toString().trim();
          // An empty name shows a toast and breaks before connecting, so the dialog stays open.
          if (name.equals("") && TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入姓名");
            break;
          }
        }
        getTTLockAPI().connect(key.getLockMac());
        mDialog.cancel();
        showLoadingDialog();
        break;
      default:
        break;
    }
  }

  /**
   * Stores the pressed card and then opens the delete dialog. Returning false tells the adapter
   * the long press was not consumed.
   */
  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    card = mList.get(position);
    show(false);
    return false;
  }

  /**
   * Asks for page no + 1 but leaves no unchanged. onICCard raises no only when that page arrives,
   * so after a failed request the next load-more asks for the same page again. isLoadMore tells
   * onICCard to append instead of replace.
   */
  @Override public void onLoadMoreRequested() {
    isLoadMore = true;
    lockPresenter.getCard(key.getLockId(), no + 1, 20, mToken);
  }

  /**
   * Applies results from the presenter and lock callbacks to the adapter on the thread that
   * created the activity. Every message first closes the loading dialog. Codes: 0 full reload, 1
   * card deleted, 2 last page, 3 more pages follow, -1 error with its text in obj.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      cancelLoadingDialog();
      switch (msg.what) {
        case 0: // 获取数据
          // A first page of any size other than 20 is taken as the whole list, so load-more is
          // switched off. A full one switches it on again, also after paging had ended.
          if (mList.size() != 20) {
            mAdapter.loadMoreEnd();
          } else {
            mAdapter.loadMoreComplete();
          }
          mAdapter.notifyDataSetChanged();
          break;
        case 1://删除成功
          // remove(Object) drops the card held in card, which was set by the last long press.
          mList.remove(card);
          mAdapter.notifyDataSetChanged();
          break;
        case 2://加载到底
          mAdapter.loadMoreEnd();
          break;
        case 3://加载更多
          mAdapter.loadMoreComplete();
          break;
        case -1:
          ToastUtil.showShort(msg.obj.toString());
          // Code -1 comes from presenter errors and from failed lock add or delete, and each one
          // also puts the load-more footer into its failed state.
          mAdapter.loadMoreFail();
          break;
      }
    }
  };

  /**
   * Only onICCard and onError do any work; the other view callbacks are empty.
   */
  private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {
    @Override public void onLogin(String token, String openid) {

    }

    @Override public void onLockKey(List<Key> list, OperaType operaType) {

    }

    @Override public void onKeyboardPwd(List<KeyboardPwd> list, OperaType operaType) {

    }

    @Override public void onLockRecord(List<LockRecord> list, OperaType operaType) {

    }

    @Override public void onFingerPrint(List<FingerPrint> list, OperaType operaType) {

    }

    // For GET_DATA while paging, no is raised to the page just received. A page under 20 items
    // ends paging (code 2), and a full page sends code 3. Otherwise the list is replaced (code 0).
    // Example: after a full page 1, load-more asks for page 2 and gets 7 items; no becomes 2, the
    // list grows to 27, and paging ends.
    @Override public void onICCard(List<ICCard> list, OperaType operaType) {
      switch (operaType) {
        case GET_DATA:
          if (isLoadMore) {
            no++;
            if (list.size() < 20) {
              mList.addAll(list);
              mHandler.sendEmptyMessage(2);
            } else {
              mList.addAll(list);
              mHandler.sendEmptyMessage(3);
            }
          } else {
            mList.clear();
            mList.addAll(list);
            mHandler.sendEmptyMessage(0);
          }
          break;
        case ADD_DATA:
          // Once the server has stored a new card, paging starts over and page 1 is fetched again,
          // which reaches the handler as code 0.
          isLoadMore = false;
          no = 1;
          lockPresenter.getCard(key.getLockId(), 1, 20, mToken);
          break;
        case DEL_DATA:
          // The server delete is only reflected locally; the list is not fetched again.
          mHandler.sendEmptyMessage(1);
          break;
      }
    }

    @Override public void onError(String msg) {
      // The error text goes to the handler as code -1, with the text in obj.
      MyUtil.sendMyMessages(mHandler, -1, msg);
    }
  });

  /**
   * Only the connect, disconnect, add-card and delete-card callbacks do any work; all the others
   * are empty.
   */
  private TTLockCallback lockCallback = new TTLockCallback() {

    @Override public void onFoundDevice(ExtendedBluetoothDevice extendedBluetoothDevice) {

    }

    @Override
    public void onDeviceConnected(ExtendedBluetoothDevice extendedBluetoothDevice) {
      // ADD_CARD, set in show, picks the operation. Delete also needs card from the last long
      // press.
      if (ADD_CARD) {
        getTTLockAPI().addICCard(extendedBluetoothDevice,
            openid,
            key.getLockVersion(),
            key.getAdminPwd(),
            key.getLockKey(),
            key.getLockFlagPos(),
            key.getAesKeyStr());
      } else {
        // The card number is kept as text and is parsed to a long for the lock here.
        getTTLockAPI().deleteICCard(extendedBluetoothDevice,
            openid,
            key.getLockVersion(),
            key.getAdminPwd(),
            key.getLockKey(),
            key.getLockFlagPos(),
            Long.valueOf(card.getCardNumber()),
            key.getAesKeyStr());
      }
    }

    @Override
    public void onDeviceDisconnected(ExtendedBluetoothDevice extendedBluetoothDevice) {
      // Closes the loading dialog on any disconnect, whatever the outcome of the operation.
      cancelLoadingDialog();
    }

    @Override public void onAddICCard(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, int step, long cardId, Error error) {
      // Only a successful call with type 2 stores the card on the server, using the card id
      // reported by the lock and the name entered in the dialog. A successful call with any other
      // type does nothing here.
      if (error == Error.SUCCESS) {
        if (type == 2){
          lockPresenter.addCard(key.getLockId(), String.valueOf(cardId), name, mToken);
        }

      } else {
        MyUtil.sendMyMessages(mHandler, -1, "添加IC卡失败");
      }
    }

    @Override public void onDeleteICCard(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, long cardId, Error error) {
      if (error == Error.SUCCESS) {
        // The server delete uses the card's card id, while the lock was given the card number.
        lockPresenter.delCard(key.getLockId(), card.getCardId(), mToken);
      } else {
        MyUtil.sendMyMessages(mHandler, -1, "删除IC卡失败");
      }
    }

    @Override
    public void onGetLockVersion(ExtendedBluetoothDevice extendedBluetoothDevice,
        int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error) {

    }

    @Override public void onLockInitialize(ExtendedBluetoothDevice extendedBluetoothDevice,
        LockData lockData, Error error) {

    }

    @Override public void onResetEKey(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, Error error) {

    }

    @Override public void onSetLockName(ExtendedBluetoothDevice extendedBluetoothDevice,
        String lockMac, Error error) {

    }

    @Override
    public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        String pwd, Error error) {

    }

    @Override
    public void onSetDeletePassword(ExtendedBluetoothDevice extendedBluetoothDevice, String pwd,
        Error error) {

    }

    @Override public void onUnlock(ExtendedBluetoothDevice extendedBluetoothDevice, int protocolType,
        int protocolVersion, long scene, Error error) {

    }

    @Override
    public void onSetLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, Error error) {

    }

    @Override
    public void onGetLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, long time,
        Error error) {

    }

    @Override
    public void onResetKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, String pwd,
        long date, Error error) {

    }

    @Override
    public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        int maxNumber, Error error) {

    }

    @Override public void onResetKeyboardPasswordProgress(
        ExtendedBluetoothDevice extendedBluetoothDevice, int progress, Error error) {

    }

    @Override public void onResetLock(ExtendedBluetoothDevice extendedBluetoothDevice,
        Error error) {

    }

    @Override public void onAddKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, String pwd, long date, long endDate, Error error) {

    }

    @Override public void onModifyKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, String oldPwd, String newPwd, Error error) {

    }

    @Override public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, String pwd, Error error) {

    }

    @Override
    public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice,
        Error error) {

    }

    @Override public void onGetOperateLog(ExtendedBluetoothDevice extendedBluetoothDevice,
        String log, Error error) {

    }

    @Override public void onSearchDeviceFeature(ExtendedBluetoothDevice extendedBluetoothDevice,
        int feature, int port, Error error) {

    }

    @Override public void onModifyICCardPeriod(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, long cardId, long date, long currentDate, Error error) {

    }

    @Override public void onClearICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        Error error) {

    }

    @Override public void onSetWristbandKeyToLock(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, Error error) {

    }

    @Override public void onSetWristbandKeyToDev(Error error) {

    }

    @Override public void onSetWristbandKeyRssi(Error error) {

    }

    @Override
    public void onAddFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        int step, long fpNum, Error error) {

    }

    @Override
    public void onAddFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        int step, long fpNum, int errorcode, Error error) {

    }

    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        Error error) {

    }

    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        int index, int errorCode, Error error) {

    }

    @Override
    public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice extendedBluetoothDevice,
        int type, long fpNum, long date, long currentDate, Error error) {

    }

    @Override
    public void onDeleteFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        long fpNum, Error error) {

    }

    @Override
    public void onClearFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        Error error) {

    }

    @Override
    public void onSearchAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int timeInt,
        int currentTime, int minTime, int maxTime, Error error) {

    }

    @Override
    public void onModifyAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        int currentTime, Error error) {

    }

    @Override public void onReadDeviceInfo(ExtendedBluetoothDevice extendedBluetoothDevice,
        DeviceInfo deviceInfo, Error error) {

    }

    @Override public void onEnterDFUMode(ExtendedBluetoothDevice extendedBluetoothDevice,
        Error error) {

    }

    @Override
    public void onGetLockSwitchState(ExtendedBluetoothDevice extendedBluetoothDevice, int state,
        int switchType, Error error) {

    }

    @Override
    public void onLock(ExtendedBluetoothDevice extendedBluetoothDevice, int protocolType,
        int protocolVersion, int scene, long specialValue, Error error) {

    }

    @Override public void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice,
        int lockOperate, int lockStatus, Error error) {

    }

    @Override public void onRecoveryData(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        Error error) {

    }

    @Override public void onSearchICCard(ExtendedBluetoothDevice extendedBluetoothDevice,
        int cardCount, String maxLimit, Error error) {

    }

    @Override
    public void onSearchFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice,
        int fingerPrintCount, String maxLimit, Error error) {

    }

    @Override
    public void onSearchPasscode(ExtendedBluetoothDevice extendedBluetoothDevice, String maxLimit,
        Error error) {

    }

    @Override public void onSearchPasscodeParam(ExtendedBluetoothDevice extendedBluetoothDevice,
        int hasAdministrator, String maxLimit, long spaceState, Error error) {

    }

    @Override
    public void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice extendedBluetoothDevice,
        int getOrSet, int isOn, int error, int passageModeType, Error e) {

    }

    @Override
    public void onGetElectricQuantity(ExtendedBluetoothDevice extendedBluetoothDevice,
        int electricQuantity, Error error) {

    }

    @Override
    public void onOperateAudioSwitch(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        int isOn, int error, Error e) {

    }

    @Override
    public void onOperateRemoteControl(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        int isOn, int error, Error e) {

    }

    @Override public void onOperateDoorSensorLocking(ExtendedBluetoothDevice venusDevice, int type,
        int isOn, int error, Error e) {

    }

    @Override public void onGetDoorSensorState(ExtendedBluetoothDevice venusDevice, int type,
        int state, Error error) {

    }

    @Override public void onSetNBServer(ExtendedBluetoothDevice venusDevice, int type, Error error) {

    }

    @Override
    public void onGetAdminKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, int type,
        String pwd, Error error) {

    }

    @Override public void onQueryPassageMode(ExtendedBluetoothDevice venusDevice, int type,
        String passageModeConfig, Error error) {

    }

    @Override public void onAddOrModifyPassageMode(ExtendedBluetoothDevice venusDevice, int type,
        Error error) {

    }

    @Override public void onDeletePassageMode(ExtendedBluetoothDevice venusDevice, int type,
        Error error) {

    }

    @Override public void onClearPassageMode(ExtendedBluetoothDevice venusDevice, int type,
        Error error) {

    }
  };

  /**
   * Shows each card's number and name in a recycler_item_card row.
   */
  private class ICCardAdapter extends BaseQuickAdapter<ICCard, BaseViewHolder> {

    private ICCardAdapter(List<ICCard> list) {
      super(R.layout.recycler_item_card, list);
    }

    @Override protected void convert(BaseViewHolder helper, ICCard item) {
      helper.setText(R.id.item_tv_card_number, item.getCardNumber());
      helper.setText(R.id.item_tv_card_name, item.getCardName());
    }
  }
}
