/*
 * Sends feedback text as a mail through MailBoxPresenter, using a fixed subject and the current
 * member's customer code. A loading dialog stays up until the presenter calls back. Success closes
 * the screen with a thank-you toast. Failure closes the dialog and shows the error text, leaving
 * the input in place for another try.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.MailBox;
import com.dalriren.app.presenter.IMailBoxPresenter;
import com.dalriren.app.presenter.impl.MailBoxPresenter;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IMailBoxView;

import java.util.List;

/**
 * 意见反馈：写下的意见以“意见反馈”为标题投进物业信箱，物业在信箱里查看与回复
 */
public class OpinionActivity extends BaseActivity implements IMailBoxView {

    private EditText ed_opinion;
    /**
     * The presenter gets this activity as its view, so its Success and Failure callbacks land
     * here.
     */
    private IMailBoxPresenter presenter = new MailBoxPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        initActionBar(this, "意见反馈");
        ed_opinion = findViewById(R.id.ed_opinion);
        findViewById(R.id.btn_opinion_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it is rejected before
                // any request is made.
                String content = ed_opinion.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入您的意见");
                    return;
                }
                // The dialog is shown before the call, and both callbacks cancel it.
                showLoadingDialog("提交中......");
                presenter.writeMail("意见反馈", content, MyApplication.getApp().getMember().getCustomer_code());
            }
        });
    }

    @Override
    public void Success(List<MailBox> mailBoxList) {
        // UI work is posted with runOnUiThread, so the callback may run on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                ToastUtil.show("提交成功,感谢您的反馈");
                // Finishing on success drops the typed text. After a failure the screen stays open
                // for a retry.
                finish();
            }
        });
    }

    @Override
    public void Failure(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                ToastUtil.show(error);
            }
        });
    }
}
