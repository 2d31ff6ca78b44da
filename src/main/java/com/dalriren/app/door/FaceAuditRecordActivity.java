/*
 * Shows the face-audit billing records for one audit and estate, and lets the user choose another
 * way to continue. onCreate reads the audit and codes from the launching intent. It asks the face
 * presenter for the records and the points presenter for the user's points and exchange options.
 * Records come back through the presenter callback, which hands them to mHandler; the handler
 * sorts them by end time, newest first, and installs the adapter. The rechoose button opens a
 * bottom popup whose buttons start the sign-in game, authentication, bank-card or face-pay
 * screens.
 */
package com.dalriren.app.door;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.CreditCardActivity;
import com.dalriren.app.activity.SignInPointsActivity;
import com.dalriren.app.adapter.FaceAuditRecordAdapter;
import com.dalriren.app.entity.FaceAuditRecord;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PointsExchange;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.IPointsPresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.presenter.impl.PointsPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IFaceView;
import com.dalriren.app.view.IPointsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener so it can serve the five popup buttons.
 */
public class FaceAuditRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recy_face_audit_record)
    RecyclerView recy_face_audit_record;//人脸审核计费列表recycler

    private List<FaceAuditRecord> list;

    @BindView(R.id.bt_face_audit_record)
    Button face_audit_record;//人脸重新选择

    private Member member;//登录用户

    private String faceAudit_code;//人脸审核code

    private String estate_code;//小区code

    private Intent mIntent;

    @BindView(R.id.relayout_face_audit_record)
    RelativeLayout relayout_face_audit_record;

    /**
     * Parsed from the "aduit" extra, and passed on as JSON in the "audit_info" extra to the
     * screens opened from the popup.
     */
    private Audit audit;

    private List<PointsExchange> peList;

    private PointsStatus pointsStatus;

    /**
     * Only result type 10 is handled: it replaces list with the fetched records and posts message
     * 0. Other types and all failures are ignored, so until type 10 arrives the RecyclerView has
     * no adapter.
     */
    IFacePresenter presenter = new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                case 10: {
                    list = (List<FaceAuditRecord>) success;
                    mHandler.sendEmptyMessage(0);
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(Object failure) {

        }
    });

    /**
     * Built with the no-argument constructor, this handler runs on the looper of the thread that
     * creates the activity. The sort and the adapter setup therefore happen there rather than
     * inside the presenter callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    //按结束时间倒序排列
                    Collections.sort(list, new Comparator<FaceAuditRecord>() {
                        @Override
                        public int compare(FaceAuditRecord o1, FaceAuditRecord o2) {
                            // Each end time loses its last two characters before it is parsed with
                            // this 19-character pattern, so the stored string must be exactly two
                            // characters longer than the pattern.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            int i = 0;

                            try {

                                Date d1 = sdf.parse(o1.getEnd_time().substring(0,
                                        o1.getEnd_time().length() - 2));

                                Date d2 = sdf.parse(o2.getEnd_time().substring(0,
                                        o2.getEnd_time().length() - 2));

                                // Example: if o1 ends 60000 ms after o2, l is 60000, i becomes -1
                                // and o1 sorts first. Equal times leave i at 0.
                                long l = d1.getTime() - d2.getTime();

                                if (l > 0) {
                                    i = -1;
                                }

                                if (l < 0) {
                                    i = 1;
                                }

                            } catch (ParseException e) {
                                // If either time fails to parse, the pair compares as equal (0).
                                // Because Collections.sort is stable, the two records keep their
                                // relative order.
                                e.printStackTrace();
                            }

                            return i;
                        }
                    });


                    // A new layout manager and adapter are set on every message 0, so a repeated
                    // result replaces the whole list display.
                    recy_face_audit_record.setLayoutManager(new LinearLayoutManager(FaceAuditRecordActivity.this));

                    FaceAuditRecordAdapter adapter = new FaceAuditRecordAdapter(R.layout.recycler_item_face_audit_record, list);
                    recy_face_audit_record.setAdapter(adapter);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Type 0 stores the user's points status and type 1 the exchange options; failures are
     * ignored.
     */
    IPointsPresenter mPresenter = new PointsPresenter(new IPointsView() {
        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 0: {
                    pointsStatus = (PointsStatus) obj;
                }
                break;
                case 1: {
                    peList = (List<PointsExchange>) obj;
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String msg) {

        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_audit_record);

        initActionBar(this, "认证审核记录");
        ButterKnife.bind(this);

        // One shared intent serves all the popup buttons, so extras put on it by one button stay
        // there for later ones.
        mIntent = new Intent();

        member = MyApplication.getApp().getMember();//登录用户

        Intent i = getIntent();

        faceAudit_code = i.getStringExtra("faceAudit_code");

        estate_code = i.getStringExtra("estate_code");

        String str = i.getStringExtra("aduit");

        // The extra key is spelled "aduit". The audit must be present, because its end type is
        // read just below.
        audit = JSONParser.toObj(str, Audit.class);

        // A logged-in member is required here, since getUid() is called on it.
        presenter.getFaceAuditRecord(member.getUid().toString(), faceAudit_code, estate_code);


        // The rechoose button is made visible only when the end type string is exactly "true";
        // otherwise it keeps the visibility set by the layout.
        if (audit.getEnd_type().equals("true")) {

            face_audit_record.setVisibility(View.VISIBLE);
        }

        // The popup content is inflated once here and reused by every reChoose call.
        mView = View.inflate(this, R.layout.popupwindow_device, null);

        //查询用户积分
        mPresenter.getIntegral(member.getUid());
        //查询积分兑换规格
        mPresenter.getIntegralExchanges();
    }

    @OnClick(R.id.bt_face_audit_record)
    public void reChoose() {

        // The popup is built on first use and kept in mPWindow; the last argument makes it
        // focusable.
        if (mPWindow == null) {
            mPWindow = new PopupWindow(mView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }

        // Listeners are set again on every call, replacing the earlier ones, and all five route to
        // onClick.
        mView.findViewById(R.id.btn_pw_zf).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_rz).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_sq).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_cancel).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_jf).setOnClickListener(this);

        // 设置透明背景
        mPWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPWindow.setOutsideTouchable(true);
        mPWindow.setTouchable(true);

        // The window is dimmed to 0.5 while the popup is showing, and the dismiss listener below
        // restores it to 1.
        setWindowLight(0.5f);
        mPWindow.showAtLocation(relayout_face_audit_record, Gravity.BOTTOM, 0, 0);

        mPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowLight(1f);
            }
        });
    }

    private PopupWindow mPWindow;

    private View mView;

    /**
     * Each navigation branch only changes the target class on mIntent, so extras set by an earlier
     * branch, such as audit_info, stay on it. The zf branch dismisses the popup before starting
     * its screen; the others dismiss after.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pw_jf: {
                //签到小游戏
                mIntent.setClass(this, SignInPointsActivity.class);
                startActivity(mIntent);
                mPWindow.dismiss();
            }
            break;
            case R.id.btn_pw_rz: {
                //认证
                mIntent.setClass(this, AuthActivity.class);
                mIntent.putExtra("audit_info", JSONParser.toStr(audit));
                mIntent.putExtra("estate_code", estate_code);
                startActivity(mIntent);
                mPWindow.dismiss();

            }
            break;
            case R.id.btn_pw_sq: {
                //启用银行卡跳转到添加银行卡界面
                mIntent.setClass(this, CreditCardActivity.class);
                mIntent.putExtra("audit_info", JSONParser.toStr(audit));
                mIntent.putExtra("estate_code", estate_code);
                startActivity(mIntent);
                mPWindow.dismiss();
            }
            break;
            case R.id.btn_pw_cancel: {
                mPWindow.dismiss();
            }
            break;
            case R.id.btn_pw_zf: {
                mPWindow.dismiss();
                //人脸支付
                mIntent.setClass(this, FacePayActivity.class);
                mIntent.putExtra("audit_info", JSONParser.toStr(audit));
                mIntent.putExtra("estate_code", estate_code);
                startActivity(mIntent);
            }
            break;
            default:
                break;
        }
    }
}
