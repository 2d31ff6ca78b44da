/*
 * Collects a petrol-card request: name, phone, address and a card type picked from a spinner. When
 * a member is logged in, onCreate asks the presenter for the card types; onSuccess stores them and
 * posts message 1, and the handler fills the spinner with a prompt entry followed by the card
 * names. submit checks the fields and the card choice, then calls the presenter once and sets
 * isSubmitting. doSuccess (message 2, which clears the form) and onFailure (message 0, a network
 * toast) both reset that flag.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PetrolCard;
import com.dalriren.app.presenter.IPetrolPresenter;
import com.dalriren.app.presenter.impl.PetrolPresenter;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IPetrolView;

import java.util.ArrayList;
import java.util.List;

public class PetrolActivity extends BaseActivity  implements IPetrolView {

    @BindView(R.id.spinner_petrol) Spinner mSpinner;
    @BindView(R.id.petrol_ed_name) EditText ed_name;
    @BindView(R.id.petrol_ed_phone) EditText ed_phone;
    @BindView(R.id.petrol_ed_address) EditText ed_address;
    @BindView(R.id.petrol_tv_title) TextView tv_title;

    private IPetrolPresenter mPresenter;
    private Member member;
    private List<PetrolCard> mList;
    /**
     * -1 means no card type is chosen. The listener sets it from the selected card's id, and
     * submit refuses to send while it stays -1.
     */
    private int card_id = -1;
    private boolean isSubmitting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petrol);
        initActionBar(PetrolActivity.this,"加油卡");
        ButterKnife.bind(PetrolActivity.this);
        mPresenter = new PetrolPresenter(PetrolActivity.this);
        member = MyApplication.getApp().getMember();
        // Without a member the card list is never requested, so the spinner stays empty and submit
        // always stops at the card check.
        if (member != null) {
            mPresenter.getCard();
        }
    }

    @OnClick(R.id.btn_submit_petrol)
    public void submit() {
        String name = ed_name.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        String address = ed_address.getText().toString().trim();

        if (name.equals("")) {
            ToastUtil.showShort("姓名不能为空");
            return;
        }
        // Rejects any trimmed phone that is not exactly 11 characters, including an empty one.
        if (phone.equals("") || phone.length() != 11) {
            ToastUtil.showShort("电话不能为空");
            return;
        }
        if (address.equals("")) {
            ToastUtil.showShort("地址不能为空");
            return;
        }
        if (card_id == -1) {
            ToastUtil.showShort("请选择加油卡类型");
            return;
        }
        // While a request is pending, taps only show a toast; the flag is cleared by doSuccess or
        // onFailure.
        if (isSubmitting) {
            ToastUtil.showShort("请不要重复点击.以免造成失误");
        }else {
            isSubmitting = true;
            mPresenter.submit(name,phone,address,card_id);
        }
    }

    @Override
    public void doSuccess() {
        mHandler.sendEmptyMessage(2);
        isSubmitting = false;
    }

    @Override
    public void onSuccess(List<PetrolCard> list) {
        // The list is stored before the message is sent, so the handler reads the new cards when
        // it fills the spinner.
        mList = list;
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(String errorMsg) {
        mHandler.sendEmptyMessage(0);
        // Resetting the flag lets the form be sent again after a failure.
        isSubmitting = false;
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("网络连接异常.请检查网络重试......");
                    break;
                case 1:
                    List<String> list = new ArrayList<>();
                    // The prompt takes position 0, which shifts every card by one: selecting
                    // position 2 picks mList.get(1).
                    list.add("请选择加油卡：");
                    for (PetrolCard card : mList) {
                        list.add(card.getCard_name());
                    }
                    ArrayAdapter<String> mAdapter = new ArrayAdapter<>(PetrolActivity.this, android.R.layout.simple_spinner_item, list);
                    mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinner.setAdapter(mAdapter);
                    // Set after the adapter, so the first selection is the prompt and card_id
                    // stays at -1.
                    mSpinner.setOnItemSelectedListener(listener);
                    break;
                case 2:
                    ToastUtil.show("提交成功，我们会尽快跟您联系");
                    ed_name.setText("");
                    ed_phone.setText("");
                    ed_address.setText("");
                    break;
            }
        };
    };

    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Choosing the prompt clears both the card id and the description text.
            if (position == 0) {
                card_id = -1;
                tv_title.setText("");
            }else {
                card_id = mList.get(position-1).getId();
                tv_title.setText(mList.get(position-1).getCard_describe());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
