/*
 * Edits the member's signature. onCreateView pre-fills the EditText with the stored signature when
 * there is one. doSave trims the input and, if it is non-empty, calls updateMember with type 3.
 * The handler toasts a failure for what 0. Any other code toasts success and returns the signature
 * as result 21.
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

public class UpdateSignature extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView.
     */
    @BindView(R.id.signature)
    EditText ed_signature;
    private Unbinder unbinder;
    private Member member;
    /**
     * The activity's own launch intent, reused as the result data.
     */
    private Intent signatureIntent;
    /**
     * The last submitted text; the handler returns it on success.
     */
    private String signature;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_signature, container, false);

        unbinder = ButterKnife.bind(this, view);

        signatureIntent = getActivity().getIntent();

        member = MyApplication.getApp().getMember();

        // A null signature leaves the layout's default text; an empty one is set as is.
        if (member.getSignature() != null) {
            ed_signature.setText(member.getSignature());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_save)
    public void doSave() {

        signature = ed_signature.getText().toString().trim();

        // Example: input of only spaces trims to "" and is rejected with a toast, without any
        // request.
        if (TextUtils.isEmpty(signature)) {
            ToastUtil.show("请输入合理的签名");
        } else {
            // Type 3 selects the signature field of the member update.
            minePresenter.updateMember(3, member.getUid(), signature);
        }
    }

    private IMinePresenter minePresenter = new MinePresenter(new IMineView() {
        @Override
        public void onSuccess(Object success) {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onFailure(Object failure) {
            // 0 marks failure; the handler treats every other code as success, and only 1 is sent.
            MyUtil.sendMyMessages(handler,0,failure);
        }
    });
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                ToastUtil.showShort(msg.obj.toString());
            } else {
                ToastUtil.show("修改成功");
                // The signature goes back under result code 21. EventMsg2, as the nickname and
                // portrait screens post it, makes the mine tab refetch the member on its next start.
                signatureIntent.putExtra("update_success", signature);
                if (getActivity() != null) {
                    getActivity().setResult(21, signatureIntent);
                }
                EventBus.getDefault().post(new EventMsg("EventMsg2"));

            }
        }
    };
}
