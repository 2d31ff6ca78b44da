/*
 * Shows the actions for one door device and routes each one to a remote service. Launch extras
 * supply the account, password, token, the chosen device and the full device list. From these the
 * activity logs into the DMVPhoneModel server and collects every device serial. A five-item grid
 * starts an intercom call, a remote door opening, a one-day temporary password, a face audit query
 * or the open log. Presenter callbacks post to mHandler, which closes the loading dialog and then
 * shows the result or launches the next screen, reusing the launch intent so its extras travel
 * along.
 */
package com.dalriren.app.door;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.CreditCardActivity;
import com.dalriren.app.activity.SignInPointsActivity;
import com.dalriren.app.adapter.MenuAdapter;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.entity.VDevice;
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
 * Implements both listener interfaces itself: item clicks come from the grid, and view clicks come
 * from the base dialog buttons and the popup buttons.
 */
public class DeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    @BindView(R.id.gv_door_opera)
    GridView gv_opera;
    /**
     * The launch intent, kept and reused for every later launch; setClass retargets it, and each
     * putExtra adds to extras left over from earlier launches.
     */
    private Intent mIntent;

    private VDevice mDevice;

    /**
     * 是否已登录V现实网络
     */
    private boolean isLogin = false;
    /**
     * V现实账号
     */
    private String account;
    /**
     * V现实密码
     */
    private String pwd;

    //生成临时密码
    private String VisitorPW;
    //当前所有设备序列号
    private String[] dev_sns;

    /**
     * Created on the first Bluetooth open and then reused, with only devSn replaced each time.
     */
    private LibDevModel mModel;
    /**
     * Read once in onCreate; its uid is sent with every face audit request.
     */
    private Member member;
    private PopupWindow mPWindow;
    /**
     * Latest audit from facePresenter, null until the first result; message 1 and the popup
     * buttons both read it.
     */
    private Audit mAudit;

    /**
     * Inflated once in onCreate and used as the popup's content every time it is shown.
     */
    private View mView;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        // Binding must come before initMenu, which uses gv_opera.
        ButterKnife.bind(this);
        initMenu();
        member = MyApplication.getApp().getMember();
        mView = View.inflate(this, R.layout.popupwindow_device, null);

        init();
    }

    private void init() {
        mIntent = getIntent();
        if (mIntent != null) {
            pwd = mIntent.getStringExtra("password");
            token = mIntent.getStringExtra("token");
            account = mIntent.getStringExtra("account");

            // The device extra holds one VDevice as JSON; its name titles the action bar, and its
            // serial and community code feed the later requests.
            mDevice = JSONParser.toObj(mIntent.getStringExtra("device"), VDevice.class);
            initActionBar(this, mDevice.getDev_name());
            String devices = mIntent.getStringExtra("devices");
            List<VDevice> mList = JSONParser.toList(devices, new TypeToken<List<VDevice>>() {
            });
            // Copies the serials in list order; an empty list gives an empty array, which is
            // passed to createPwd as is.
            dev_sns = new String[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                dev_sns[i] = mList.get(i).getDev_sn();
            }

            // Logs in early so that callDevice can go straight to the permission request; a failed
            // login leaves isLogin false, and callDevice then tries again.
            DMVPhoneModel.loginVPhoneServer(account, pwd, 1, this,
                    new DMModelCallBack.DMCallback() {
                        @Override
                        public void setResult(int i, DMException e) {
                            if (e == null) {
                                isLogin = true;
                            }
                        }
                    });
        }
    }

    /**
     * The order of entries fixes the positions that onItemClick switches on, so reordering this
     * list changes which action each cell starts.
     */
    private void initMenu() {
        List<MineMenu> mList = new ArrayList<>();
        mList.add(new MineMenu(R.mipmap.opera2, getString(R.string.door_opera2)));
        mList.add(new MineMenu(R.mipmap.opera3, getString(R.string.door_opera3)));
        mList.add(new MineMenu(R.mipmap.opera4, getString(R.string.door_opera4)));
        mList.add(new MineMenu(R.mipmap.opera5, getString(R.string.door_opera5)));
        mList.add(new MineMenu(R.mipmap.opera6, getString(R.string.door_opera6)));
        MenuAdapter mAdapter = new MenuAdapter(this, mList);
        gv_opera.setAdapter(mAdapter);
        gv_opera.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                //拨打小区
                callDevice();
                break;
            case 1:
                //远程开门
                openWithNetwork();
                break;
            case 2:
                //生成临时密码
                createTempPwd();
                break;
            case 3:
                //远程认证
                facePresenter.getFaceAudit(member.getUid().toString(), mDevice.getCommunity_code());
                showLoadingDialog();
                break;
            case 4:
                // The log screen receives the launch intent together with all the extras it has
                // collected.
                mIntent.setClass(this, OpenLogActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 生成临时密码
     */
    private void createTempPwd() {
        //时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        /*创建时间*/
        String start = sdf.format(System.currentTimeMillis());

        //失效时间为一天后的同一时刻
        String end = sdf.format(System.currentTimeMillis() + 24 * 3600 * 1000L);

        // The window runs from now to now plus 24 × 3600 × 1000 = 86,400,000 ms, both as 14-digit
        // yyyyMMddHHmmss strings, and it covers every serial gathered in init.
        presenter.createPwd(token, account, start, end, dev_sns);
        showLoadingDialog();
    }

    /**
     * 使用蓝牙开门
     */
    private void openWithBluetooth() {
        // The dialog is closed in the callback whatever result code comes back.
        showLoadingDialog();
        if (mModel == null) {
            mModel = new LibDevModel();
        }
        mModel.devSn = mDevice.getDev_sn();

        LibDevModel.openDoor(this, mModel, new LibInterface.ManagerCallback() {
            @Override
            public void setResult(int i, Bundle bundle) {
                // Result code 0 is the only success; any other value shows the failure toast.
                if (i == 0) {
                    ToastUtil.showShort("门已开,请尽快通过");
                } else {
                    ToastUtil.showShort("蓝牙连接失败......");
                }
                cancelLoadingDialog();
            }
        });
    }

    /**
     * 拨打小区电话
     */
    private void callDevice() {
        // isLogin is set asynchronously by the login started in init, so a tap before that login
        // finishes takes the login path below.
        if (isLogin) {
            requestPermission(this, permissionListener,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO);
        } else {
            DMVPhoneModel.loginVPhoneServer(account, pwd, 1, this, new DMModelCallBack.DMCallback() {
                @Override
                public void setResult(int i, DMException e) {
                    if (e == null) {
                        isLogin = true;
                        requestPermission(DeviceActivity.this, permissionListener,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO);
                    } else {
                        isLogin = false;
                        ToastUtil.showShort("服务器繁忙.请稍后重试......");
                    }
                }
            });
        }
    }

    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Runs only after both camera and microphone permissions are granted; the device
            // serial is the party called, and the account is passed along.
            DMVPhoneModel.callAccount(mDevice.getDev_sn(), 2, DeviceActivity.this, account);
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("该功能需要相机与麦克风权限");
        }
    };


    /**
     * Created during field initialization, before mHandler is assigned; this works because the
     * callbacks read mHandler only when they run.
     */
    private IDoorPresenter presenter = new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            // Type 6 carries the new temporary password and becomes message 0; type 4 carries text
            // that message -1 only shows as a toast; other types post nothing.
            switch (type) {
                case 6:
                    MyUtil.sendMyMessages(mHandler, 0, success.toString());
                    break;
                case 4:
                    MyUtil.sendMyMessages(mHandler, -1, success.toString());
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // Failures go through message -1, which closes the loading dialog and shows the text
            // as a toast.
            MyUtil.sendMyMessages(mHandler, -1, errorMsg);
        }
    });

    /**
     * 远程开门
     */
    private void openWithNetwork() {

        // Sends the shown device's serial with the account and token; the result returns through
        // the presenter callbacks above.
        presenter.remoteOpenDoor(account, mDevice.getDev_sn(),token );
        showLoadingDialog();
    }

    private IFacePresenter facePresenter = new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object o) {
            // The result object is cast to Audit, so every success from the face presenter must
            // deliver one.
            mAudit = (Audit) o;
            // Type 4 marks a first-time audit, which message 1 turns into the option popup instead
            // of launching a screen directly.
            if (type == 4) {
                mAudit.setFirst(true);
            } else {
                mAudit.setFirst(false);
            }

            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFailure(Object o) {
            MyUtil.sendMyMessages(mHandler, -1, o);
        }
    });


    /**
     * Created on the main thread during field initialization, so it handles messages on that
     * thread's looper; presenter results reach the UI through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the loading dialog first for every message, including any what value no case
            // handles.
            cancelLoadingDialog();
            switch (msg.what) {
                case 0:
                    // Kept for sharing: the dialog's sure button passes it to bottowwindow.
                    VisitorPW = msg.obj.toString();
                    showBaseDialog(DeviceActivity.this, "密码创建成功", msg.obj.toString(), "分享", DeviceActivity.this);
                    break;
                case 1:
                    if (mAudit.isFirst()) showDialog();
                    else {
                        // Status "00" branches on end_type: "false" opens FaceActivity with the
                        // face count and audit code, "true" opens FaceAuditRecordActivity, and any
                        // other end_type starts nothing.
                        if (mAudit.getStatus().equals("00")) {
                            if ("false".equals(mAudit.getEnd_type())) {
                                mIntent.setClass(DeviceActivity.this, FaceActivity.class);
                                mIntent.putExtra("face_size", mAudit.getFace_number());
                                mIntent.putExtra("faceAudit_code", mAudit.getCode());
                                mIntent.putExtra("aduit", JSONParser.toStr(mAudit));
                                mIntent.putExtra("estate_code", mDevice.getCommunity_code());
                                startActivity(mIntent);
                                //认证流程未完成
                            } else if ("true".equals(mAudit.getEnd_type())) {
                                mIntent.setClass(DeviceActivity.this, FaceAuditRecordActivity.class);
                                mIntent.putExtra("faceAudit_code", mAudit.getCode());
                                mIntent.putExtra("estate_code", mDevice.getCommunity_code());
                                mIntent.putExtra("aduit", JSONParser.toStr(mAudit));
                                startActivity(mIntent);
                                //认证流程已完成
                            }
                        } else {
                            // Any other status opens FacePayActivity when the type is "01" and
                            // AuthActivity otherwise, both with the audit as JSON under
                            // audit_info.
                            if(mAudit.getType().equals("01")){
                                mIntent.setClass(DeviceActivity.this, FacePayActivity.class);
                                mIntent.putExtra("estate_code", mDevice.getCommunity_code());
                                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                                startActivity(mIntent);
                            }else{
                                mIntent.setClass(DeviceActivity.this, AuthActivity.class);
                                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                                mIntent.putExtra("estate_code", mDevice.getCommunity_code());
                                startActivity(mIntent);
                            }
                            //启动缴费或申请
                        }
                    }
                    break;
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };

    //点击执行方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
            case R.id.btn_base_dialog_sure:
                // Sure on the password dialog closes it and opens the share panel; the freshly
                // inflated layout and the stored password are handed to bottowwindow.
                cancelBaseDialog();
                //View view 为页面控件
                View view = LayoutInflater.from(this).inflate(R.layout.activity_device, null);
                bottowwindow(view, 1, null, VisitorPW);
                break;
            case R.id.btn_pw_zf:
                // The popup choices forward the audit and community code the way message 1 does,
                // except sign-in points, which gets a new intent with no extras.
                mPWindow.dismiss();
                mIntent.setClass(this, FacePayActivity.class);
                mIntent.putExtra("estate_code", mDevice.getCommunity_code());
                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                startActivity(mIntent);
                break;
            case R.id.btn_pw_rz:
                mIntent.setClass(this, AuthActivity.class);
                mIntent.putExtra("audit_info", JSONParser.toStr(mAudit));
                mIntent.putExtra("estate_code", mDevice.getCommunity_code());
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
            case R.id.btn_pw_jf:
                startActivity(new Intent(this, SignInPointsActivity.class));
                mPWindow.dismiss();
                break;
        }
    }

    private void showDialog() {
        // Built once and reused; the listeners below are set again on each showing, and each call
        // replaces the previous listener.
        if (mPWindow == null) {
            mPWindow = new PopupWindow(mView,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
        }

        mView.findViewById(R.id.btn_pw_zf).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_rz).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_sq).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_cancel).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_jf).setOnClickListener(this);

        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPWindow.setOutsideTouchable(true);
        mPWindow.setTouchable(true);
        // setWindowLight(0.5f) is paired with setWindowLight(1.00f) in the dismiss listener, so
        // every way the popup closes restores the level.
        setWindowLight(0.5f);
        // Anchored to the grid only to reach its window; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of the screen.
        mPWindow.showAtLocation(gv_opera, Gravity.BOTTOM, 0, 0);
        mPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowLight(1.00f);
            }
        });
    }
}
