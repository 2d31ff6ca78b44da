/*
 * Hosts the app's five-tab main screen and its self-update flow. Tab taps go through showMenu,
 * which recolours the bottom menu and switches a pager that cannot be swiped; the last three tabs
 * need the login flag read in onStart, and without it LoginActivity opens instead. A version check
 * runs at creation and again on an "update_version" event. VersionPresenter callbacks post
 * numbered messages to mHandler, which shows the update dialog, draws download progress as
 * notification 1, and after the download checks install permission, package name and signature
 * before starting the installer. A quick double back press, or destruction, calls
 * DMVPhoneModel.exit and clears four cached entries.
 */
package com.dalriren.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.adapter.MainAdapter;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.presenter.IVersionPresenter;
import com.dalriren.app.presenter.impl.VersionPresenter;
import com.dalriren.app.ui.MyViewPager;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IVersionView;
import com.doormaster.vphone.inter.DMVPhoneModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity {

    @BindViews({R.id.tv_menu_1, R.id.tv_menu_2, R.id.tv_menu_3, R.id.tv_menu_4, R.id.tv_menu_5})
    List<TextView> tvList;
    @BindViews({R.id.iv_menu_1, R.id.iv_menu_2, R.id.iv_menu_3, R.id.iv_menu_4, R.id.iv_menu_5})
    List<ImageView> ivList;
    @BindView(R.id.viewPager_main)
    MyViewPager mViewPager;

    /**
     * Indexed by menu position 0 to 4, in the same order as tvList, ivList and the pager pages;
     * normalList must keep the same order.
     */
    private static final int[] selectList = {R.mipmap.main_main_select, R.mipmap.main_mall_select, R.mipmap.main_home_select,
            R.mipmap.main_fuwu_select, R.mipmap.main_mine_select};
    private static final int[] normalList = {R.mipmap.main_main_normal, R.mipmap.main_mall_normal, R.mipmap.main_home_normal,
            R.mipmap.main_fuwu_normal, R.mipmap.main_mine_normal};
    @BindColor(R.color.normal)
    int normal;
    @BindColor(R.color.select)
    int select;

    //设备广播监听
    private BroadcastReceiver receiver;
    private Context mContext;
    private NotificationManager nManager;
    private Intent loginIntent;
    private boolean login;
    private File file;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long timeStart = 0;
    /**
     * Set only by a manual check, so the "already latest" toast appears for checks the user asked
     * for and not for the one at startup.
     */
    public boolean UPDATE_VERSION = false;

    private String mUrl;
    /**
     * Written by onProgress just before message 4 is sent, and read by sendNotify when that
     * message is handled.
     */
    private long mTotal, mProgress;
    /**
     * Keeps the notification settings page from opening more than once per download attempt; the
     * update button resets it.
     */
    private boolean notifyPrompted;

    /**
     * Each callback only stores its data in fields and posts a message code: 0 no update, 1 update
     * found, 2 download ok, 3 download failed, 4 progress.
     */
    private IVersionPresenter versionPresenter = new VersionPresenter(new IVersionView() {
        @Override
        public void onDownload(boolean result) {
            if (result) {
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(3);
            }
        }

        @Override
        public void onUpdate(boolean is_update, String url) {
            if (is_update) {
                mUrl = url;
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onProgress(long total, long progress) {
            mTotal = total;
            mProgress = progress;
            mHandler.sendEmptyMessage(4);
        }
    });

    /**
     * Created with no Looper argument while the activity is built on the main thread, so the
     * presenter callbacks are handled on the UI thread whatever thread sends them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (UPDATE_VERSION) {
                        ToastUtil.showShort("当前版本已经是最新版");
                    }
                    break;
                case 1:
                    showUpdateDialog();
                    break;
                case 2:
                    // Removes the progress notification, which sendNotify always posts with id 1.
                    nManager.cancel(1);

                    // From API 26 the app needs the user's "install unknown apps" permission;
                    // without it the settings page opens with request code 100, and
                    // onActivityResult retries the install.
                    if (Build.VERSION.SDK_INT >= 26) {
                        boolean canInstall = getPackageManager().canRequestPackageInstalls();
                        if (canInstall) {
                            installsApk();
                        } else {
                            ToastUtil.showShort("更新版本需要开启该功能");
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent settingIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(settingIntent, 100);
                        }
                    } else {
                        installsApk();
                    }

                    break;
                case 3:
                    nManager.cancel(1);
                    ToastUtil.showShort("发生未知错误,下载失败");
                    break;

                case 4:
                    sendNotify();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up the views in that layout; init then
        // uses the bound pager and menu views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        // Runs after init because the handler's responses use nManager, which init sets.
        versionPresenter.checkVersion();
    }

    private void init() {
        mContext = this;
        nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //广播监听网络变化
        receiver = new MyReceiver(this);
        IntentFilter filter = new IntentFilter();
        // 添加接收网络连接状态改变的Action
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Stays registered until onDestroy unregisters it.
        registerReceiver(receiver, filter);

        loginIntent = new Intent(this, LoginActivity.class);

        MainAdapter mAdapter = new MainAdapter(getSupportFragmentManager());
        // Pages change only through showMenu, so the menu state and the shown page stay in step.
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mAdapter);
        showMenu(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on each start, so coming back from LoginActivity picks up the new login state
        // before the next tab tap.
        login = (boolean) MyApplication.getApp().getData("login_status_1");
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.logo);
        builder.setTitle("温馨提示");
        builder.setMessage("检查到有最新版本,是否下载并更新最新版本？");
        // The dialog can be closed only with a button; "cancel" has no listener and just dismisses
        // it.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //安装包存放在应用的外部缓存目录
                file = new File(getExternalCacheDir(), "cs.apk");
                notifyPrompted = false;
                // The download result comes back through onDownload and its progress through
                // onProgress; installsApk later reads this same file field.
                versionPresenter.downloadApk(mUrl, file);
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    //通知更新
    private void sendNotify() {
        //判断是否开启通知权限
        NotificationManagerCompat nmc = NotificationManagerCompat.from(mContext);
        boolean isOpened = nmc.areNotificationsEnabled();
        // If notifications are off, the first progress update of an attempt opens the app's
        // settings page and skips drawing; later updates return early until the user enables
        // notifications.
        if (!isOpened) {
            if (notifyPrompted) {
                return;
            }
            notifyPrompted = true;
            //跳转到应用设置页并提示
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
            startActivityForResult(intent, 15);

            ToastUtil.show("请手动将通知打开,以便接收版本更新下载进度");
            return;
        }

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset its importance, so reading it
            // back shows whether the user has turned this channel off.
            NotificationChannel nChannel = new NotificationChannel("version", "版本更新", NotificationManager.IMPORTANCE_HIGH);
            builder.setChannelId("version");
            nManager.createNotificationChannel(nChannel);
            NotificationChannel channel = nManager.getNotificationChannel("version");
            // Even after opening the channel settings, the method still goes on to post the
            // notification.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE && !notifyPrompted) {
                notifyPrompted = true;
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                startActivityForResult(intent, 15);
            }
        }

        builder.setContentTitle("版本更新");
        builder.setContentText("正在下载...");
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo));
        builder.setSmallIcon(R.mipmap.logo);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        // Total and progress go straight in as max and current, so the bar fills as progress nears
        // total.
        builder.setProgress((int) mTotal, (int) mProgress, false);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        // Reposting with the same id 1 updates a single notification in place instead of stacking
        // new ones.
        nManager.notify(1, builder.build());
    }

    //安装APK
    private void installsApk() {
        // A null file means no download was started; a failed check deletes the file and shows the
        // same message as a failed download.
        if (file == null || !isSignedLikeThisApp(file)) {
            if (file != null) {
                file.delete();
            }
            ToastUtil.showShort("发生未知错误,下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标应用一个临时授权
            uri = FileProvider.getUriForFile(mContext,
                    "com.dalriren.app.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        // Needed because the installer is started as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //校验安装包的包名与签名是否与当前应用一致
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // A missing archive, no signatures, or another package name all count as a mismatch;
            // for example an APK declaring a different package returns false before the installed
            // app is looked up.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element and in order, so both
            // must hold the same signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the fragments' own requests on to them.
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; code 100 comes back from the unknown-sources settings page and
        // code 15 from the notification settings pages.
        if (requestCode == 100 && resultCode == -1) {
            installsApk();
        }
        if (requestCode == 15 && resultCode == -1) {
            sendNotify();
        }
    }

    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                showMenu(0);
                break;
            case R.id.linear2:
                showMenu(1);
                break;
            case R.id.linear3:
                // Tabs 3 to 5 need a logged-in user; otherwise LoginActivity opens and the current
                // tab stays selected.
                if (login) {
                    showMenu(2);
                } else {
                    startActivity(loginIntent);
                }
                break;
            case R.id.linear4:
                if (login) {
                    showMenu(3);
                } else {
                    startActivity(loginIntent);
                }
                break;
            case R.id.linear5:
                if (login) {
                    showMenu(4);
                } else {
                    startActivity(loginIntent);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so showMenu and the version check may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDo(EventMsg msg) {
        if (msg.getMessage().equals("logout")) {
            // After logout the screen goes back to the first tab, which needs no login.
            showMenu(0);
        } else if (msg.getMessage().equals("update_version")) {
            //手动检查版本
            versionPresenter.checkVersion();
            UPDATE_VERSION = true;
        }
    }

    private void showMenu(int position) {
        // Exactly one entry gets the selected colour and icon; for position 2, index 2 uses
        // main_home_select and the rest use their normal icons.
        for (int i = 0; i < tvList.size(); i++) {
            if (i == position) {
                tvList.get(i).setTextColor(select);
                ivList.get(i).setImageResource(selectList[i]);
            } else {
                tvList.get(i).setTextColor(normal);
                ivList.get(i).setImageResource(normalList[i]);
            }
        }
        // One pager page per menu entry, in the same order.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long timeEnd = System.currentTimeMillis();
            // Two presses within 2000 ms exit: a press at 10000 ms shows the hint and stores
            // 10000, and a press at 11500 ms (1500 ms later) exits; a press at 12500 ms would only
            // show the hint again.
            if ((timeEnd - timeStart) > 2000) {
                ToastUtil.show("再按一次退出程序");
                timeStart = timeEnd;
            } else {
                DMVPhoneModel.exit();

                ACache.get(MyApplication.getContext()).remove("announcements");
                ACache.get(MyApplication.getContext()).remove("announcementsList");
                ACache.get(MyApplication.getContext()).remove("vedioDeviceList");
                ACache.get(MyApplication.getContext()).remove("blueToothDeviceList");

                // finish leads to onDestroy, which repeats the exit call and the cache removals.
                finish();
                result = super.onKeyUp(keyCode, event);
            }
        } else {
            // Other keys and non-back events keep the default handling.
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        DMVPhoneModel.exit();

        ACache.get(MyApplication.getContext()).remove("announcements");
        ACache.get(MyApplication.getContext()).remove("announcementsList");
        ACache.get(MyApplication.getContext()).remove("vedioDeviceList");
        ACache.get(MyApplication.getContext()).remove("blueToothDeviceList");

        // Undoes the registrations from init and onCreate, before super.onDestroy.
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
