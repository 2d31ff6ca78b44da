/*
 * Lets the user act on one door device taken from the launching intent: open it over Bluetooth,
 * video-call it, open it through the server, create a one-day visitor password, or view its log.
 * init reads the device, credentials and device list from the intent and starts a VPhone login
 * whose success sets isLogin, which callDevice checks later. Presenter callbacks post their
 * results through MyUtil.sendMyMessages to mHandler; it closes the loading dialog and then shows a
 * toast, a password dialog, a popup or another screen. mIntent is reused to start every later
 * screen, so each one also receives the original extras.
 */
package com.dalriren.app.door;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.CreditCardActivity;
import com.dalriren.app.adapter.MenuAdapter;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.impl.DoorPresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorView;
import com.dalriren.app.view.IFaceView;
import com.doormaster.vphone.exception.DMException;
import com.doormaster.vphone.inter.DMModelCallBack;
import com.doormaster.vphone.inter.DMVPhoneModel;
import com.google.gson.reflect.TypeToken;
import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.yanzhenjie.permission.PermissionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements both listener interfaces, so grid taps arrive in onItemClick and the popup and
 * base-dialog buttons arrive in onClick.
 */
public class BluetoothDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.gv_door_opera1)
    GridView gv_opera;
    /**
     * Popup layout inflated once in onCreate; showDialog wraps it in mPWindow and wires its
     * buttons.
     */
    private View mView;
    private LibDevModel mModel;
    private String pwd, token, account, VisitorPW;
    private boolean isLogin = false;
    private Member member;
    private Intent mIntent;
    /**
     * Serial numbers of every device in the "devices" extra, in list order; createTempPwd sends
     * all of them with the password request.
     */
    private String[] dev_sns;
    private Device mDevice;
    private PopupWindow mPWindow;
    /**
     * Set by facePresenter's success callback and read later by mHandler case 1 and by the popup
     * buttons in onClick.
     */
    private Audit mAudit;
    private List<Houses> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_device);
        ButterKnife.bind(this);

        initMenu();
        member = MyApplication.getApp().getMember();
        mView = View.inflate(this, R.layout.popupwindow_device, null);

        mList = MyApplication.getApp().getHouses();

        init();
    }

    private void init() {
        mIntent = getIntent();
        if (mIntent != null) {
            pwd = mIntent.getStringExtra("password");
            token = mIntent.getStringExtra("token");
            account = mIntent.getStringExtra("account");
            // The "device" extra is required: the next line dereferences mDevice without a null
            // check.
            mDevice = JSONParser.toObj(mIntent.getStringExtra("device"), Device.class);

            initActionBar(this, mDevice.getDev_name());

            String devices = mIntent.getStringExtra("devices");
            // This local list shadows the mList field of houses; it only feeds dev_sns.
            List<Device> mList = JSONParser.toList(devices, new TypeToken<List<Device>>() {
            });
            dev_sns = new String[mList.size()];

            for (int i = 0; i < mList.size(); i++) {
                dev_sns[i] = mList.get(i).getDev_sn();
            }

            //登录VPhone
            DMVPhoneModel.loginVPhoneServer(account, pwd, 1, this, new DMModelCallBack.DMCallback() {
                @Override
                public void setResult(int i, DMException e) {
                    // isLogin becomes true only on a null exception; while it is false, callDevice
                    // logs in again before calling.
                    if (e == null) {
                        isLogin = true;
                    }
                }
            });
        }
    }

    private void initMenu() {
        List<MineMenu> mList = new ArrayList<>();
        mList.add(new MineMenu(R.mipmap.opera1, getString(R.string.door_opera1)));

        MenuAdapter mAdapter = new MenuAdapter(this, mList);
        gv_opera.setAdapter(mAdapter);
        gv_opera.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the menu order built in initMenu. Position 5 sends mIntent as it is, so
        // OpenLogActivity receives password, token, account, device and devices.
        switch (position) {
            case 0:
                openWithBluetooth();
                break;
            case 1:
                callDevice();
                break;
            case 2:
                openWithNetwork();
                break;
            case 3:
                createTempPwd();
                break;
            case 4:
                showLoadingDialog();
                break;
            case 5:
                mIntent.setClass(this, OpenLogActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Requests a visitor password valid for one day from now: the end is the same time of day on
     * the next day, also across the end of a month or a year.
     */
    private void createTempPwd() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String start = sdf.format(System.currentTimeMillis());
        // The offset is 24 * 3600 * 1000 = 86,400,000 ms. Both strings are 14 digits (year, month,
        // day, hour, minute, second) in the device's default time zone.
        String end = sdf.format(System.currentTimeMillis() + 24 * 3600 * 1000L);
        // A success comes back as type 6 in the door view, which posts what 0, and mHandler then
        // stores and shows the password.
        presenter.createPwd(token, account, start, end, dev_sns);
        // The dialog is closed in mHandler, which cancels it first for every message, whether
        // success or failure.
        showLoadingDialog();
    }

    private void openWithBluetooth() {
        showLoadingDialog();
        // One LibDevModel is kept across taps. Each of its fields below is overwritten on every
        // call, so no earlier values carry over.
        if (mModel == null) {
            mModel = new LibDevModel();
        }
        mModel.cardno = mDevice.getCardno();
        mModel.eKey = mDevice.getEkey();
        mModel.devSn = mDevice.getDev_sn();
        mModel.devMac = mDevice.getDev_mac();
        // dev_type must be a decimal integer string; any other value makes Integer.valueOf throw
        // before the door is contacted.
        mModel.devType = Integer.valueOf(mDevice.getDev_type());

        LibDevModel.openDoor(this, mModel, new LibInterface.ManagerCallback() {
            @Override
            public void setResult(int i, Bundle bundle) {
                // Result code 0 means the door opened; any other code gives the same failure
                // toast. Either way the dialog opened at the start of the method is closed.
                if (i == 0) {
                    ToastUtil.showShort("门已开,请尽快通过");
                } else {
                    ToastUtil.showShort("蓝牙连接失败......");
                }
                cancelLoadingDialog();
            }
        });
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // The callee is the device serial with "VF" in front, e.g. serial "A1B2" calls
            // "VFA1B2".
            DMVPhoneModel.callAccount("VF" + mDevice.getDev_sn(), 2, BluetoothDeviceActivity.this, account);
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("该功能需要相机与麦克风权限");
        }
    };

    private void callDevice() {

        // The permission request always follows a login. It runs at once when already logged in;
        // otherwise it runs inside the login callback, and only if that login succeeds.
        if (isLogin) {
            requestPermission(this, permissionListener, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        } else {
            DMVPhoneModel.loginVPhoneServer(account, pwd, 1, BluetoothDeviceActivity.this, new DMModelCallBack.DMCallback() {
                @Override
                public void setResult(int i, DMException e) {
                    if (e == null) {
                        isLogin = true;
                        requestPermission(BluetoothDeviceActivity.this, permissionListener,
                                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                    } else {
                        isLogin = false;
                        ToastUtil.showShort("服务器繁忙.请稍后重试......");
                    }
                }
            });
        }
    }

    private void openWithNetwork() {
        // The door view reports this as type 4 and posts it as what -1, so a success message shows
        // as a toast, just like an error.
        presenter.remoteOpenDoor(account, mDevice.getDev_sn(), token);
        showLoadingDialog();
    }

    private IFacePresenter facePresenter = new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object success) {
            // The success object is cast to Audit. Type 4 marks a first-time audit, which mHandler
            // case 1 answers with the popup instead of routing to a screen.
            mAudit = (Audit) success;
            if (type == 4) {
                mAudit.setFirst(true);
            } else {
                mAudit.setFirst(false);
            }
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFailure(Object failure) {
            MyUtil.sendMyMessages(mHandler, -1, failure);
        }
    });

    private IDoorPresenter presenter = new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            // Only types 4 and 6 post a message; any other success type posts nothing.
            switch (type) {
                case 4:
                    MyUtil.sendMyMessages(mHandler, -1, success.toString());
                    break;
                case 6: //创建临时密码成功
                    MyUtil.sendMyMessages(mHandler, 0, success.toString());
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            MyUtil.sendMyMessages(mHandler, -1, errorMsg);
        }
    });

    @Override
    public void onClick(View v) {
        // The popup buttons get this listener in showDialog, and the base-dialog buttons get it
        // through showBaseDialog in mHandler case 0.
        switch (v.getId()) {
            case R.id.btn_pw_zf:
                mPWindow.dismiss();
                mIntent.setClass(this, FacePayActivity.class);
                // Each popup choice passes the audit as JSON under "audit_info" on top of the
                // extras already in mIntent.
                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                startActivity(mIntent);
                break;
            case R.id.btn_pw_rz:
                mIntent.setClass(this, AuthActivity.class);
                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                startActivity(mIntent);
                mPWindow.dismiss();
                break;
            case R.id.btn_pw_sq:
                mIntent.setClass(this, CreditCardActivity.class);
                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                startActivity(mIntent);
                mPWindow.dismiss();
                break;
            case R.id.btn_pw_cancel:
                mPWindow.dismiss();
                break;
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
            case R.id.btn_base_dialog_sure:
                cancelBaseDialog();
                // The confirm button of the password dialog hands the stored VisitorPW to
                // bottowwindow with a freshly inflated view.
                View view = LayoutInflater.from(this).inflate(R.layout.activity_device, null);
                bottowwindow(view, 1, null, VisitorPW);
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends the pending loading dialog before any result is handled.
            cancelLoadingDialog();
            switch (msg.what) {
                case 0:
                    // The password is kept so the dialog's confirm button can pass it on in
                    // onClick.
                    VisitorPW = msg.obj.toString();
                    showBaseDialog(BluetoothDeviceActivity.this, "密码创建成功", msg.obj.toString(), "分享", BluetoothDeviceActivity.this);
                    break;
                case 1:
                    // For a returning user, status "00" routes on end_type: "false" opens
                    // FaceActivity with the face count, "true" opens FaceRecordActivity, and any
                    // other value starts nothing. Otherwise type "01" opens FacePayActivity and
                    // every other type opens AuthActivity. getStatus and getType must not be null
                    // here.
                    if (mAudit.isFirst()) {
                        showDialog();
                    } else {
                        if (mAudit.getStatus().equals("00")) {
                            if ("false".equals(mAudit.getEnd_type())) {
                                mIntent.setClass(BluetoothDeviceActivity.this, FaceActivity.class);
                                mIntent.putExtra("face_size", mAudit.getFace_number());
                                startActivity(mIntent);
                            } else if ("true".equals(mAudit.getEnd_type())) {
                                mIntent.setClass(BluetoothDeviceActivity.this, FaceRecordActivity.class);
                                startActivity(mIntent);
                            }
                        } else if (mAudit.getType().equals("01")) {
                            mIntent.setClass(BluetoothDeviceActivity.this, FacePayActivity.class);
                            mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                            startActivity(mIntent);
                        } else {
                            mIntent.setClass(BluetoothDeviceActivity.this, AuthActivity.class);
                            mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                            startActivity(mIntent);
                        }
                    }
                    break;
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };

    private void showDialog() {
        // The PopupWindow is built once, focusable, and reused on later calls; the click listeners
        // are set again on each show.
        if (mPWindow == null) {
            mPWindow = new PopupWindow(mView,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, true);
        }

        mView.findViewById(R.id.btn_pw_zf).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_rz).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_sq).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_cancel).setOnClickListener(this);

        // Giving the popup a transparent background together with setOutsideTouchable(true) lets a
        // tap outside the popup dismiss it.
        mPWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPWindow.setOutsideTouchable(true);
        mPWindow.setTouchable(true);

        // The window is dimmed to half while the popup is shown, and the dismiss listener restores
        // it to 1 however the popup closes.
        setWindowLight(0.5f);
        mPWindow.showAtLocation(gv_opera, Gravity.BOTTOM, 0, 0);
        mPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowLight(1);
            }
        });
    }
}
