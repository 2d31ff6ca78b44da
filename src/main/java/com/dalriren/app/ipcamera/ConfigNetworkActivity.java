/*
 * Sends the phone's current Wi-Fi network and a typed password to the connected camera, then
 * reports the camera's answer. onCreate shows the SSID. startWifiConfig checks the input,
 * registers this activity for bridge callbacks, sends a set_wifi command and sets waiting.
 * CallBackGetStatus handles only the first reply that arrives while waiting is true.
 * stopWifiConfig just clears that flag; it does not recall a command already sent.
 */
package com.dalriren.app.ipcamera;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.HouseCamera;
import com.dalriren.app.service.BridgeService;
import com.dalriren.app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vstc2.nativecaller.NativeCaller;

/**
 * 摄像头配网：把手机当前连接的 Wi-Fi 名称和输入的密码，用连接摄像头时的账号密码发给已连接的摄像头
 */
public class ConfigNetworkActivity extends BaseActivity implements BridgeService.CallBackMessageInterface {
    @BindView(R.id.tv_wifi_name)
    TextView tv_name;
    @BindView(R.id.et_wifi_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_stop_wifi)
    Button btn_stop;
    /** 等待摄像头应答中 */
    private boolean waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_network);
        initActionBar(this, "摄像头配网");
        ButterKnife.bind(this);
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Android reports the SSID wrapped in double quotes, which are removed here; without a
        // Wi-Fi manager or connection info, the name becomes empty.
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        // When the SSID cannot be read, the platform returns a placeholder in angle brackets; it
        // is shown as empty so that startWifiConfig asks for a Wi-Fi connection.
        tv_name.setText(ssid.startsWith("<") ? "" : ssid);
        btn_stop.setEnabled(false);
    }

    @OnClick(R.id.btn_start_wifi)
    public void startWifiConfig() {
        String ssid = tv_name.getText().toString();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showShort("请先将手机连接到Wi-Fi");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入Wi-Fi密码");
        } else if (HouseCamera.deviceId == null) {
            ToastUtil.showShort("请先连接摄像头");
        } else {
            // The activity is registered before sending so that the camera's reply reaches
            // CallBackGetStatus.
            BridgeService.setCallBackMessage(this);
            try {
                // Each value is URL-encoded so that spaces or & cannot break the query; an SSID of
                // "My Home" is sent as My+Home.
                NativeCaller.TransferMessage(HouseCamera.deviceId, "set_wifi.cgi?enable=1&ssid=" + URLEncoder.encode(ssid, "UTF-8")
                        + "&wpa_psk=" + URLEncoder.encode(pwd, "UTF-8")
                        + "&loginuse=" + URLEncoder.encode(getIntent().getStringExtra("account"), "UTF-8")
                        + "&loginpas=" + URLEncoder.encode(getIntent().getStringExtra("password"), "UTF-8"), 1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            waiting = true;
            btn_stop.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_stop_wifi)
    public void stopWifiConfig() {
        waiting = false;
        btn_stop.setEnabled(false);
        ToastUtil.showShort("已停止配网");
    }

    @Override
    public void CallBackGetStatus(String did, String result, int cmd) {
        // Replies that arrive after stop, or when no command is pending, are ignored.
        if (!waiting) {
            return;
        }
        waiting = false;
        btn_stop.setEnabled(false);
        ToastUtil.showShort(result.contains("result=0") ? "Wi-Fi设置已发送,摄像头将连接到该网络" : "摄像头拒绝了Wi-Fi设置");
    }
}
