/*
 * Shows the past notices handed over by NoticeActivity in the "oldNoticeList" extra, sorted newest
 * start date first. When that list is empty, a warning text is shown above an empty list. Each row
 * shows the title, the indented content and the start and end dates reformatted as month and day,
 * through NAdapter and a per-row ViewHolder.
 */
package com.dalriren.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.Notice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NoticeHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_notice_history_list)
    ListView notice_history_list;
    @BindView(R.id.tv_notice_history_warning)
    TextView notice_history_warning;
    private List<Notice> list;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_history);
        initActionBar(this, "历史公告");
        ButterKnife.bind(this);
        member = MyApplication.getApp().getMember();
        // The extra is read back as the list NoticeActivity put in; this screen needs it present.
        list = (List<Notice>) getIntent().getSerializableExtra("oldNoticeList");
        // An empty list still gets an adapter, so the warning shows above an empty list.
        if (list.size()==0){
            notice_history_warning.setVisibility(View.VISIBLE);
        }
        // Later start dates sort first; a pair where either date fails to parse compares as equal.
        Collections.sort(list, new Comparator<Notice>() {
            @Override
            public int compare(Notice o1, Notice o2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                int i = 0;
                try {
                    Date dt1 = sdf.parse(o1.getStart_time());
                    Date dt2 = sdf.parse(o2.getStart_time());
                    // Only the sign of the difference decides the order, so no int overflow can
                    // occur.
                    long r = dt1.getTime() - dt2.getTime();
                    if (r > 0) {
                        i = -1;
                    } else if (r < 0) {
                        i = 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return i;
            }
        });
        NAdapter nAdapter = new NAdapter(this, list);
        notice_history_list.setAdapter(nAdapter);
    }

    /**
     * Caches the row's four text views so recycled rows avoid repeated lookups.
     */
    private final class ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView startTimeTv;
        TextView endTimeTv;

        ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.tv_notice_title);
            contentTv = (TextView) view.findViewById(R.id.tv_notice_context);
            startTimeTv = (TextView) view.findViewById(R.id.tv_notice_startTime);
            endTimeTv = (TextView) view.findViewById(R.id.tv_notice_endTime);
        }
    }
    /**
     * Adapts the sorted list by reference; each item id is its position.
     */
    private class NAdapter extends BaseAdapter {
            private Context context;
            private List<Notice> list;
            public NAdapter(Context context, List<Notice> list) {
                this.context = context;
                this.list=list;
            }
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder holder = null;
                if (view == null) {
                    // New rows are inflated without a parent and keep their holder in the view tag
                    // for reuse.
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_notice, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.titleTv.setText(list.get(i).getTitle());
                // The leading spaces indent the first line of the content.
                holder.contentTv.setText("       " + list.get(i).getContent());
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                // Both dates are parsed before either view is set, so one bad date leaves both
                // date views empty for this row.
                try {
                    Date dt1= sdf.parse(list.get(i).getStart_time());
                    Date dt2= sdf.parse(list.get(i).getEnd_time());
                    // A start value like yyyy-MM-dd is reshown as MM月dd日, and the start gets a
                    // trailing dash so both views read as a range.
                    SimpleDateFormat sdf1= new SimpleDateFormat("MM月dd日");
                    holder.startTimeTv.setText(sdf1.format(dt1)+"-");
                    holder.endTimeTv.setText(sdf1.format(dt2));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.startTimeTv.setText("");
                    holder.endTimeTv.setText("");
                }

                return view;
            }
        }
}
