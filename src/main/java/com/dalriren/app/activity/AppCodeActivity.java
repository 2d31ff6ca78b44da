/*
 * Lets the signed-in user pick a property from a list fetched by the presenter and save that
 * choice to the server. onCreate requests the list, and getCodeOK builds a matching list of names
 * and posts SUCCESS_1, which makes the handler fill the spinner and enable the save button.
 * Selecting an item records its app_code. Saving posts it with a signed request; a reply code of 0
 * stores the code locally, clears the cache and posts SUCCESS_2, which disables the button and
 * publishes an EventBus event.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.APP;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.presenter.IRegisterPresenter;
import com.dalriren.app.presenter.impl.RegisterPresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IRegisterView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppCodeActivity extends BaseActivity {
    @BindView(R.id.spinner_change_app_code)
    Spinner mSpinner;
    @BindView(R.id.btn_save_app_code)
    Button mBtn;

    /**
     * mList and nList are index-aligned, with nList at position i holding the name of mList at
     * position i, so a spinner position maps straight back into mList.
     */
    private List<APP> mList;
    private List<String> nList;
    /**
     * Written only by the spinner's selection listener; it holds nothing until a selection event
     * fires.
     */
    private String app_code;

    /**
     * Message codes shared by the presenter callback, the HTTP callback and the handler.
     */
    private static final int FAILURE_0 = 0;
    private static final int SUCCESS_1 = 1;
    private static final int SUCCESS_2 = 2;

    @Override
    protected void onCreate(Bundle
                                    savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_code);
        initActionBar(this, "更换物业");
        ButterKnife.bind(this);
        presenter.getCode();
    }

    /**
     * onSuccess is left empty; only getCodeOK and onFailure drive the screen.
     */
    private IRegisterPresenter presenter = new RegisterPresenter(new IRegisterView() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(String result) {
            MyUtil.sendMyMessages(handler, FAILURE_0, result);
        }

        @Override
        public void getCodeOK(List<APP> list) {
            mList = list;
            // For two APP entries this gives two names, and spinner positions 0 and 1 point back
            // to mList entries 0 and 1.
            nList = new ArrayList<>();
            for (APP app : mList) {
                nList.add(app.getName());
            }
            MyUtil.sendMyMessages(handler, SUCCESS_1, null);
        }
    });

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS_1:
                    init();
                    break;
                case SUCCESS_2:
                    // After a successful save the button stays disabled for the rest of this
                    // screen, and "EventMsg5" is posted for any EventBus subscribers.
                    mBtn.setEnabled(false);
                    EventBus.getDefault().post(new EventMsg("EventMsg5"));
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case FAILURE_0:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Runs on the handler once the list arrives; the save button is enabled only after the adapter
     * is in place.
     */
    private void init() {
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);
        mBtn.setEnabled(true);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                app_code = mList.get(position).getApp_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.btn_save_app_code)
    public void onViewClick() {
        changeProperty(app_code);
    }


    /**
     * Builds the form with uid from app data, an MD5 sign over the endpoint path from MyUtil, and
     * the current time in milliseconds as timestamp.
     */
    private void changeProperty(final String app_code) {

        //上传app_code给服务器

        final String uid = MyApplication.getApp().getData("login_status_5").toString();
        String sign = MyUtil.getSignAsMD5("/api/customer/v1/setAppCode");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("app_code", app_code);
        map.put("uid", uid);

        // OkHttp runs these callbacks off the main thread, so every outcome is passed to handler
        // rather than touching views here.
        OkHttpUtil.getUtil().doPost(map, "https://203.0.113.10:8080/api/customer/v1/setAppCode", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyUtil.sendMyMessages(handler, FAILURE_0, "网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string; a code of 0 counts as success and any
                    // other code as failure.
                    JSONObject object = new JSONObject(response.body().string());
                    int code = object.getInt("code");
                    if (code == 0) {
                        // The new code is saved under "login_status_2" and the whole ACache is
                        // cleared before success is reported.
                        MyApplication.getApp().updateData("login_status_2", app_code);
                        ACache.get(MyApplication.getContext()).clear();
                        MyUtil.sendMyMessages(handler, SUCCESS_2, "恭喜您,修改成功");
                    } else {
                        MyUtil.sendMyMessages(handler, FAILURE_0, "修改失败,请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
