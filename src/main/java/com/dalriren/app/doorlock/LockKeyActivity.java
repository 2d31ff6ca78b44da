/*
 * Lists the keys of one lock and lets the user delete a key by long press or send a new one from
 * an add dialog. The lock comes from the Key passed in the "key" extra. onRefresh asks
 * DoorLockPresenter for the list. Its callbacks update mList and post message 0 to mHandler, which
 * refreshes the adapter, or post message -1 with an error text to show as a toast. deleteKey and
 * isAdmin carry the user's choice from the long press or the dialog through to the presenter call
 * and its callback.
 */
package com.dalriren.app.doorlock;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class LockKeyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {


    @BindView(R.id.srl_key)
    SwipeRefreshLayout srl_key;
    @BindView(R.id.recyclerView_lock_key)
    RecyclerView rv_lock_key;

    /**
     * mList is the adapter's own backing list, so it is changed in place and never reassigned
     * after onCreate.
     */
    private KeyAdapter mAdapter;
    private List<Key> mList;
    /**
     * mKey's lock id scopes every list and send request, and its isAdmin decides whether the admin
     * checkbox is offered. deleteKey is set by a long press and read both on confirm and when
     * DEL_DATA comes back.
     */
    private Key mKey, deleteKey;
    private Dialog mDialog;
    private EditText ed_number, ed_remark;
    /**
     * Starts true, is reset to true after each send, and is overwritten from the checkbox each
     * time the add dialog opens.
     */
    private boolean isAdmin = true;
    private String mToken, uid;

    /**
     * Callbacks touch no views directly; they change mList or forward text, and leave the UI work
     * to mHandler.
     */
    private IDoorLockPresenter lockPresenter = new DoorLockPresenter(new IDoorLockView() {
        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }

        @Override
        public void onLogin(String token, String openid) {

        }

        @Override
        public void onLockKey(List<Key> list, OperaType operaType) {
            switch (operaType) {
                case GET_DATA:
                    // clear plus addAll keeps the same list instance the adapter was built with,
                    // so notifyDataSetChanged sees the new rows.
                    mList.clear();
                    mList.addAll(list);
                    mHandler.sendEmptyMessage(0);
                    break;
                case ADD_DATA:
                    // A successful add reloads the whole list from the presenter instead of
                    // inserting the new key locally.
                    onRefresh();
                    break;
                case DEL_DATA:
                    // Removes the entry picked by the last long press, so deleteKey must still
                    // hold that key when this callback arrives.
                    mList.remove(deleteKey);
                    mHandler.sendEmptyMessage(0);
                    break;
            }
        }

        @Override
        public void onKeyboardPwd(List<KeyboardPwd> list, OperaType operaType) {

        }

        @Override
        public void onLockRecord(List<LockRecord> list, OperaType operaType) {

        }

        @Override
        public void onFingerPrint(List<FingerPrint> list, OperaType operaType) {

        }

        @Override
        public void onICCard(List<ICCard> list, OperaType operaType) {

        }
    });

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs on the main looper and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, success or error, ends both the loading dialog and the
            // pull-to-refresh spinner.
            cancelLoadingDialog();
            srl_key.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    mAdapter.notifyDataSetChanged();
                    // The empty-state view is attached only when the list has just been loaded or
                    // reduced to zero keys.
                    if (mList.size() == 0) {
                        View emptyView = View.inflate(LockKeyActivity.this, R.layout.recycler_null, null);
                        ((TextView) emptyView.findViewById(R.id.item_tv_null_name)).setText("您暂未分配钥匙给其他人");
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
        setContentView(R.layout.activity_lock_key);
        initActionBar(this, "钥匙管理", R.mipmap.actionbar_add);
        ButterKnife.bind(this);
        uid = MyApplication.getApp().getData("login_status_5").toString();
        mKey = (Key) getIntent().getSerializableExtra("key");
        mToken = MyApplication.getApp().token;
        rv_lock_key.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new KeyAdapter(mList);
        mAdapter.bindToRecyclerView(rv_lock_key);
        mAdapter.setOnItemLongClickListener(this);
        srl_key.setOnRefreshListener(this);
        // Starts the first load; the loading dialog opened next is closed by whichever handler
        // message the reply produces.
        onRefresh();
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        lockPresenter.getKeyList(uid, MyApplication.getApp().auth_equipment, mKey.getLockId(),
                MyApplication.getApp().equipment_id, mToken);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        deleteKey = mList.get(position);
        showBaseDialog(this, "是否删除该用户钥匙", this);
        return false;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the delete-confirm dialog buttons and the add-key dialog
        // buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
            case R.id.btn_base_dialog_sure:
                lockPresenter.deleteLockKey(uid, deleteKey.getKeyId(), mToken,
                        deleteKey.getLockId(), deleteKey.getEquipment_id(),
                        MyApplication.getApp().auth_equipment, "N");
                cancelBaseDialog();
                showLoadingDialog();
                break;
            case R.id.key_btn_cancel:
                mDialog.cancel();
                break;
            case R.id.key_btn_sure:
                String number = ed_number.getText().toString().trim();
                String remark = ed_remark.getText().toString().trim();
                // The number only has to be exactly 11 characters after trimming. For example,
                // "13800000000" passes and a 10-character entry is rejected; the characters
                // themselves are not checked.
                if (number.equals("") || number.length() != 11) {
                    ToastUtil.showShort("手机号输入有误,请检查");
                } else if (remark.equals("") || TextUtils.isEmpty(remark)) {
                    ToastUtil.showShort("请设置钥匙名称");
                } else {
                    // isAdmin is read here before being reset, so the value from the checkbox, or
                    // false for a non-admin key, is what gets sent.
                    lockPresenter.sendLockKey(number, remark, mKey.getLockId(), mToken, isAdmin);
                    mDialog.cancel();
                    isAdmin = true;
                    showLoadingDialog();
                }
                break;
        }

    }

    @OnClick(R.id.custom_actionbar_add)
    public void addLockKey() {
        // The Dialog is created once and reused, but a fresh view is inflated on every open, so
        // the fields start empty and ed_number and ed_remark point at the newest inputs.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.MyBaseDialog);
        }
        View view = View.inflate(this, R.layout.dialog_add_key, null);
        view.findViewById(R.id.key_btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.key_btn_sure).setOnClickListener(this);
        CheckBox cbx = (CheckBox) view.findViewById(R.id.key_cbx_admin);
        // isAdmin takes the checkbox's initial state. When the passed-in key is not an admin key,
        // the box is hidden and isAdmin is forced to false, so only admins can grant admin rights.
        isAdmin = cbx.isChecked();
        if (!mKey.isAdmin()) {
            cbx.setVisibility(View.GONE);
            isAdmin = false;
        }
        cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAdmin = isChecked;
            }
        });
        ed_number = (EditText) view.findViewById(R.id.key_et_number);
        ed_remark = (EditText) view.findViewById(R.id.key_et_remark);
        mDialog.setContentView(view);
        setDialogWindow(mDialog);
        mDialog.show();
    }

    /**
     * Shows each key's remarks, labelled as authorized when getKeyRight() is 1 and as unauthorized
     * for any other value.
     */
    private class KeyAdapter extends BaseQuickAdapter<Key, BaseViewHolder> {

        private KeyAdapter(List<Key> list) {
            super(R.layout.recycler_item_lock_key, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Key item) {
            helper.setText(R.id.item_tv_key_name, item.getRemarks());
            if (item.getKeyRight() == 1) {
                helper.setText(R.id.item_tv_key_type, "已授权");
            } else {
                helper.setText(R.id.item_tv_key_type, "未授权");
            }
        }
    }
}
