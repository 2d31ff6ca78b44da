/*
 * Lists face audit records with a description, a start date and an end date, each date reformatted
 * by timeParse. The first row's end date is drawn red. Every other row gets the text colors
 * captured from the first end-time view bound, so a recycled view never stays red.
 */
package com.dalriren.app.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.FaceAuditRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FaceAuditRecordAdapter extends BaseQuickAdapter<FaceAuditRecord, BaseViewHolder> {

    private ColorStateList defaultEndTimeColor;

    public FaceAuditRecordAdapter(int layoutResId, @Nullable List<FaceAuditRecord> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FaceAuditRecord item) {

        TextView title = (TextView) helper.getView(R.id.tv_recy_face_audit_record_title);
        title.setText(item.getFaceAudit_describe());

        TextView startTime = (TextView) helper.getView(R.id.tv_recy_face_audit_record_starttime);
        startTime.setText(timeParse(item.getCreate_time()));


        TextView endTime = (TextView) helper.getView(R.id.tv_recy_face_audit_record_endtime);
        endTime.setText(timeParse(item.getEnd_time()));
        // Read before this adapter sets any color, so it holds the layout's own end-time colors.
        if (defaultEndTimeColor == null) {
            defaultEndTimeColor = endTime.getTextColors();
        }

        // Layout position 0 is the top row of the list.
        if (helper.getLayoutPosition() == 0) {
            endTime.setTextColor(0xFFFF0000);
        } else {
            endTime.setTextColor(defaultEndTimeColor);
        }
    }



    /**
     * Drops the last two characters, such as a trailing .0, parses the rest as a date-time and
     * returns only the date in 年月日 form. On a parse failure it prints the trace and returns null,
     * which leaves the TextView empty.
     */
    private String timeParse(String str) {
        String timeStr = str.substring(0, str.length() - 2);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String newStr = null;
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = df.parse(timeStr);
            newStr = df1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newStr;

    }
}
