/*
 * Shows a member's points transaction history. onCreate reads the "integralCode" extra and asks
 * the presenter for records. The success callback stores the list and posts message 0, and the
 * handler then sorts the records newest first and attaches the adapter. Failures are ignored,
 * leaving the list empty on screen.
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

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.PointsRecordAdapter;
import com.dalriren.app.entity.PointsRecord;
import com.dalriren.app.presenter.IPointsPresenter;
import com.dalriren.app.presenter.impl.PointsPresenter;
import com.dalriren.app.view.IPointsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PointsRecordActivity extends BaseActivity {

    private String integralCode;
    /**
     * Null until the presenter succeeds. initMenu is only reached after it is set.
     */
    private List<PointsRecord> list;

    @BindView(R.id.points_record)
    RecyclerView rv_points_record;

    IPointsPresenter mPresenter = new PointsPresenter(new IPointsView() {
        @Override
        public void onSuccess(int type, Object obj) {
            // Any result type is treated as the record list.
            list = (List<PointsRecord>) obj;
            mHandler.sendEmptyMessage(0);
        }

        // Failure is ignored: no message is shown and the list stays unpopulated.
        @Override
        public void onFailure(String msg) {

        }
    });

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initMenu();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_record);
        initActionBar(this, "账单明细");
        ButterKnife.bind(this);
        integralCode = getIntent().getStringExtra("integralCode");
        mPresenter.getIntegralRecord(integralCode);
    }

    private void initMenu() {
        // Sorts newest first. If o1 is later, l > 0 gives -1, putting o1 ahead. The last two
        // characters of create_time are dropped before parsing, so a 21-character value keeps its
        // first 19, the length of this pattern. Unparseable times compare as equal.
        Collections.sort(list, new Comparator<PointsRecord>() {
            @Override
            public int compare(PointsRecord o1, PointsRecord o2) {
                long l;
                int flag = 0;
                // A new formatter is built for every comparison, since each call parses its own
                // pair.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date t1 = sdf.parse(o1.getCreate_time().substring(0, o1.getCreate_time().length() - 2));
                    Date t2 = sdf.parse(o2.getCreate_time().substring(0, o2.getCreate_time().length() - 2));
                    l = t1.getTime() - t2.getTime();
                    if (l > 0) {
                        flag = -1;
                    } else if (l < 0) {
                        flag = 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return flag;
            }
        });
        // The adapter is attached only after sorting, so rows appear already in order.
        rv_points_record.setLayoutManager(new LinearLayoutManager(this));
        PointsRecordAdapter adapter = new PointsRecordAdapter(R.layout.recycler_item_points_record, list);
        rv_points_record.setAdapter(adapter);
    }
}
