/*
 * Lets a member write a message to property management. The submit click checks that the title and
 * content are both non-empty, shows a spinner and passes them, with the member's customer code, to
 * a MailBoxPresenter. The presenter answers through this class's IMailBoxView methods, which route
 * the result to a Handler that dismisses the dialog and shows a toast; on success both fields are
 * cleared. The action-bar button opens MailboxActivity instead.
 */
package com.dalriren.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.MailBox;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IMailBoxPresenter;
import com.dalriren.app.presenter.impl.MailBoxPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IMailBoxView;

import java.util.List;

public class DoMailActivity extends BaseActivity implements IMailBoxView {

    private static final int FAILURE = 0;
    private static final int SUCCESS = 1;

    private IMailBoxPresenter presenter;
    private ProgressDialog dialog;
    /**
     * Read once in onCreate from the application's current member and sent with each mail.
     */
    private String customer_code;

    @BindView(R.id.ed_write_mail_title)
    EditText ed_title;
    @BindView(R.id.ed_write_mail_content)
    EditText ed_content;

    /**
     * Both message codes dismiss the progress dialog first; FAILURE shows msg.obj as text, so a
     * failure message needs a non-null obj.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            switch (msg.what){
                case FAILURE:
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SUCCESS:
                    ToastUtil.show("发送成功,等待物业查看与回复");
                    ed_title.setText(null);
                    ed_content.setText(null);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_mail);
        initActionBar(this,"物业写信","记录");
        ButterKnife.bind(this);
        Member member= MyApplication.getApp().getMember();
        customer_code=member.getCustomer_code();

        // Passing this makes the activity the view that receives Success or Failure.
        presenter=new MailBoxPresenter(this);
    }
    @OnClick({R.id.custom_actionbar_more,R.id.btn_write_mail_submit})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.custom_actionbar_more:
                Intent intent=new Intent(DoMailActivity.this,MailboxActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_write_mail_submit:
                String title=ed_title.getText().toString().trim();
                String content=ed_content.getText().toString().trim();
                if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(content)){
                    // The dialog is built on the first submit and reused afterwards; both branches
                    // show it before the request starts.
                    if (dialog==null){
                        dialog=new ProgressDialog(this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("提交中......");
                        dialog.setIndeterminate(true);
                        dialog.show();
                    }else {
                        dialog.show();
                    }
                    presenter.writeMail(title,content,customer_code);
                }else {
                    ToastUtil.show("标题或内容不能为空");
                }
                break;
        }
    }

    @Override
    public void Success(List<MailBox> list) {
        // The returned list is ignored; only the SUCCESS code is forwarded, with no payload.
        MyUtil.sendMyMessages(handler,SUCCESS,null);
    }

    @Override
    public void Failure(String errorMsg) {
        MyUtil.sendMyMessages(handler,FAILURE,errorMsg);

    }
}
