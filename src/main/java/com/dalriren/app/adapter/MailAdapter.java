package com.dalriren.app.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.MailBox;

import java.util.List;

public class MailAdapter extends BaseQuickAdapter<MailBox, BaseViewHolder> {

    public MailAdapter(@LayoutRes int layoutId, List<MailBox> list) {
        super(layoutId, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, MailBox item) {
        holder.setText(R.id.item_mail_title, item.getTitle());
        holder.setText(R.id.item_mail_time, item.getCreate_time());

        // "01" sets the unreplied label and clears the content. "02" also fills the content and
        // replaces the create time with the reply time. Any other code sets no status.
        switch (item.getProcessing_status()) {
            case "01":
                holder.setText(R.id.item_mail_content, "");
                holder.setText(R.id.item_mail_status, "未回复");
                break;
            case "02":
                holder.setText(R.id.item_mail_content, item.getContent());
                holder.setText(R.id.item_mail_time, item.getReply_time());
                holder.setText(R.id.item_mail_status, "已回复");
                break;


        }

    }
}
