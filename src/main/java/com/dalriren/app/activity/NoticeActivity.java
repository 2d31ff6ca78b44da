/*
 * Lists announcements read from ACache under "announcementsList", newest start date first, and
 * meanwhile fetches past notices through NoticePresenter for the history screen. When the cache
 * holds nothing, the list is empty and a warning text is shown. The presenter's flag 3 result
 * replaces oldNoticeList; until it arrives, the left_button click passes the empty list created in
 * onCreate to NoticeHistoryActivity. Rows are drawn by NAdapter, which reuses a ViewHolder per
 * recycled row.
 */
package com.dalriren.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.Notice;
import com.dalriren.app.presenter.impl.NoticePresenter;
import com.dalriren.app.util.ACache;
import com.dalriren.app.view.INoticeView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NoticeActivity extends BaseActivity{
    private  ACache aCache;
    @BindView(R.id.tv_notice_list)
    ListView notice_list;
    @BindView(R.id.tv_notice_warning)
    TextView notice_warning;
    /**
     * noticeList is sorted in place before the adapter takes the same reference; oldNoticeList is
     * replaced as a whole by the presenter callback.
     */
    private List<Notice> noticeList,oldNoticeList;
    private Member member;
    /**
     * Flags other than 3 are ignored, and onFailure leaves oldNoticeList as it was.
     */
    private NoticePresenter nPresenter =new NoticePresenter(new INoticeView() {
        @Override
        public void onSuccess(int flag, Object object) {
            switch (flag) {
                    case 3://历史公告
                        oldNoticeList = (List<Notice>) object;
                        break;
            }
        }

        @Override
        public void onFailure() {

        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initActionBar(this,"公告列表","记录");
        ButterKnife.bind(this);
        aCache =ACache.get(this);
        // A missing cache entry comes back as null, which takes the empty-list branch and shows
        // the warning.
        List<Notice> l = (ArrayList<Notice>) aCache.getAsObject("announcementsList");
        if (l != null){
            noticeList=l;
        }else {
            noticeList = new ArrayList<Notice>();
            notice_warning.setVisibility(View.VISIBLE);
        }
        // Orders notices by start_time parsed as yyyy-MM-dd, later dates first: a notice starting
        // one day after another gives a positive difference and returns -1, so it sorts ahead. If
        // either date fails to parse, the pair compares as equal.
        Collections.sort(noticeList,new Comparator<Notice>() {
            @Override
            public int compare(Notice o1, Notice o2) {
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                int i = 0;
                try {
                    Date dt1= sdf.parse(o1.getStart_time());
                    Date dt2= sdf.parse(o2.getStart_time());
                    // Only the sign of the millisecond difference is used, so the long is never
                    // narrowed to an int that could overflow.
                    long r=dt1.getTime()-dt2.getTime();
                    if (r>0){
                        i = -1;
                    }else if (r<0){
                        i = 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return i;
            }
        });
        NAdapter nAdapter = new NAdapter(this,noticeList);
        notice_list.setAdapter(nAdapter);
        // Set before the fetch starts, so the history button always has a list to pass even if no
        // result arrives.
        oldNoticeList = new ArrayList<>();
        member = MyApplication.getApp().getMember();
        // The presenter is asked for past notices by the member's customer code, which needs a
        // signed-in member.
        nPresenter.getOldNotice(member.getCustomer_code());
    }

    @OnClick(R.id.left_button)
    public void onClick() {
        // The list is passed as a Serializable extra holding whatever oldNoticeList refers to at
        // the moment of the click.
        Intent intent =new Intent(this,NoticeHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("oldNoticeList", (Serializable) oldNoticeList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Holds the four text views of one row so a recycled row skips the findViewById lookups.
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
     * Wraps the list it is given without copying it; item ids are simply positions.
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
                // A new row is inflated without a parent and its holder stored in the tag; a
                // recycled row gets its holder back from that tag.
                view = LayoutInflater.from(context).inflate(R.layout.list_item_notice, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.titleTv.setText(list.get(i).getTitle());
            // Content is prefixed with a run of spaces to indent its first line.
            holder.contentTv.setText("       " + list.get(i).getContent());
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
            // Dates are reshown as month and day, and the start gets a trailing dash so the two
            // views read as a range. If either date fails to parse, both date views are left empty
            // for this row.
            try {
                Date dt1= sdf.parse(list.get(i).getStart_time());
                Date dt2= sdf.parse(list.get(i).getEnd_time());
                SimpleDateFormat sdf1= new SimpleDateFormat("MM月dd日");
                holder.startTimeTv.setText(sdf1.format(dt1)+"-");
                holder.endTimeTv.setText(sdf1.format(dt2));
            } catch (ParseException e) {
                holder.startTimeTv.setText("");
                holder.endTimeTv.setText("");
                e.printStackTrace();
            }

            return view;
        }
    }
}
