/*
 * Task screen that shows the member's avatar, name and point balance, a seven-day sign-in strip,
 * three exchange offers and a goods grid, and signs the member in on its own when the server
 * reports no sign-in yet. Two presenters report through callbacks that store the result in a field
 * and post a numbered message to mHandler, which makes all view updates. pointsStatus, peList and
 * pgList are shared by callbacks, handler and click handlers, and stay null until loaded. onCreate
 * and onRestart run the same reload sequence.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.PointsGoodsAdapter;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.PointsExchange;
import com.dalriren.app.entity.PointsGoods;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.presenter.IPointsMallPresenter;
import com.dalriren.app.presenter.IPointsPresenter;
import com.dalriren.app.presenter.impl.PointsMallPresenter;
import com.dalriren.app.presenter.impl.PointsPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IPointsMallView;
import com.dalriren.app.view.IPointsView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/** 橙子积分签到 */
public class SignInPointsActivity extends BaseActivity {

    @BindView(R.id.sign_in_points_main)
    ScrollView sign_in_points_main;
    // 用户头像
    @BindView(R.id.points_head_portrait)
    CircleImageView points_head_portrait;
    // 用户名
    @BindView(R.id.points_user_name)
    TextView points_user_name;
    // 用户积分
    @BindView(R.id.points_num)
    TextView points_num;
    // 积分兑换板块
    @BindView(R.id.points_exchange_title1)
    TextView points_exchange_title1;
    @BindView(R.id.points_exchange_title2)
    TextView points_exchange_title2;
    @BindView(R.id.points_exchange_title3)
    TextView points_exchange_title3;
    @BindView(R.id.points_exchange_num1)
    TextView points_exchange_num1;
    @BindView(R.id.points_exchange_num2)
    TextView points_exchange_num2;
    @BindView(R.id.points_exchange_num3)
    TextView points_exchange_num3;
    // 签到相关
    @BindView(R.id.points_sign_in)
    Button points_sign_in;
    // 签到日期
    @BindView(R.id.points_sign_day_text1)
    TextView signDayText1;
    @BindView(R.id.points_sign_day_text2)
    TextView signDayText2;
    @BindView(R.id.points_sign_day_text3)
    TextView signDayText3;
    @BindView(R.id.points_sign_day_text4)
    TextView signDayText4;
    @BindView(R.id.points_sign_day_text5)
    TextView signDayText5;
    @BindView(R.id.points_sign_day_text6)
    TextView signDayText6;
    @BindView(R.id.points_sign_day_text7)
    TextView signDayText7;
    // 签到打钩
    @BindView(R.id.points_sign_day_img1)
    ImageView signDayImage1;
    @BindView(R.id.points_sign_day_img2)
    ImageView signDayImage2;
    @BindView(R.id.points_sign_day_img3)
    ImageView signDayImage3;
    @BindView(R.id.points_sign_day_img4)
    ImageView signDayImage4;
    @BindView(R.id.points_sign_day_img5)
    ImageView signDayImage5;
    @BindView(R.id.points_sign_day_img6)
    ImageView signDayImage6;
    @BindView(R.id.points_sign_day_img7)
    ImageView signDayImage7;

    private PopupWindow popupWindow;
    // GridView显示商品信息是用
    @BindView(R.id.gridView_PointsGoods)
    GridView gv_pointsgoods;

    private Member member;
    /**
     * pointsStatus, peList and pgList are each set by a presenter callback just before its handler
     * message is posted, so the handler reads the value that came with that response.
     */
    private PointsStatus pointsStatus;
    private List<PointsExchange> peList;
    private List<PointsGoods> pgList;

    private Intent mIntent;

    /**
     * Index i in both lists stands for day i+1 of the sign-in streak.
     */
    private List<TextView> tvList;
    private List<ImageView> ivList;

