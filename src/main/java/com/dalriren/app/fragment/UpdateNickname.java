/*
 * Edits the member's nickname. onCreateView fills the EditText with the current nickname of
 * MyApplication's member. onSave trims the input and, if it is non-empty, calls updateMember with
 * type 2. The handler toasts a failure for -1. For 0 it toasts success, puts the nickname in the
 * activity's launch intent under "update_success", sets result 20 and posts EventMsg2.
 */
package com.dalriren.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.presenter.impl.MinePresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IMineView;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class UpdateNickname extends Fragment {

    /**
     * Public so that UpdateNickname_ViewBinding can assign it; it is null after onDestroyView.
     */
    @BindView(R.id.user_name)
    public EditText ed_name;

    @BindView(R.id.btn_save_name)
    public Button btn_save;

    private Unbinder unbinder;

    private Member member;
    /**
     * The activity's own launch intent, reused as the result data.
     */
    private Intent resultIntent;
    /**
     * The last submitted value; on success the handler returns this, not the EditText's current
     * text.
     */
    private String nickName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_name, container, false);

        unbinder = ButterKnife.bind(this, view);

        resultIntent = getActivity().getIntent();

        member = MyApplication.getApp().getMember();

        ed_name.setText(member.getNick_name());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_save_name)
    public void onSave() {

        // Example: "  Tom " is sent as "Tom", and input made only of spaces trims to "" and is
        // rejected below.
        nickName = ed_name.getText().toString().trim();

        if (!TextUtils.isEmpty(nickName) && !"".equals(nickName)) {
            // Type 2 selects the nickname field in the same updateMember call that the portrait
            // and signature screens use.
            minePresenter.updateMember(2, member.getUid(), nickName);
        } else {
            ToastUtil.show("请输入合理的昵称");
        }
    }

    private IMinePresenter minePresenter = new MinePresenter(new IMineView() {
        @Override
        public void onSuccess(Object success) {
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFailure(Object failure) {
            // -1 marks failure and 0 marks success in the handler below.
            MyUtil.sendMyMessages(handler,-1,failure);
        }
    });
    /**
     * Handler() binds to the Looper of the thread that creates the fragment, so the toasts and
     * setResult run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == -1) {
                ToastUtil.showShort(msg.obj.toString());
            } else if (msg.what == 0) {
                ToastUtil.showShort("修改成功");
                // The extra is written even when the activity has gone; only setResult depends on
                // the null check, and the event is posted in either case.
                resultIntent.putExtra("update_success", nickName);
                if (getActivity() != null) {
                    getActivity().setResult(20, resultIntent);
                }
                //发送事件
                EventBus.getDefault().post(new EventMsg("EventMsg2"));
            }
        }
    };
}
