/*
 * Shows one repair record passed in as JSON under the "repair" extra. It displays the title, time,
 * content, a submit button whose state follows the processing status, and up to five pictures in a
 * three-column grid. Tapping submit sends the record's code to the presenter's doSure. The
 * IRepairView callbacks post to the handler, which hides the loading dialog. It then either toasts
 * the error or disables the button and sets RESULT_OK so the list screen reloads.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.PictureAdapter;
import com.dalriren.app.entity.MyPicture;
import com.dalriren.app.entity.Repairs;
import com.dalriren.app.presenter.IRepairPresenter;
import com.dalriren.app.presenter.impl.RepairPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IRepairView;

import java.util.ArrayList;
import java.util.List;

public class RepairInfoActivity extends BaseActivity implements IRepairView {
	@BindView(R.id.repair_info_title) TextView tv_title;
	@BindView(R.id.repair_info_time) TextView tv_time;
	@BindView(R.id.repair_info_content) TextView tv_content;
	@BindView(R.id.recyclerView_repair_picture) RecyclerView rv_picture;
	@BindView(R.id.repair_info_submit) Button btn_submit;
	private IRepairPresenter presenter;
	private Repairs repair;
	/**
	 * Copied from the record in showRepairInfo and sent by submit().
	 */
	private String code;
	private static final int SUCCESS = 1;
	private static final int FAILURE = 0;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			cancelLoadingDialog();
			switch (msg.what) {
			case FAILURE:
				ToastUtil.show(msg.obj.toString());
				break;
			case SUCCESS:
				ToastUtil.show("确认信息提交成功");
				btn_submit.setText("已确认处理");
				btn_submit.setEnabled(false);
				// Sets the result without finishing, so it reaches the list screen when the user
				// leaves this screen.
				setResult(RESULT_OK);
				break;
			}
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair_info);
		initActionBar(this, "报修详情");
		ButterKnife.bind(this);
		presenter = new RepairPresenter(this);
		// Three columns in vertical orientation; the two decorations add dividers in both
		// directions.
		rv_picture.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
		rv_picture.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		rv_picture.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
		Intent intent = getIntent();
		String str = intent.getStringExtra("repair");
		// The reverse of the JSONParser.toStr call used by the list screen when it built the
		// extra.
		repair = JSONParser.toObj(str, Repairs.class);
		showRepairInfo();
	}

	private void showRepairInfo() {
		code = repair.getCode();
		tv_title.setText(repair.getTitle());
		tv_time.setText(repair.getCreate_time());
		// Prepends a two-character prefix and colours it transparent over span 0 to 2. The content
		// therefore appears indented by the prefix's width.
		SpannableStringBuilder span = new SpannableStringBuilder("你好" + repair.getContext());
		span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_content.setText(span);

		// Status "01" leaves the button enabled for confirmation, and "02" shows it as already
		// confirmed. Any other value disables it with a waiting label.
		switch (repair.getProcessing_status()) {
		case "01":
			break;
		case "02":
			btn_submit.setText("已确认处理");
			btn_submit.setEnabled(false);
			break;
		default:
			btn_submit.setText("待物业处理");
			btn_submit.setEnabled(false);
			break;
		}

		// Pictures are added in order up to the first empty field. For example, if pic1 and pic2
		// are set and pic3 is "", the list gets two items and notifyItemRangeChanged(0, 2) runs.
		List<MyPicture> list = new ArrayList<>();
		PictureAdapter adapter = new PictureAdapter(this, R.layout.recycler_item_picture, list);
		adapter.bindToRecyclerView(rv_picture);
		// An empty first picture leaves the grid with no items.
		if (repair.getPic1().equals("")) {
			return;
		}
		list.add(new MyPicture(1, repair.getPic1()));
		if (repair.getPic2().equals("")) {
			adapter.notifyItemRangeChanged(0, 1);
			return;
		}
		list.add(new MyPicture(1, repair.getPic2()));
		if (repair.getPic3().equals("")) {
			adapter.notifyItemRangeChanged(0, 2);
			return;
		}
		list.add(new MyPicture(1, repair.getPic3()));
		if (repair.getPic4().equals("")) {
			adapter.notifyItemRangeChanged(0, 3);
			return;
		}
		list.add(new MyPicture(1, repair.getPic4()));
		if (repair.getPic5().equals("")) {
			adapter.notifyItemRangeChanged(0, 4);
			return;
		}
		// All five fields are filled, so the full range of five is refreshed.
		list.add(new MyPicture(1, repair.getPic5()));
		adapter.notifyItemRangeChanged(0, 5);
	}

	/*
	 * 按钮：确认信息
	 */
	@OnClick(R.id.repair_info_submit)
	public void submit() {
		// The handler closes this dialog on both success and failure.
		showLoadingDialog("确认中......");
		presenter.doSure(code);
	}

	/**
	 * The list argument is not used; here Success only signals that doSure succeeded.
	 */
	@Override public void Success(List<Repairs> list) {
		MyUtil.sendMyMessages(handler, SUCCESS, null);
	}

	@Override public void Fail(String errorMsg) {
		MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
	}
}
