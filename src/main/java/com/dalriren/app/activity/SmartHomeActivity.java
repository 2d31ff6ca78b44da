/*
 * Loads the signed-in user's smart-home devices from a server endpoint into a pull-to-refresh list
 * and opens the door-lock screen when a "KDLY" device is tapped. getDevice and updateToken post
 * signed requests and their OkHttp callbacks never touch views. They post what they got to
 * mHandler as a code, 0 with the device list or -1 for any failure, and mHandler updates the list
 * and hides the loading indicators. A tap on a lock whose access token expires today or earlier
 * sends the refresh token to the server and then reloads the list instead of opening the lock. A
 * result code of 22 from either launched screen also reloads the list.
 */
package com.dalriren.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.doorlock.MyDoorLockActivity;
import com.dalriren.app.entity.Equips;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;
import com.dalriren.app.util.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set to the activity in onCreate and used as the Context for intents and for inflating the
     * empty view.
     */
    private Context mContext;
    @BindView(R.id.srl_equips)
    SwipeRefreshLayout srl_device;
    @BindView(R.id.iv_add_device)
    ImageView add_device;
    @BindView(R.id.recyclerView_furnishing)
    RecyclerView rv_device;
    private EquipsAdapter mAdapter;
    /**
     * One Intent is reused for every launch; setClass overwrites its target each time, so no
     * extras from an earlier launch are ever added here.
     */
    private Intent mIntent;
    /**
     * Both launched screens share this request code, so onActivityResult tells them apart only by
     * result code.
     */
    private static final int REQUEST = 1024;
    /**
     * The adapter holds this same list object, so the handler must change its contents in place
     * rather than assign a new list.
     */
    private List<Equips> mList;
    /**
     * Sent as both "uid" and "member_uid" in the device request and as "uid" in the token request.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home);
        initActionBar(this, "智慧家居");
        ButterKnife.bind(this);
        mContext = this;
        mIntent = new Intent();
        mList = new ArrayList<>();

        rv_device.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EquipsAdapter(mList);
        mAdapter.bindToRecyclerView(rv_device);
        mAdapter.setOnItemClickListener(this);
        srl_device.setOnRefreshListener(this);
        // Must be read before getDevice below, because the request map is built from it.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        getDevice();
    }

    @Override
    public void onRefresh() {
        getDevice();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only vendor "KDLY" has behaviour; taps on any other vendor's row do nothing.
        Equips e = (Equips) adapter.getItem(position);
        if (e != null) {
            switch (e.getVender()) {
                case "KDLY":
                    // These values go into fields on the application object rather than into the
                    // Intent, so whichever screen needs them reads them from there.
                    MyApplication.getApp().equipment_id = e.getId();
                    MyApplication.getApp().auth_equipment = e.getAuth_equipment();
                    // Integer.valueOf throws NumberFormatException if the openid string is not a
                    // plain integer.
                    MyApplication.getApp().openid = Integer.valueOf(e.getMember().getOpenid());
                    // Keeps the first ten characters of the formatted current time. The check
                    // below compares strings, which follows time order only if both strings use
                    // the same fixed-width, most-significant-first layout.
                    String str = MyUtil.getTime(System.currentTimeMillis()).substring(0, 10);
                    // Token expiring today or already expired: refresh it instead of opening the
                    // lock screen
                    if (e.getMember().getAccess_token_valid().compareTo(str) <= 0) {
                        // After a successful refresh the list is reloaded rather than the lock
                        // being opened, so the user taps again to enter.
                        updateToken(e.getMember().getRefresh_token());
                    } else {
                        // The still-valid access token is published before launching, so it is in
                        // place when the lock screen starts.
                        MyApplication.getApp().token = e.getMember().getAccess_token();
                        mIntent.setClass(mContext, MyDoorLockActivity.class);
                        startActivityForResult(mIntent, REQUEST);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.iv_add_device)
    public void addDevice() {
        mIntent.setClass(mContext, DeviceMenuActivity.class);
        // The device menu shares REQUEST with the lock screen, so returning from either one with
        // result 22 refreshes the list.
        startActivityForResult(mIntent, REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST:
                switch (resultCode) {
                    // Only result code 22 triggers a reload; every other code, including a cancel,
                    // leaves the list as it is.
                    case 22:
                        getDevice();
                        break;
                }
                break;
        }
    }

    private void getDevice() {
        // Shown here and hidden by mHandler, which receives exactly one message per request
        // whichever way the request ends.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The signature is built by MyUtil from the endpoint path alone; the timestamp is in
        // milliseconds.
        map.put("sign", MyUtil.getSignAsMD5("/api/memberequip/v1/view/getHomeEquipments"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("member_uid", uid);
        OkHttpUtil
                .getUtil()
                .doPost(
                        map,
                        "https://203.0.113.10:8080/api/memberequip/v1/view/getHomeEquipments",
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.sendEmptyMessage(-1);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    JSONObject json = new JSONObject(response.body().string());
                                    int code = json.getInt("code");
                                    // Any non-zero server code is reported with the same -1
                                    // message as a network failure.
                                    if (code == 0) {
                                        List<Equips> list =
                                                JSONParser.toList(
                                                        json.getString("equips"),
                                                        new TypeToken<List<Equips>>() {
                                                        });
                                        // The parsed list travels as msg.obj and is cast back to
                                        // List<Equips> in the handler's case 0.
                                        mHandler.obtainMessage(0, list).sendToTarget();
                                    } else {
                                        mHandler.sendEmptyMessage(-1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mHandler.sendEmptyMessage(-1);
                                }
                            }
                        });
    }

    /**
     * Created during field initialisation on the activity's thread, so its messages are handled
     * there and it can safely touch views. Every message, success or failure, first hides the
     * dialog and stops the pull-to-refresh spinner.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            srl_device.setRefreshing(false);
            switch (msg.what) {
                case -1:
                    ToastUtil.showShort("网络连接失败......请稍后重试");
                    break;
                case 0:
                    // Clearing before adding makes each refresh replace the rows instead of
                    // appending duplicates.
                    mList.clear();
                    mList.addAll((List<Equips>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    // The empty view is attached only after an empty result; a non-empty result
                    // leaves whatever empty view was set earlier.
                    if (mList.size() == 0) {
                        View emptyView = View.inflate(mContext, R.layout.recycler_null, null);
                        TextView tvNull = (TextView) emptyView.findViewById(R.id.item_tv_null_name);
                        tvNull.setText("您暂未添加过智能家居设备");
                        mAdapter.setEmptyView(emptyView);
                    }
                    break;
            }
        }
    };

    /**
     * Only "KDLY" rows get an icon and label; for any other vendor, convert leaves the row's views
     * untouched.
     */
    private class EquipsAdapter extends BaseQuickAdapter<Equips, BaseViewHolder> {
        private EquipsAdapter(List<Equips> data) {
            super(R.layout.recycler_item_equips, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Equips item) {
            ImageView iv_icon = (ImageView) holder.getView(R.id.item_equips_iv_logo);
            TextView tv_name = (TextView) holder.getView(R.id.item_equips_tv_name);
            switch (item.getVender()) {
                case "KDLY":
                    iv_icon.setImageResource(R.mipmap.furnishing_1);
                    tv_name.setText("智慧门锁");
                    break;
            }
        }
    }


    /**
     * Posts the refresh token to the token endpoint and ignores the response body apart from
     * "code". On success it calls getDevice, so the new token and expiry reach the app only
     * through the reloaded device list.
     */
    private void updateToken(String refresh_token) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", MyUtil.getSignAsMD5("/api/kdlylock/v1/view/getNewToken"));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("refresh_token", refresh_token);

        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/kdlylock/v1/view/getNewToken",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            int code = json.getInt("code");
                            if (code == 0) {
                                // Reloading the list is what gives the next tap an updated
                                // access_token_valid to compare against today.
                                getDevice();
                            } else {
                                mHandler.sendEmptyMessage(-1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(-1);
                        }
                    }
                });
    }

}
