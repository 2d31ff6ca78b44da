/*
 * Lists the logged-in member's housewifery orders and reloads them from the action bar button.
 * Both onCreate and refresh request the orders by member uid and show a loading dialog. The
 * presenter's order result (type 4) or its failure is posted to handler, which then shows the
 * orders or a toast and closes the dialog.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.HousewiferyRecordAdapter;
import com.dalriren.app.entity.HousewiferyOrder;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IHousewiferyPresenter;
import com.dalriren.app.presenter.impl.HousewiferyPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousewiferyView;

import java.util.List;

public class HousewiferyRecordActivity extends BaseActivity {




    @BindView(R.id.recycler_housewifery_record)
    RecyclerView recycler_housewifery_record;

    private Member member;

    /**
     * Only result type 4, the order list, is handled, and other types are ignored. Message 0
     * carries the orders and message 1 the failure text.
     */
    IHousewiferyPresenter presenter = new HousewiferyPresenter(new IHousewiferyView() {
        @Override
        public void onSuccess(int type, Object object) {

            switch (type) {
                case 4:
                    MyUtil.sendMyMessages(handler, 0, object);

                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            MyUtil.sendMyMessages(handler, 1, message);
        }
    });

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each delivery builds a new adapter that replaces the shown list. The loading
                    // dialog is closed here and when the request fails.
                    recycler_housewifery_record.setLayoutManager(new LinearLayoutManager(HousewiferyRecordActivity.this));
                    List<HousewiferyOrder> list=(List)msg.obj;
                    HousewiferyRecordAdapter adapter=new HousewiferyRecordAdapter(list);
                    recycler_housewifery_record.setAdapter(adapter);
                    cancelLoadingDialog();
                    break;
                case 1:
                    cancelLoadingDialog();
                    ToastUtil.showShort(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housewifery_record);
        initActionBar(this,"订单记录","刷新");
        ButterKnife.bind(this);
        member=MyApplication.getApp().getMember();
        // member must be non-null here; HousewiferyActivity opens this screen only after
        // confirming a logged-in member.
        presenter.getHousewiferyActivityOrders(member.getUid());
        showLoadingDialog();
    }

    @OnClick(R.id.custom_actionbar_more)
    public void refresh() {
        // Repeats the creation request with the same uid, so the list picks up orders placed since
        // the screen opened.
        presenter.getHousewiferyActivityOrders(member.getUid());
        showLoadingDialog();
    }
}
