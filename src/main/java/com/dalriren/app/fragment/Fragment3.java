/*
 * Shows the member's smart home devices and opens the door lock screen for a KDLY lock. getDevice
 * posts a signed request, and its callbacks pass the result to SafeHandler. SafeHandler swaps the
 * list contents on its own thread and shows an empty view when nothing is listed. The list is
 * reloaded when the view is created, when an EventMsg3 event arrives and when DeviceMenuActivity
 * reports an added device. Tapping a lock whose stored token has expired asks for a new token and
 * reloads the list instead of opening the lock screen.
 */
package com.dalriren.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.DeviceMenuActivity;
import com.dalriren.app.doorlock.MyDoorLockActivity;
import com.dalriren.app.entity.Equips;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment3 extends Fragment implements BaseQuickAdapter.OnItemClickListener {


    /**
     * The what code that SafeHandler handles; ADD_DEVICE below is the request code matched in
     * onActivityResult.
     */
    private static final int GET_DEVICE = 99;
    private static final int ADD_DEVICE = 98;
    private List<Equips> equipsList;
    private EquipsAdapter equipsAdapter;
    private RecyclerView rv_device;

    private Unbinder unbinder;
    private String uid;
    /**
     * A static handler that holds the fragment weakly, so pending network replies do not keep a
     * discarded fragment alive.
     */
    private SafeHandler safeHandler = new SafeHandler(this);

    private Intent mIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_3, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        mIntent = new Intent();
        rv_device.setLayoutManager(new LinearLayoutManager(getActivity()));
        equipsList = new ArrayList<>();
        equipsAdapter = new EquipsAdapter(equipsList);
        equipsAdapter.bindToRecyclerView(rv_device);
        equipsAdapter.setOnItemClickListener(this);
        // 登录后 LoginActivity 发出 EventMsg3，再取一次设备
        EventBus.getDefault().register(this);
        getDevice();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDo(EventMsg msg) {
        // Any other message text is ignored.
        if (msg.getMessage().equals("EventMsg3")) {
            getDevice();
        }
    }



    private void initView(View view) {
        rv_device = (RecyclerView) view.findViewById(R.id.recyclerView_device);
    }

    private void getDevice() {
        // uid is stored in a field because updateToken reuses it; the login value must be present,
        // or toString fails.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("sign", MyUtil.getSignAsMD5("/api/memberequip/v1/view/getHomeEquipments"));
        // timestamp is the current time in milliseconds and is sent with a sign computed from the
        // endpoint path.
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        param.put("member_uid", uid);
        OkHttpUtil.getUtil().doPost(param, "https://203.0.113.10:8080/api/memberequip/v1/view/getHomeEquipments", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An empty GET_DEVICE keeps the old list but still refreshes the rows and the
                // empty view.
                safeHandler.sendEmptyMessage(GET_DEVICE);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A non-zero code sends no message, so the list stays as it was.
                    if (json.getInt("code") == 0) {
                        // The devices arrive under the key equips and are parsed into Equips
                        // objects before going to the handler's thread.
                        List<Equips> equips = JSONParser.toList(json.getString("equips"), new TypeToken<List<Equips>>() {
                        });
                        safeHandler.obtainMessage(GET_DEVICE, equips).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    safeHandler.sendEmptyMessage(GET_DEVICE);
                }
            }

        });

    }

    /**
     * Exchanges refresh_token for a new token. On code 0 it reloads the device list, the reply
     * itself is only logged, and a failed call does nothing.
     */
    private void updateToken(String refresh_token) {

        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("sign", MyUtil.getSignAsMD5("/api/kdlylock/v1/view/getNewToken"));
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        param.put("refresh_token", refresh_token);
        OkHttpUtil.getUtil().doPost(param, "https://203.0.113.10:8080/api/kdlylock/v1/view/getNewToken", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    LogUtil.E(json.toString());
                    if (json.getInt("code") == 0) {
                        getDevice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static class SafeHandler extends Handler {

        private WeakReference<Fragment3> mWeakReference;

        public SafeHandler(Fragment3 fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null reference means the fragment was collected, and the message is dropped.
            Fragment3 fragment = mWeakReference.get();
            super.handleMessage(msg);
            if (fragment != null) {
                switch (msg.what) {
                    case GET_DEVICE:
                        // obj is null for failures, so only a real reply replaces the list
                        // contents.
                        if (msg.obj != null) {
                            fragment.equipsList.clear();
                            fragment.equipsList.addAll((List<Equips>) msg.obj);
                        }
                        fragment.equipsAdapter.notifyDataSetChanged();
                        // With no devices, the adapter gets a placeholder row with fixed text,
                        // rebuilt on each empty reply.
                        if (fragment.equipsList.size() == 0) {
                            View nullRecycler = View.inflate(fragment.getActivity(), R.layout.recycler_null, null);
                            TextView item_tv_null_name = (TextView) nullRecycler.findViewById(R.id.item_tv_null_name);
                            item_tv_null_name.setText("您暂未添加过智能家居设备");
                            fragment.equipsAdapter.setEmptyView(nullRecycler);
                        }
                        break;
                }
            }
        }
    }

    @OnClick({R.id.appcompatIv_add_device})
    public void addDevice() {
        mIntent.setClass(getActivity(), DeviceMenuActivity.class);
        startActivityForResult(mIntent, ADD_DEVICE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DeviceMenuActivity answers 22 when a device was added
        if (requestCode == ADD_DEVICE && resultCode == 22) {
            getDevice();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Equips e = (Equips) adapter.getItem(position);
        if (e != null) {
            // Only the KDLY vendor is handled; taps on other vendors do nothing.
            switch (e.getVender()) {
                case "KDLY":
                    MyApplication.getApp().equipment_id = e.getId();
                    MyApplication.getApp().auth_equipment = e.getAuth_equipment();
                    // openid must be numeric, because Integer.valueOf throws otherwise.
                    MyApplication.getApp().openid = Integer.valueOf(e.getMember().getOpenid());
                    // The first ten characters of the formatted time are compared as text with the
                    // validity value, so both must share a layout in which text order equals time
                    // order. compareTo <= 0 treats a validity equal to today's prefix as expired,
                    // so a token valid until today is refreshed too.
                    String nowTime = MyUtil.getTime(System.currentTimeMillis()).substring(0, 10);
                    String time = e.getMember().getAccess_token_valid();
                    if (time.compareTo(nowTime) <= 0) {
                        updateToken(e.getMember().getRefresh_token());
                    } else {
                        // A valid token goes into the application object before the lock screen
                        // opens.
                        MyApplication.getApp().token = e.getMember().getAccess_token();
                        mIntent.setClass(getActivity(), MyDoorLockActivity.class);
                        startActivity(mIntent);
                    }
                    break;
            }
        }
    }

    private class EquipsAdapter extends BaseQuickAdapter<Equips, BaseViewHolder> {


        private EquipsAdapter(List<Equips> list) {
            super(R.layout.recycler_item_equips, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, Equips item) {
            ImageView iv_icon = holder.getView(R.id.item_equips_iv_logo);
            TextView tv_name = holder.getView(R.id.item_equips_tv_name);
            // Only KDLY rows get the lock icon and the fixed lock name.
            switch (item.getVender()) {
                case "KDLY":
                    iv_icon.setImageResource(R.mipmap.furnishing_1);
                    tv_name.setText("智慧门锁");
                    break;
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
