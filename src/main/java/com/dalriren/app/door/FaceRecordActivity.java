/*
 * Shows one member's face-authentication record in one of two layouts. onCreate hides the root,
 * shows a loading dialog and asks the presenter for the record of the current member's uid. The
 * presenter answers through onSuccess or onFailure, which store the result and post a message to
 * mHandler, so every view update runs in handleMessage. Message code 1 fills five labelled rows,
 * ending with a card image; code 2 fills three rows with a fee and may mark row 6 as expired.
 */
package com.dalriren.app.door;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IFaceRecordPresenter;
import com.dalriren.app.presenter.impl.FaceRecordPresenter;
import com.dalriren.app.util.AlignedTextUtils;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.view.IFaceRecordView;

public class FaceRecordActivity extends BaseActivity implements IFaceRecordView {

    /**
     * ButterKnife.bind in onCreate fills these fields. Each tv_titleN/tv_contentN pair is a label
     * and its value; row 5 shows its value in iv_card, so there is no text view for it.
     */
    @BindView(R.id.tv_face_record_type)
    TextView tv_record_type;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_title4)
    TextView tv_title4;
    @BindView(R.id.tv_title5)
    TextView tv_title5;
    @BindView(R.id.tv_title6)
    TextView tv_title6;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.tv_content4)
    TextView tv_content4;
    @BindView(R.id.tv_content6)
    TextView tv_content6;
    @BindView(R.id.iv_card)
    ImageView iv_card;
    @BindView(R.id.ll_record4)
    LinearLayout ll_record4;
    @BindView(R.id.ll_record5)
    LinearLayout ll_record5;
    @BindView(R.id.ll_record6)
    LinearLayout ll_record6;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Set in onSuccess before the message is posted and read only in handleMessage, so the handler
     * sees the record that produced its message.
     */
    private Audit mAudit;
    private Member mMember;

    private IFaceRecordPresenter mFaceRecordPresenter;

    /**
     * A Handler built without a looper uses the looper of the thread constructing the activity, so
     * the presenter may call back on any thread while the views are still changed on that one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            // Every message, including code -1 from onFailure, which has no case below, closes the
            // dialog and reveals ll_root; for such a code the rows keep the layout's own text.
            cancelLoadingDialog();
            ll_root.setVisibility(View.VISIBLE);
            switch (msg.what) {
                case 1://信用卡页面
                    tv_record_type.setText("信用卡");
                    ll_record4.setVisibility(View.VISIBLE);
                    ll_record5.setVisibility(View.VISIBLE);

                    String cardString1 = getResources().getString(R.string.record_name);
                    String cardString2 = getResources().getString(R.string.record_id_card);
                    String cardString3 = getResources().getString(R.string.record_face_count);
                    String cardString4 = getResources().getString(R.string.record_expire);
                    String cardString5 = getResources().getString(R.string.record_card_image);

                    // Each label goes through justifyString with the same value 5, so all labels
                    // in both layouts are treated alike.
                    SpannableStringBuilder cardTitle1 = AlignedTextUtils.justifyString(cardString1, 5);
                    SpannableStringBuilder cardTitle2 = AlignedTextUtils.justifyString(cardString2, 5);
                    SpannableStringBuilder cardTitle3 = AlignedTextUtils.justifyString(cardString3, 5);
                    SpannableStringBuilder cardTitle4 = AlignedTextUtils.justifyString(cardString4, 5);
                    SpannableStringBuilder cardTitle5 = AlignedTextUtils.justifyString(cardString5, 5);
                    tv_title1.setText(cardTitle1);
                    tv_title2.setText(cardTitle2);
                    tv_title3.setText(cardTitle3);
                    tv_title4.setText(cardTitle4);
                    tv_title5.setText(cardTitle5);
                    tv_content1.setText(mAudit.getName());
                    tv_content2.setText(mAudit.getId_card());
                    // Count and end time are written only when non-empty, so a missing value
                    // leaves the layout's text instead of a bare unit suffix.
                    if (!TextUtils.isEmpty(mAudit.getFace_number())) {
                        tv_content3.setText(mAudit.getFace_number() + "张");
                    }
                    if (!TextUtils.isEmpty(mAudit.getEnd_time())) {
                        String time = MyUtil.getTime1(mAudit.getEnd_time());
                        // The time is wrapped in a font tag and parsed by Html.fromHtml so the
                        // date shows in the tag's color.
                        String content4 = "<font color=\"#FF5A3A\">" + time + "</font>";
                        tv_content4.setText(Html.fromHtml(content4));
                    }

                    // Glide loads the picture asynchronously, appending getPic() as the filePath
                    // query value of the download address.
                    Glide.with(FaceRecordActivity.this)
                            .load("https://203.0.113.10:8080/file/download?filePath=" + mAudit.getPic())
                            .into(iv_card);
                    break;

                case 2://缴费页面
                    tv_record_type.setText("缴费");
                    // Rows 4 and 5 are hidden again, so the fee layout reuses rows 1 to 3 with
                    // different labels and may use row 6.
                    ll_record4.setVisibility(View.GONE);
                    ll_record5.setVisibility(View.GONE);

                    String costString1 = getResources().getString(R.string.record_face_count);
                    String costString2 = getResources().getString(R.string.record_expire);
                    String costString3 = getResources().getString(R.string.record_cost);

                    SpannableStringBuilder costTitle1 = AlignedTextUtils.justifyString(costString1, 5);
                    SpannableStringBuilder costTitle2 = AlignedTextUtils.justifyString(costString2, 5);
                    SpannableStringBuilder costTitle3 = AlignedTextUtils.justifyString(costString3, 5);
                    tv_title1.setText(costTitle1);
                    tv_title2.setText(costTitle2);
                    tv_title3.setText(costTitle3);

                    // Row 6 changes only when getEnd_type() is exactly the string "true"; a null
                    // or any other value leaves it as the layout set it.
                    if ("true".equals(mAudit.getEnd_type())) {
                        tv_title6.setText("是否过期");
                        tv_content6.setText("已过期");
                    }

                    if (!TextUtils.isEmpty(mAudit.getFace_number())) {
                        tv_content1.setText(mAudit.getFace_number() + "张");
                    }
                    if (!TextUtils.isEmpty(mAudit.getEnd_time())) {
                        tv_content2.setText(MyUtil.getTime1(mAudit.getEnd_time()));
                    }
                    // Unlike count and time, the fee is written without an emptiness check,
                    // prefixed with the currency sign and colored through a font tag.
                    String money = "¥" + mAudit.getFace_money();
                    String content3 = "<font color=\"#FF5A3A\">" + money + "</font>";
                    tv_content3.setText(Html.fromHtml(content3));
                    break;
            }
        }
    };

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(this, "认证记录");
        setContentView(R.layout.activity_face_record);
        ButterKnife.bind(this);
        initView();

        // The dialog stays up until handleMessage cancels it. The current member and its uid must
        // be non-null here, or getUid().toString() throws before any request is made.
        showLoadingDialog();
        mMember = MyApplication.getApp().getMember();
        mFaceRecordPresenter = new FaceRecordPresenter(this);
        mFaceRecordPresenter.getFaceAudit(mMember.getUid().toString());
    }

    private void initView () {
        // INVISIBLE keeps the root's space in the layout while hiding placeholder rows until the
        // first message arrives.
        ll_root.setVisibility(View.INVISIBLE);
        ll_record4.setVisibility(View.GONE);
        ll_record5.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess (int type, Object success) {
        // The cast assumes the presenter sends an Audit for both types. Any other type stores the
        // result but posts nothing, so the loading dialog stays open.
        mAudit = (Audit) success;
        if (type == 1) {
            MyUtil.sendMyMessages(mHandler, 1, mAudit);
        } else if (type == 2) {
            MyUtil.sendMyMessages(mHandler, 2, mAudit);
        }

    }

    @Override
    public void onFailure (Object failure) {
        // Failures are posted with code -1, which only closes the dialog and shows the root.
        MyUtil.sendMyMessages(mHandler, -1, failure);
    }
}
