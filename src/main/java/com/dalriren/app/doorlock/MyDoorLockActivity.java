/*
 * Lists the door lock keys of the signed-in user and opens the lock operation screen for a tapped
 * key. onCreate builds the list and adapter, then asks the presenter for keys with the app token.
 * The presenter reports back through an anonymous view, whose callbacks post messages to a
 * main-thread handler. The handler hides the loading dialog, then either refills the shared list
 * or shows a toast. The same fetch runs again in onRestart, so changes made on other screens show
 * up when the user returns.
 */
package com.dalriren.app.doorlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Key;
import com.dalriren.app.presenter.IDoorLockPresenter;
import com.dalriren.app.presenter.impl.DoorLockPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorLockView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的门锁：门锁账号下的钥匙（每把钥匙一把锁），点击进入门锁操作页面
 */
public class MyDoorLockActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The adapter is built around this same list instance, so the handler must change it in place
     * rather than replace it, or the adapter would keep showing the old data.
     */
    private List<Key> mList;
    private BaseQuickAdapter<Key, BaseViewHolder> mAdapter;

    /**
     * Only the error and key callbacks are used here. The fingerprint, password, record and card
     * callbacks are left empty because this screen shows keys only.
     */
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {
        @Override
        public void onError(String error) {
            // Message code -1 carries the error text, and code 0 below carries the key list. These
            // codes must match the cases in handleMessage.
            MyUtil.sendMyMessages(mHandler, -1, error);
        }

        @Override
        public void onLogin(String clientId, String accessToken) {
        }

        @Override
        public void onFingerPrint(List<FingerPrint> fingerPrints, OperaType operaType) {
        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> keyboardPwd, OperaType operaType) {
        }

        @Override
        public void onLockRecord(List<LockRecord> lockRecord, OperaType operaType) {
        }

        @Override
        public void onICCard(List<ICCard> icCard, OperaType operaType) {
        }

        @Override
        public void onLockKey(List<Key> keys, OperaType operaType) {
            MyUtil.sendMyMessages(mHandler, 0, keys);
        }
    });

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the activity,
     * normally the main thread, so handleMessage can safely touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed first, whether the result is a success or an error, so each
            // getKeys call that opened it is matched by one message.
            cancelLoadingDialog();
            switch (msg.what) {
                case 0:
                    mList.clear();
                    // The unchecked cast relies on the code 0 message always carrying a List of
                    // Key.
                    mList.addAll((List<Key>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    // The empty view is attached only when no keys arrive. For example, a reply
                    // with 0 keys shows "您暂无门锁钥匙" in place of rows.
                    if (mList.size() == 0) {
                        View emptyView = View.inflate(MyDoorLockActivity.this, R.layout.recycler_null, null);
                        ((TextView) emptyView.findViewById(R.id.item_tv_null_name)).setText("您暂无门锁钥匙");
                        mAdapter.setEmptyView(emptyView);
                    }
                    break;
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_door_lock);
        initActionBar(this, "我的门锁");
        RecyclerView rv_lock = (RecyclerView) findViewById(R.id.recyclerView_my_lock);
        rv_lock.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<Key, BaseViewHolder>(R.layout.recycler_item_equips, mList) {
            @Override
            protected void convert(BaseViewHolder helper, Key item) {
                helper.setImageResource(R.id.item_equips_iv_logo, R.mipmap.furnishing_1);
                helper.setText(R.id.item_equips_tv_name, item.getLockAlias());
            }
        };
        // Binding the adapter to the recycler view sets it as the view's adapter and enables the
        // empty view support used in the handler.
        mAdapter.bindToRecyclerView(rv_lock);
        mAdapter.setOnItemClickListener(this);
        getKeys();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 改名等操作后刷新
        getKeys();
    }

    private void getKeys() {
        showLoadingDialog();
        // The token is read from the application object at call time, so a refreshed token is used
        // on each fetch.
        lockPresenter.getLockKey(MyApplication.getApp().token);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, OperationActivity.class);
        // The position indexes mList directly because the adapter's data is this same list. The
        // key is passed under the "key" extra for OperationActivity to read.
        intent.putExtra("key", mList.get(position));
        startActivity(intent);
    }
}
