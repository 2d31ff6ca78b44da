/*
 * Shows the property mailbox as a list in a RecyclerView and opens MailInfoActivity for a tapped
 * entry. onCreate sets up the list and a spinner dialog, then asks the presenter for mail. The
 * presenter reports back through Success or Failure, and each posts a code to the handler. The
 * handler closes the dialog and either builds the adapter from the stored list or shows the error
 * text. The list field links Success to the handler, so Success must set it before it posts.
 */
package com.dalriren.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.MailAdapter;
import com.dalriren.app.entity.MailBox;
import com.dalriren.app.presenter.IMailBoxPresenter;
import com.dalriren.app.presenter.impl.MailBoxPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IMailBoxView;

import java.util.List;

/**
 * 物业信箱Activity
 */

public class MailboxActivity extends BaseActivity implements IMailBoxView{

    @BindView(R.id.recyclerView_mail) RecyclerView rv_mail;   //rv:物业信箱
    /**
     * Message codes that the handler's switch tells apart.
     */
    private static final int SUCCESS = 1;    //成功
    private static final int FAILURE = 0;    //失败
    /**
     * One intent is reused for every tap, and each tap replaces its "mail" extra.
     */
    private Intent mIntent;
    private ProgressDialog dialog;
    private IMailBoxPresenter presenter;
    private MailAdapter mAdapter;
    /**
     * Written by Success and read by the handler's SUCCESS branch.
     */
    private List<MailBox> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox);
        initActionBar(this,"物业信箱");
        ButterKnife.bind(this);
        rv_mail.setLayoutManager(new LinearLayoutManager(this));
        rv_mail.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        presenter = new MailBoxPresenter(this);
        mIntent = new Intent(this,MailInfoActivity.class);
        // In a new instance the dialog is always null here, so the spinner shows before each load.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.show();
        }
        // The request goes out only after the dialog is showing, so the handler always has a
        // dialog to dismiss.
        presenter.getMail();

    }

    @Override
    public void Success(List<MailBox> o) {
        // Stored before the message is sent so that the handler reads the new list.
        this.list = o;
        MyUtil.sendMyMessages(handler,SUCCESS,null);
    }

    @Override
    public void Failure(String errorMsg) {
        MyUtil.sendMyMessages(handler,FAILURE,errorMsg);
    }

    /**
     * Created while the activity is built, so it runs messages on the main thread's looper.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch, so the spinner closes on success and on failure alike.
            dialog.dismiss();
            switch (msg.what){
                case SUCCESS :
                    mAdapter = new MailAdapter(R.layout.recycler_item_mailbox, list);
                    mAdapter.bindToRecyclerView(rv_mail);
                    // Shown in place of rows when the list has no items.
                    mAdapter.setEmptyView(R.layout.listview_empty);
                    showMail();
                    break;
                case FAILURE :
                    // msg.obj carries the errorMsg that Failure passed.
                    ToastUtil.show(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    private void showMail() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailBox item = (MailBox) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The whole MailBox goes in as a Serializable extra.
                bundle.putSerializable("mail",item);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });
    }
}
