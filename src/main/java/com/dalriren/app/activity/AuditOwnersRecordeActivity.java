/*
 * Shows the current member's owner-audit records in a list and lets the member delete them.
 * onCreate reads the member and asks the presenter for that member's records. Each presenter
 * callback is passed to the handler through MyUtil.sendMyMessages with a message code. Code 0
 * builds the list from the stored records, 1 confirms a delete and requests the records again, and
 * -1 shows the error text. The list field is written by the callback and read when the handler
 * rebuilds the adapter, so the screen always shows the most recently stored result.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.AuditOwners;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.presenter.impl.HousePresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 业主审核记录
 */
public class AuditOwnersRecordeActivity extends BaseActivity {

    @BindView(R.id.recycler_main)
    RecyclerView mRecyclerMain;

    /**
     * Written by the type-258 callback just before message 0 is sent, so it is filled by the time
     * initData hands it to the adapter.
     */
    private List<AuditOwners> list;
    /**
     * Set once in onCreate; the delete-success branch reuses its uid to reload the records.
     */
    private Member member;

    /**
     * Type 258 carries the record list and 260 reports a finished delete; any other type is
     * ignored, so nothing reaches the handler for it.
     */
    private IHousePresenter presenter = new HousePresenter(new IHouseView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                case 258:
                    list = (List<AuditOwners>) success;
                    MyUtil.sendMyMessages(handler, 0, null);
                    break;
                case 260:
                    MyUtil.sendMyMessages(handler, 1, null);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            MyUtil.sendMyMessages(handler, -1, errorMsg);
        }
    });

    /**
     * Messages are handled here, not in the presenter callback. A successful delete leads back
     * here twice: message 1 requests the records, the type-258 reply sends message 0, and initData
     * redraws the list.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 0:
                    initData();
                    break;
                case 1:
                    ToastUtil.show("删除成功");
                    presenter.getAuditOwners(member.getUid() + "");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_owners_recorde);
        initActionBar(this, "审核记录");
        ButterKnife.bind(this);
        member = MyApplication.getApp().getMember();
        presenter.getAuditOwners(member.getUid() + "");
    }

    /**
     * Each call installs a new layout manager and a new adapter, so every reload rebuilds the
     * whole list from the current list field.
     */
    private void initData() {
        mRecyclerMain.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMain.setAdapter(new CommonAdapter<AuditOwners>(this, R.layout
                .recycler_item_audit_owners_recorde, list) {
            @Override
            protected void convert(ViewHolder holder, final AuditOwners auditOwners, int position) {
                holder.setText(R.id.tv_name, auditOwners.getName());
                // Drops the last two characters of create_time, so a 21-character value keeps its
                // first 19; the value must be at least two characters long or substring throws.
                holder.setText(R.id.tv_time, auditOwners.getCreate_time().substring(0, auditOwners.getCreate_time().length() - 2));
                holder.setText(R.id.tv_remark, auditOwners.getRemark());
                holder.setText(R.id.tv_house, auditOwners.getAddress());
                holder.setText(R.id.tv_code, auditOwners.getIdentity_card());
                TextView tv_delete = holder.getView(R.id.tv_delete);
                // Only "00" hides the delete button; every other status shows it,
                // and any other status sets no status text.
                tv_delete.setVisibility(View.VISIBLE);
                switch (auditOwners.getStatus()) {
                    case "00":
                        holder.setText(R.id.tv_status, "审核通过");
                        tv_delete.setVisibility(View.GONE);
                        break;
                    case "06":
                        holder.setText(R.id.tv_status, "审核中");
                        break;
                    case "07":
                        holder.setText(R.id.tv_status, "审核失败");
                        break;
                }
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by record id; on success the presenter reports type 260, which
                        // triggers the reload described above.
                        presenter.deleteAuditOwners(auditOwners.getId());
                    }
                });
            }
        });
    }
}
