/*
 * Shared base for the app's screens, with helpers each page calls on itself: a custom action bar
 * with a centered title and a back button, a reusable loading dialog and a confirm dialog, runtime
 * permission requests, image compression, window dimming, a bottom WeChat share popup, and a
 * Bluetooth door-lock API held in one static field that every instance shares. The loading dialog
 * is created once per activity and then reused. The confirm dialog is rebuilt on each call, after
 * the previous one is dismissed. The share popup dims the window when shown, restores full
 * brightness from its dismiss listener, and passes the chosen target to shareToWX.
 */
package com.dalriren.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showLoadingDialog call and reused afterwards; only its message text
     * changes between calls.
     */
    private Dialog loadingDialog;
    /**
     * Holds the most recent confirm dialog so that the next showBaseDialog call or
     * cancelBaseDialog can dismiss it.
     */
    private Dialog baseDialog;

    /**
     * 自定义标题栏：标题居中，左侧返回
     */
    public void initActionBar(final Activity activity, String title) {
        // Assumes the activity's theme provides a support action bar. The built-in title is hidden
        // so only the custom layout's centered text shows.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar);
        View view = actionBar.getCustomView();
        ((TextView) view.findViewById(R.id.custom_actionbar_title)).setText(title);
        // The back arrow finishes the activity passed in, which is usually this page but may be
        // another one.
        view.findViewById(R.id.custom_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * 标题栏右侧文字按钮（custom_actionbar_more），点击由页面处理
     */
    public void initActionBar(Activity activity, String title, String moreText) {
        // Builds the base bar first so the custom view exists before its right-hand text view is
        // looked up. The text is only made visible here; the page attaches any click handler
        // itself.
        initActionBar(activity, title);
        TextView more = getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_more);
        more.setText(moreText);
        more.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右侧图标按钮（custom_actionbar_add），点击由页面处理
     */
    public void initActionBar(Activity activity, String title, int iconRes) {
        initActionBar(activity, title);
        // Same order as the text variant: the icon is looked up in the custom view that the base
        // call just installed.
        ImageView add = getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_add);
        add.setImageResource(iconRes);
        add.setVisibility(View.VISIBLE);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /**
     * Sets the message on every call, so calling this while the dialog is already showing only
     * swaps the text.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.MyBaseDialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so the back key cannot close it; callers need to call
            // cancelLoadingDialog on both the success path and the failure path.
            loadingDialog.setCancelable(false);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_loading_dialog)).setText(msg);
        // Skips showing the dialog while the activity is finishing, so a page that is closing does
        // not pop one up.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void cancelLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 确认对话框：确定、取消按钮（btn_base_dialog_sure / btn_base_dialog_cancel）交给 listener
     */
    public void showBaseDialog(Context context, String title, View.OnClickListener listener) {
        // Passes null content and null button text, so the content line stays hidden and the sure
        // button keeps the text from its layout.
        showBaseDialog(context, title, null, null, listener);
    }

    /**
     * The same listener receives both the sure click and the cancel click, so it has to tell them
     * apart by view id and dismiss the dialog itself, for example through cancelBaseDialog.
     */
    public void showBaseDialog(Context context, String title, String content, String sureText, View.OnClickListener listener) {
        // Dismisses any earlier confirm dialog first, because the field is about to be overwritten
        // by a new one.
        cancelBaseDialog();
        baseDialog = new Dialog(context, R.style.MyBaseDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        ((TextView) view.findViewById(R.id.tv_base_dialog_title)).setText(title);
        // The layout's input field is always hidden here; this dialog only shows text.
        view.findViewById(R.id.et_base_dialog_text).setVisibility(View.GONE);
        if (content != null) {
            TextView tvContent = view.findViewById(R.id.tv_base_dialog_content);
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
        TextView sure = view.findViewById(R.id.btn_base_dialog_sure);
        if (sureText != null) {
            sure.setText(sureText);
        }
        sure.setOnClickListener(listener);
        view.findViewById(R.id.btn_base_dialog_cancel).setOnClickListener(listener);
        baseDialog.setContentView(view);
        baseDialog.show();
    }

    public void cancelBaseDialog() {
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
    }

    /**
     * 运行时权限
     */
    public void requestPermission(Context context, PermissionListener listener, String... permissions) {
        // Casts context to Activity, so callers must pass an Activity. Every request uses request
        // code 100, and the result reaches listener through AndPermission's callback.
        AndPermission.with((Activity) context).requestCode(100).permission(permissions).callback(listener).start();
    }

    /**
     * 图片压缩，每压缩完一张回调一次 onSuccess
     */
    public void doLuBan(Context context, String path, OnCompressListener listener) {
        // Wraps the single path in a one-element list so both overloads go through the same
        // compression call.
        doLuBan(context, Collections.singletonList(path), listener);
    }

    public void doLuBan(Context context, List<String> paths, OnCompressListener listener) {
        // ignoreBy(100) makes Luban leave files under 100 KB uncompressed. Output goes to the
        // app's cache directory, and listener gets one onSuccess per image.
        Luban.with(context).load(paths).ignoreBy(100).setTargetDir(context.getCacheDir().getPath())
                .setCompressListener(listener).launch();
    }

    /**
     * 弹窗时调暗背景
     */
    public void setWindowLight(float alpha) {
        // Window alpha runs from 0 (transparent) to 1 (opaque); bottowwindow sets 0.5 while its
        // popup shows and 1 when it closes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Alias that passes alpha to setWindowLight unchanged.
     */
    public void backgroundAlpha(float alpha) {
        setWindowLight(alpha);
    }

    /**
     * 对话框贴底、横向铺满
     */
    public void setDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 底部分享弹窗：type 1 分享文字（访客密码），type 2 分享图片（二维码）
     */
    public void bottowwindow(View parent, final int type, final Bitmap bitmap, final String text) {
        // Inflated with no parent because the PopupWindow supplies the width and height.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // The last argument makes the popup focusable, so the back key and outside touches can
        // close it, which runs the brightness restore below.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touching outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Restores full window brightness however the popup closes, including outside taps and the
        // back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowLight(1);
            }
        });
        // One listener serves all three buttons. It always dismisses the popup first, then shares
        // unless cancel was tapped; the moments button selects the timeline and the friend button
        // selects a chat.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (v.getId() != R.id.tv_share_cancel) {
                    shareToWX(type, bitmap, text, v.getId() == R.id.tv_share_wx_moments);
                }
            }
        };
        view.findViewById(R.id.tv_share_wx_friend).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_wx_moments).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(listener);
        // Dims before showing. The popup is anchored to this window's decor view at the bottom
        // edge, with no offset.
        setWindowLight(0.5f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void shareToWX(int type, Bitmap bitmap, String text, boolean moments) {
        // A new API object is created for each share using the configured app id. If WeChat is not
        // installed, a toast is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, MyConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        WXMediaMessage message;
        // Type 2 sends bitmap as an image; any other type sends text. Example: type 1 with text
        // "abc" sends a text message whose description is also "abc".
        if (type == 2) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
            // The image is also scaled to 120 by 120 and converted to bytes for thumbData, the
            // small preview sent with it.
            message.thumbData = MyUtil.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 120, 120, true), true);
        } else {
            message = new WXMediaMessage(new WXTextObject(text));
            message.description = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells requests apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // moments true posts to the timeline; false sends to a chat session.
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** 门锁蓝牙接口：全应用共用一个，页面各自注册回调 */
    private static com.ttlock.bl.sdk.api.TTLockAPI ttLockAPI;

    /** 启动门锁蓝牙服务，锁的应答交给 callback；由调用的页面负责 stopTTLockAPI */
    public void initTTLockAPI(com.ttlock.bl.sdk.callback.TTLockCallback callback) {
        // Stops the previous instance's Bluetooth service before replacing the static reference,
        // so the old service is stopped before a new one starts. The application context is used
        // so the shared API does not hold this activity.
        stopTTLockAPI();
        ttLockAPI = new com.ttlock.bl.sdk.api.TTLockAPI(getApplicationContext(), callback);
        ttLockAPI.startBleService(getApplicationContext());
    }

    /** 让本页面接收门锁的应答（蓝牙服务未启动时一并启动） */
    public void startTTLockAPI(com.ttlock.bl.sdk.callback.TTLockCallback callback) {
        // Delegates to initTTLockAPI, so every call stops the current service and starts a new one
        // bound to callback.
        initTTLockAPI(callback);
    }

    public void stopTTLockAPI() {
        // Does nothing before the first init. The static reference is kept after stopping, so
        // getTTLockAPI still returns the stopped instance.
        if (ttLockAPI != null) {
            ttLockAPI.stopBleService(getApplicationContext());
        }
    }

    public com.ttlock.bl.sdk.api.TTLockAPI getTTLockAPI() {
        // Returns null until initTTLockAPI has run at least once in this process.
        return ttLockAPI;
    }
}
