/*
 * Shows one refund record that arrives as JSON in the "after_sale_info" intent extra. onCreate
 * parses the extra and initData then fills the views: it sets the text fields, turns the status
 * code into a label, reformats the timestamps and loads the product picture. initData needs
 * afterSaleInfo to be non-null.
 */
package com.dalriren.app.housekeeping;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyConfig;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AfterSaleDetailActivity extends BaseActivity {

    @BindView(R.id.tv_our_phone)
    TextView mTvOurPhone;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_transaction_id)
    TextView mTvTransactionId;
    @BindView(R.id.tv_refund_id)
    TextView mTvRefundId;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money1)
    TextView mTvMoney1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_cause1)
    TextView mTvCause1;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_merchant_opinion)
    TextView mTvMerchantOpinion;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_detail_name)
    TextView mTvDetailName;
    @BindView(R.id.tv_specs_name)
    TextView mTvSpecsName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_details_pic)
    ImageView mIvDetailsPic;
    private AfterSaleInfo afterSaleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_detail);
        // Binding comes after setContentView because the binding searches the window's decor view.
        ButterKnife.bind(this);
        initActionBar(this, "退款详情");
        afterSaleInfo = JSONParser.toObj(getIntent().getStringExtra("after_sale_info"), AfterSaleInfo.class);
        initData();
    }

    private void initData() {
        mTvOurPhone.setText(MyConfig.OUR_PHONE);
        mTvOrderCode.setText(afterSaleInfo.getOrder_code());
        mTvTransactionId.setText(afterSaleInfo.getTransaction_id());
        mTvRefundId.setText(afterSaleInfo.getRefund_id());
        // The same refund fee appears in two places.
        mTvMoney.setText("￥" + afterSaleInfo.getRefund_fee().toString());
        mTvMoney1.setText("￥" + afterSaleInfo.getRefund_fee().toString());
        mTvCause1.setText(afterSaleInfo.getUser_cause());
        // A code outside "01" to "05" leaves the status text from the layout, and a null status
        // throws NullPointerException in a switch on String.
        switch (afterSaleInfo.getStatus()) {
            case "01":
            case "02":
                mTvStatus.setText("退款中");
                break;
            case "03":
                mTvStatus.setText("退款成功");
                break;
            case "04":
                mTvStatus.setText("退款失败");
                break;
            case "05":
                mTvStatus.setText("不予退款");
                break;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd号 HH:mm");
            // An empty update time falls back to the create time. Both values lose their last two
            // characters so the rest fits the 19-character pattern; for example, a 21-character
            // value is cut to its first 19.
            if (afterSaleInfo.getUpdate_time().equals("")) {
                mTvTime.setText(sdf1.format(sdf.parse(afterSaleInfo.getCreate_time().substring(0, afterSaleInfo.getCreate_time().length() - 2))));
            } else {
                mTvTime.setText(sdf1.format(sdf.parse(afterSaleInfo.getUpdate_time().substring(0, afterSaleInfo.getUpdate_time().length() - 2))));
            }
            // Shows the trimmed create time as stored, without the reformatting used for mTvTime.
            mTvTime2.setText(afterSaleInfo.getCreate_time().substring(0, afterSaleInfo.getCreate_time().length() - 2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvMerchantOpinion.setText(afterSaleInfo.getMerchant_opinion());
        mTvRemark.setText(afterSaleInfo.getUser_remark());
        mTvDetailName.setText(afterSaleInfo.getDetails_name());
        mTvSpecsName.setText(afterSaleInfo.getSpec_name());
        // The quantity is shown with an "x" in front, for example x2.
        mTvNum.setText("x" + afterSaleInfo.getNumber());
        new GlideImageLoader(2).displayImage(this, afterSaleInfo.getDetails_pic(), mIvDetailsPic);
    }
}
