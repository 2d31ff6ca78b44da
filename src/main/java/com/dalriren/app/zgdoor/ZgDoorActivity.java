/*
 * Drives a door-access screen through ZghlMClient. onCreate initializes the client. The login
 * button then logs in with the typed phone number, requests main data and all keys, parses the
 * common-keys string into KeyInfo tiles and builds a six-entry menu grid. Each client call writes
 * its outcome into one of five status TextViews. Pull-to-refresh repeats the main-data, all-keys
 * and common-keys steps without logging in again or rebuilding the menu. Tapping a key tile
 * disables its image and calls openDoor with the key's guid, re-enabling the image when either
 * callback fires; onDestroy logs out.
 */
package com.dalriren.app.zgdoor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.zgdoor.bean.KeyInfo;
import com.dalriren.app.zgdoor.bean.MenuInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.beans.HttpDataType;
import com.fenlanor.mclient.client.utils.NetDataFormat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZgDoorActivity extends BaseActivity {
    @BindView(R.id.tv_text_message)
    TextView mTvTextMessage;
    @BindView(R.id.tv_text_message2)
    TextView mTvTextMessage2;
    @BindView(R.id.tv_text_message3)
    TextView mTvTextMessage3;
    @BindView(R.id.tv_text_message4)
    TextView mTvTextMessage4;
    @BindView(R.id.tv_text_message5)
    TextView mTvTextMessage5;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler_key)
    RecyclerView mRecyKeys;
    @BindView(R.id.et_phone_input)
    EditText mEtPhoneInput;
    @BindView(R.id.recycler_menu)
    RecyclerView mRecyMenu;
    /**
     * Holds the keys parsed in initkey and is the list handed to the key adapter; it is replaced
     * whenever initkey parses a non-empty string.
     */
    private ArrayList<KeyInfo> mData = new ArrayList<>();
    private CommonAdapter<KeyInfo> adapter;
    /**
     * One slot per key position, reallocated to the key count in initkey; openDoor reads the slot
     * for its position, so the click handler fills that slot before calling it.
     */
    private ImageView[] keyViews = new ImageView[3];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_door);
        initActionBar(this, "智国门禁");
        ButterKnife.bind(this);
        // finishRefresh runs right after the three calls return, so the spinner stops without
        // waiting for their listeners; their results show up later in the status views.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fresh();
                getAll();
                initkey();
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setRefreshHeader(new ZGHLHeader(this));
        mRefresh.setHeaderHeight(60);
        // init must come after ButterKnife.bind, because its callbacks write mTvTextMessage, which
        // is null until binding fills it.
        init();
    }

    @OnClick(R.id.bt_login)
    public void login() {
        // The raw field text is passed on as is, with no trimming or empty check, so an empty box
        // still triggers the whole login sequence.
        initData(mEtPhoneInput.getText().toString());
    }

    /**
     * Issues login, main data, all keys, common keys and menu in that order; each step reports to
     * its own status view, so one failing does not stop the others from being called.
     */
    private void initData(String phone) {
        login(phone);
        fresh();
        getAll();
        initkey();
        initMenu();
    }

    private void initMenu() {
        // Two columns for the six menu entries gives three rows.
        mRecyMenu.setLayoutManager(new GridLayoutManager(this, 2));
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo("钥匙开门"));
        list.add(new MenuInfo("住户密码"));
        list.add(new MenuInfo("访客密码"));
        list.add(new MenuInfo("扫码开门"));
        list.add(new MenuInfo("人脸开门"));
        list.add(new MenuInfo("开门记录"));
        mRecyMenu.setAdapter(new CommonAdapter<MenuInfo>(this, R.layout.recycler_item_zgmenu, list) {
            @Override
            protected void convert(ViewHolder holder, MenuInfo menuInfo, final int position) {
                holder.setText(R.id.tv_menu_name, menuInfo.getName());
                holder.setOnClickListener(R.id.tv_menu_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (position){
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                break;
                        }
                    }
                });
            }
        });
    }

    private void init() {
        //在目标界面或者程序启动时进行第三方 MClient 的初始化核心代码
        //设置MClient是否开启Debug模式
        ZghlMClient.setDebug(true);
        String appId = "YOUR_APP_ID";
        String appSecret = "YOUR_APP_SECRET";
        // The activity is passed as context together with the app id and secret; both outcomes are
        // shown in the first status view, prefixed with the same label.
        ZghlMClient.init(ZgDoorActivity.this, appId, appSecret, new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                mTvTextMessage.setText("初始化APP：" + msg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mTvTextMessage.setText("初始化APP：" + errorMsg);
            }
        });
    }

    /**
     * Uses the client singleton, so it relies on init having run in onCreate; the outcome goes to
     * the second status view.
     */
    private void login(String phone) {
        //预先在目标界面调用第三方 MClient 的登录接口
        ZghlMClient.getInstance().login(phone, new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                mTvTextMessage2.setText("登录：" + msg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mTvTextMessage2.setText("登录：" + errorMsg);
            }
        });
    }

    /**
     * Outcome goes to the third status view; also rerun on every pull-to-refresh.
     */
    private void fresh() {
        ZghlMClient.getInstance().freshMainData(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                mTvTextMessage3.setText("主页数据：" + msg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mTvTextMessage3.setText("主页数据：" + errorMsg);
            }
        });
    }

    /**
     * Outcome goes to the fourth status view; also rerun on every pull-to-refresh.
     */
    private void getAll() {
        //刷新所有的钥匙
        ZghlMClient.getInstance().getAllKeys(new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                mTvTextMessage4.setText("所有钥匙：" + msg);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mTvTextMessage4.setText("所有钥匙：" + errorMsg);
            }
        });
    }

    /**
     * getKeys returns the common keys as a string directly rather than through a listener, so the
     * fifth status view is set at once; a null result shows as the text "null" after the label.
     */
    private void initkey() {
        //获取所有常用的钥匙
        String keys = ZghlMClient.getInstance().getKeys();
        mTvTextMessage5.setText("常用钥匙：" + keys);
        // TextUtils.isEmpty already covers both null and "", so parsing is skipped for either.
        if (!TextUtils.isEmpty(keys) && !keys.equals("")) {
            mData = NetDataFormat.getDataByT(new HttpDataType<ArrayList<KeyInfo>>() {
            }, keys);
            // A null or empty parse result leaves the recycler's existing layout and adapter
            // untouched.
            if (mData != null && mData.size() > 0) {
                final int size = mData.size();
                // The span count equals the key count, so all keys sit in one row; for example 3
                // keys give 3 columns and a keyViews array of length 3, indexed by adapter
                // position 0 to 2.
                keyViews = new ImageView[size];
                mRecyKeys.setLayoutManager(new GridLayoutManager(this, size));
                adapter = new CommonAdapter<KeyInfo>(this, R.layout.recycler_item_zgkeys, mData) {
                    @Override
                    protected void convert(final ViewHolder holder, final KeyInfo keyInfo, final int position) {
                        holder.setText(R.id.text_name, keyInfo.getGate_name());
                        holder.setVisible(R.id.text_area_name, true);
                        holder.setText(R.id.text_area_name, keyInfo.getProject_name());
                        // Only the value 1 counts as expired: the tile image is disabled, the name
                        // is greyed and the background is swapped. Any other value leaves the tile
                        // in its normal look.
                        if (keyInfo.getIs_expired() == 1) {
                            keyViews[position] = holder.getView(R.id.img_key_bg);
                            keyViews[position].setEnabled(false);
                            holder.setTextColor(R.id.text_name, Color.parseColor("#999999"));
                            holder.setBackgroundRes(R.id.img_key_bg, R.drawable.main_key_bg_4);
                        }
                        // The listener is attached to every tile, expired or not; a disabled view
                        // does not deliver clicks, so expired tiles stay inert.
                        holder.setOnClickListener(R.id.img_key_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The key image is disabled while openDoor runs, so further taps
                                // on that view are ignored until the cloud answers.
                                keyViews[position] = holder.getView(R.id.img_key_bg);
                                keyViews[position].setEnabled(false);
                                keyInfo.setOpen(false);
                                openDoor(keyInfo.getGuid(), position);
                            }
                        });
                    }
                };

                mRecyKeys.setAdapter(adapter);
            }
        }
    }

    private void openDoor(String guid, int pos) {
        // The view is captured in a final local before the client call, so both callbacks
        // re-enable this exact image even if keyViews is later reallocated by a refresh.
        final ImageView key = keyViews[pos];
        ZghlMClient.getInstance().openDoor(guid, new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                // The success message is not shown; success only unlocks the tile for another tap.
                key.setEnabled(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the tile is re-enabled as well, so a failed open can be retried at
                // once.
                key.setEnabled(true);
            }
        });
  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //界面销毁的时候会自动进行退出登录操作
        ZghlMClient.getInstance().logout();
        ToastUtil.show("退出登录");
    }
}
