/*
 * Shows the signed-in member's portrait, nickname and signature, and routes edits and logout from
 * this screen. Tapping a row opens MemberActivity with an update_type of 0, 1 or 2 under request
 * code 18, and onActivityResult maps result codes 19 to 21 back onto the matching view. Logout
 * first asks for confirmation in a dialog whose buttons this activity handles in onClick.
 * Confirming calls the presenter's logout and shows a loading dialog. The presenter's callbacks
 * reach the handler, which clears the dialog and, on success, posts a "logout" event, opens
 * MainActivity and finishes.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MainActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.ILoginPresenter;
import com.dalriren.app.presenter.impl.LoginPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.view.ILoginView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: MineActivity
 * <p>
 * Description: 个人信息
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three bound views stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.info_user_portrait)
    CircleImageView iv_portrait;

    @BindView(R.id.info_user_nickname)
    TextView tv_nickname;

    @BindView(R.id.info_user_signature)
    TextView tv_signature;

    //登录登出管理类
    private ILoginPresenter loginPresenter = new LoginPresenter(new ILoginView() {
        // The presenter reports a finished logout through loginSuccess; code 1 selects the success
        // branch of the handler below.
        @Override
        public void loginSuccess(Member member) {
            //发送退出登录成功的消息
            MyUtil.sendMyMessages(handler, 1, true);
        }

        @Override
        public void loginFail(String errorMsg) {
            // Code 0 reaches the failure branch, which only dismisses the loading dialog and
            // leaves the user on this screen.
            MyUtil.sendMyMessages(handler, 0, false);
        }
    });

    /**
     * 消息管理类
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Only codes 0 and 1 are handled; any other what value is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://退出登录失败
                    cancelLoadingDialog();
                    break;
                case 1://退出登录成功
                    cancelLoadingDialog();
                    // Subscribers on the default EventBus receive the logout event before this
                    // screen starts MainActivity and finishes.
                    EventBus.getDefault().post(new EventMsg("logout"));
                    startActivity(new Intent(MineActivity.this, MainActivity.class));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initActionBar(this, "个人信息");
        // Binding must come after setContentView because it looks views up in the inflated layout,
        // and showMemberInfo must come after binding because it writes to the bound views.
        ButterKnife.bind(this);
        showMemberInfo();
    }

    /**
     * 显示用户信息
     */
    private void showMemberInfo() {
        Member member = MyApplication.getApp().getMember();
        // With no member, every view keeps its layout default.
        if (member != null) {
            //昵称
            tv_nickname.setText(member.getNick_name());
            //个性签名
            if (TextUtils.isEmpty(member.getSignature())) {
                // A null or empty signature sets only the hint, so the text itself stays empty.
                tv_signature.setHint("点击设置个性签名");
            } else {
                tv_signature.setText(member.getSignature());
            }
            //头像
            String pic = "https://203.0.113.10:8080/file/download?filePath=" + member.getHead_portrait();
            // The member's head_portrait value is appended as is as the filePath query value of a
            // fixed download address, and Glide loads the result as a bitmap into the circular
            // view.
            Glide.with(this).asBitmap().load(pic).into(iv_portrait);
        }
    }

    @OnClick({R.id.ll_user_portrait, R.id.ll_user_nickname, R.id.ll_user_signature, R.id.button_logout})
    public void onViewClick(View view) {
        // The logout button only opens the confirmation dialog; the three rows map to update types
        // 0, 1 and 2.
        switch (view.getId()) {
            case R.id.button_logout://退出登录
                showBaseDialog(this, "是否退出登录以及清除数据", this);
                break;
            case R.id.ll_user_portrait://修改头像
                updateInfo(0);
                break;
            case R.id.ll_user_nickname://修改昵称
                updateInfo(1);
                break;
            case R.id.ll_user_signature://修改个性签名
                updateInfo(2);
                break;
        }
    }

    /**
     * 修改用户信息
     *
     * @param type type=0:修改头像；type=1:修改昵称；type=2:修改个性签名。
     */
    private void updateInfo(int type) {
        Intent updateIntent = new Intent(this, MemberActivity.class);
        updateIntent.putExtra("update_type", type);
        // Request code 18 is the one onActivityResult checks for.
        startActivityForResult(updateIntent, 18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code carries the new value under "update_success"; for example a nickname
        // change returns 20 and its text goes straight into the nickname view. Other codes,
        // including a cancelled edit, change nothing.
        if (requestCode == 18) {
            switch (resultCode) {
                case 19://修改头像成功
                    String path = data.getStringExtra("update_success");
                    // Unlike showMemberInfo, the returned path is loaded directly rather than
                    // through the download address.
                    Glide.with(this).asBitmap().load(path).into(iv_portrait);
                    break;
                case 20://修改昵称成功
                    tv_nickname.setText(data.getStringExtra("update_success"));
                    break;
                case 21://修改个性签名成功
                    tv_signature.setText(data.getStringExtra("update_success"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 弹出对话框监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_base_dialog_sure:
                // The loading dialog shown here is cleared by the handler on either outcome of
                // logout.
                loginPresenter.logout();
                cancelBaseDialog();
                showLoadingDialog();
                break;
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
        }
    }
}