    /**
     * Callback types map to handler codes: 0 is the loaded status, 1 the exchange offers, 3 a
     * successful sign-in. Any other type is ignored, and failures carry their text as code -1.
     */
    IPointsPresenter mPresenter = new PointsPresenter(new IPointsView() {
        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 0:
                    pointsStatus = (PointsStatus) obj;
                    mHandler.sendEmptyMessage(0);
                    break;
                case 1:
                    // Handler case 1 reads indices 0 to 2, so this list must hold at least three
                    // offers.
                    peList = (List<PointsExchange>) obj;
                    mHandler.sendEmptyMessage(1);
                    break;
                case 3:
                    mHandler.sendEmptyMessage(3);
                    break;
            }

        }

        @Override
        public void onFailure(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, msg);
        }
    });

    /**
     * Only type 0, the goods list, is used and posted as code 4. onError is empty, so a failed
     * goods load shows the user nothing.
     */
    IPointsMallPresenter mallPresenter = new PointsMallPresenter(new IPointsMallView() {
        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 0:
                    pgList = (List<PointsGoods>) obj;
                    mHandler.sendEmptyMessage(4);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String msg) {
        }
    });

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    cancelLoadingDialog();
                    ToastUtil.show(msg.obj.toString());
                    break;
                case 0:
                    // Code 0 closes the loading dialog on success, as code -1 does on failure.
                    points_num.setText(pointsStatus.getIntegral());
                    // the goods grid hands this account on to the goods screens
                    if (pgList != null) initPointsGoods();
                    // Both helpers parse pointsStatus strings with Integer.valueOf, so a
                    // non-numeric field throws NumberFormatException here.
                    setDayImage();
                    setDayNum();
                    // Only the exact string "true" counts as signed in. Any other value starts
                    // signIn right away, and its success returns here as code 3.
                    if ("true".equals(pointsStatus.getSignIn())) {
                        points_sign_in.setText("已签到");
                    } else {
                        signIn();
                    }
                    cancelLoadingDialog();
                    break;

                case 1:
                    // Fewer than three offers makes get throw IndexOutOfBoundsException.
                    points_exchange_title1.setText(peList.get(0).getTitle());
                    points_exchange_title2.setText(peList.get(1).getTitle());
                    points_exchange_title3.setText(peList.get(2).getTitle());
                    points_exchange_num1.setText(String.valueOf(peList.get(0).getIntegral()) + "橙豆");
                    points_exchange_num2.setText(String.valueOf(peList.get(1).getIntegral()) + "橙豆");
                    points_exchange_num3.setText(String.valueOf(peList.get(2).getIntegral()) + "橙豆");
                    break;
                case 3:
                    showPopupWindow();
                    points_sign_in.setText("已签到");
                    break;
                case 4:
                    // Goods may arrive before the status, in which case the adapter gets a null
                    // pointsStatus; case 0 rebuilds the grid once the status is loaded.
                    initPointsGoods();
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_points);
        initActionBar(this, "任务中心");
        ButterKnife.bind(this);
        // One Intent is reused by every launch from this screen; putExtra replaces earlier values
        // under the same key.
        mIntent = new Intent();
        mallPresenter.getPointsGoods();
        sign_in_points_main.smoothScrollTo(0, 20);
        member = MyApplication.getApp().getMember();

        // initList has to run before showUserStatus so both lists exist when code 0 is handled.
        initList();

        showUserStatus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the onCreate reload so balance, ticks and sign-in state are fetched again after
        // returning from a launched screen.
        mIntent = new Intent();
        mallPresenter.getPointsGoods();
        sign_in_points_main.smoothScrollTo(0, 20);
        member = MyApplication.getApp().getMember();

        initList();

        showUserStatus();
    }

    private void initList() {
        tvList = new ArrayList<>();
        tvList.add(signDayText1);
        tvList.add(signDayText2);
        tvList.add(signDayText3);
        tvList.add(signDayText4);
        tvList.add(signDayText5);
        tvList.add(signDayText6);
        tvList.add(signDayText7);
        ivList = new ArrayList<>();
        ivList.add(signDayImage1);
        ivList.add(signDayImage2);
        ivList.add(signDayImage3);
        ivList.add(signDayImage4);
        ivList.add(signDayImage5);
        ivList.add(signDayImage6);
        ivList.add(signDayImage7);
    }

    // 初始化，拉取用户信息
    private void showUserStatus() {

        // With no member nothing is requested and pointsStatus stays null, which the record and
        // sign-in handlers answer with a login prompt.
        if (member != null) {
            showLoadingDialog();
            // Both requests run under one loading dialog, which only the status reply (code 0) or
            // a failure (code -1) closes.
            mPresenter.getIntegral(member.getUid());
            mPresenter.getIntegralExchanges();
            if (member.getNick_name() != null)
                points_user_name.setText(member.getNick_name());
            String headUrl = "https://203.0.113.10:8080/file/download?filePath=" + member.getHead_portrait();
            // On a load error Glide shows the default head image instead.
            RequestOptions options = new RequestOptions().error(R.mipmap.points_default_head);
            Glide.with(this).asBitmap().load(headUrl).apply(options).into(points_head_portrait);

        }
    }

    // 显示每日签到送积分数目
    private void setDayNum() {
        // Example with day=3, basis=5, increase=2: the first loop writes 5, 7, 9 into slots 0 to
        // 2. A day outside 1 to 7 leaves all labels unchanged.
        int day = Integer.valueOf(pointsStatus.getDay());
        int basis = Integer.valueOf(pointsStatus.getBasis_integral());
        int increase = Integer.valueOf(pointsStatus.getIncrease_integral());
        if (day > 0 && day <= 7) {
            for (int i = 0; i < day; ++i) {
                tvList.get(i).setText(String.valueOf(i * increase + basis));
            }
            // The second loop starts at day-1, rewriting that slot with the same capped value (9
            // in the example) and filling every later slot with it.
            for (int i = day - 1; i < 7; ++i) {
                tvList.get(i).setText(String.valueOf((day - 1) * increase + basis));
            }
        }
    }

    // 显示每日签打钩
    private void setDayImage() {
        // Ticks match the consecutive days signed: 7 or more ticks all seven, 1 to 6 tick that
        // many from the left, and 0 or less ticks none.
        int signInDay = Integer.valueOf(pointsStatus.getSignIn_day());
        if (signInDay >= 7) {
            for (ImageView v : ivList) {
                v.setVisibility(View.VISIBLE);
            }
        } else if (signInDay != 0) {
            for (int i = 0; i < signInDay; ++i) {
                ivList.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    // 获得积分数目
    private int getIntegral() {
        int signIn_day = Integer.valueOf(pointsStatus.getSignIn_day());
        int day = Integer.valueOf(pointsStatus.getDay());
        int basis = Integer.valueOf(pointsStatus.getBasis_integral());
        int increase = Integer.valueOf(pointsStatus.getIncrease_integral());
        // Returns the points for the next sign-in. With basis=5, increase=2, day=3: signIn_day=1
        // gives 1*2+5=7, and signIn_day=5 is capped at (3-1)*2+5=9, the last label from setDayNum.
        if (signIn_day < day) {
            return signIn_day * increase + basis;
        } else {
            return (day - 1) * increase + basis;
        }

    }

    // 进入积分明细Activity
    @OnClick(R.id.points_record)
    public void showPointsRecord() {
        // pointsStatus is null when there is no member or the status reply has not arrived; both
        // cases show the login prompt.
        if (pointsStatus != null) {
            mIntent.setClass(this, PointsRecordActivity.class);
            mIntent.putExtra("integralCode", pointsStatus.getCode());
            startActivity(mIntent);
        } else {
            ToastUtil.showShort("请先登录");
        }
    }

    @OnClick(R.id.points_sign_in)
    public void signIn() {
        // When a member exists, pointsStatus must already be loaded because it is read below.
        if (member != null) {
            // Only an exact "false" sends a request, so taps after signing in do nothing.
            if ("false".equals(pointsStatus.getSignIn())) {
                int integral = getIntegral();
                // Sends the amount from getIntegral together with the current streak string,
                // unchanged from the status reply.
                mPresenter.signIn(pointsStatus.getCode(), String.valueOf(integral), pointsStatus.getSignIn_day());
            }
        } else {
            ToastUtil.showShort("请先登录");
        }
    }

    @OnClick({R.id.points_exchange1, R.id.points_exchange2, R.id.points_exchange3})
    public void pointsExchange(View view) {
        // Offers need both the status and the offer list; if either is missing the network error
        // toast is shown.
        if (pointsStatus != null && peList != null) {
            switch (view.getId()) {
                case R.id.points_exchange1:
                    mIntent.setClass(this, PointsExchangeActivity.class);
                    // Each branch passes the member's balance, the chosen offer's cost and
                    // time_type, and the account code to the exchange screen.
                    mIntent.putExtra("userPoints", pointsStatus.getIntegral());
                    mIntent.putExtra("exchangePoints", peList.get(0).getIntegral());
                    mIntent.putExtra("integralCode", pointsStatus.getCode());
                    mIntent.putExtra("time_type", peList.get(0).getTime_type());
                    startActivity(mIntent);

                    break;
                case R.id.points_exchange2:
                    mIntent.setClass(this, PointsExchangeActivity.class);
                    mIntent.putExtra("userPoints", pointsStatus.getIntegral());
                    mIntent.putExtra("exchangePoints", peList.get(1).getIntegral());
                    mIntent.putExtra("integralCode", pointsStatus.getCode());
                    mIntent.putExtra("time_type", peList.get(1).getTime_type());
                    startActivity(mIntent);
                    break;
                case R.id.points_exchange3:
                    mIntent.setClass(this, PointsExchangeActivity.class);
                    mIntent.putExtra("userPoints", pointsStatus.getIntegral());
                    mIntent.putExtra("exchangePoints", peList.get(2).getIntegral());
                    mIntent.putExtra("integralCode", pointsStatus.getCode());
                    mIntent.putExtra("time_type", peList.get(2).getTime_type());
                    startActivity(mIntent);
                    break;
            }
        } else {
            ToastUtil.showShort("网络连接错误");
        }

    }

    private void initPointsGoods() {
        // pointsStatus may still be null here when goods arrive first; handler case 0 builds the
        // adapter again.
        PointsGoodsAdapter adapter = new PointsGoodsAdapter(this, pgList, pointsStatus);
        gv_pointsgoods.setAdapter(adapter);
    }

    // 显示弹出窗口
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_sign_in, null);
        TextView tv = contentView.findViewById(R.id.sign_in_integral);
        // pointsStatus has not been reloaded since the request, so this shows the same amount that
        // signIn sent.
        tv.setText("+ " + String.valueOf(getIntegral()));
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        setPopupWindowButtonListeners(contentView);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The window alpha drops to 0.5 while the popup shows and returns to 1 in the dismiss
        // listener below.
        backgroundAlpha(0.5f); //调节透明度
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    // 监听popupWindow窗口点击事件
    private void setPopupWindowButtonListeners(View view) {
        // Cancel closes the popup and asks for the status again, so code 0 refreshes the balance
        // and ticks after the sign-in.
        view.findViewById(R.id.sign_in_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mPresenter.getIntegral(member.getUid());
            }
        });

        // Exchange opens the third offer's exchange screen and finishes this activity; peList must
        // hold at least three entries.
        view.findViewById(R.id.sign_in_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.setClass(SignInPointsActivity.this, PointsExchangeActivity.class);
                mIntent.putExtra("userPoints", pointsStatus.getIntegral());
                mIntent.putExtra("exchangePoints", peList.get(2).getIntegral());
                mIntent.putExtra("integralCode", pointsStatus.getCode());
                mIntent.putExtra("time_type", peList.get(2).getTime_type());
                startActivity(mIntent);
                finish();
            }
        });
    }

}
