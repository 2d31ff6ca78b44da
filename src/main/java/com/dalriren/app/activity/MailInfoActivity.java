/*
 * Shows one mail's title, creation time, content, reply and reply time, all taken from the
 * Serializable "mail" intent extra.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.entity.MailBox;

public class MailInfoActivity extends BaseActivity {


	@BindView(R.id.tv_mail_title)
	TextView tv_title;
	@BindView(R.id.tv_mail_create_time)
	TextView tv_create_time;
	@BindView(R.id.tv_mail_content)
	TextView tv_content;
	@BindView(R.id.tv_mail_reply_content)
	TextView tv_reply_content;
	@BindView(R.id.tv_mail_reply_time)
	TextView tv_reply_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_info);
		initActionBar(this, "信件详情");
		ButterKnife.bind(this);
		MailBox mail = (MailBox) getIntent().getSerializableExtra("mail");
		// Without the extra, every text view keeps its layout text.
		if (mail != null) {
			tv_title.setText(mail.getTitle());
			tv_create_time.setText(mail.getCreate_time());
			tv_content.setText(mail.getContent());
			tv_reply_content.setText(mail.getReply_content());
			tv_reply_time.setText(mail.getReply_time());
		}
	}
}
