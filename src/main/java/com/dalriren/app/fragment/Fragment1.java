/*
 * Builds the home screen: a six-item service grid, a notice line and an advert banner. When a
 * member is logged in, notice and advert data are requested from NoticePresenter; the results come
 * back through onSuccess, are posted to the handler and are drawn on the handler's thread. The
 * same load runs again when EventBus delivers "EventMsg3". Navigation goes through open, which
 * sends the user to the login page when a page needs login and no member is set. The item order in
 * initMenu, menuPages and needLogin must stay aligned, because all three are read by the same grid
 * position.
 */
package com.dalriren.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.HouseWaiterActivity;
import com.dalriren.app.activity.HousewiferyActivity;
import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.activity.NoticeActivity;
import com.dalriren.app.activity.SignInPointsActivity;
import com.dalriren.app.activity.SignUpActivity;
import com.dalriren.app.activity.WashCarActivity;
import com.dalriren.app.adapter.MenuAdapter;
import com.dalriren.app.door.DoorActivity;
import com.dalriren.app.door.DoorActivity1;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.MineMenu;
import com.dalriren.app.entity.Notice;
import com.dalriren.app.housekeeping.HousekeepingActivity;
import com.dalriren.app.presenter.INoticePresenter;
import com.dalriren.app.presenter.impl.NoticePresenter;
import com.dalriren.app.shoppingpool.ShoppingPoolListActivity;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.INoticeView;
import com.dalriren.app.zgdoor.ZgDoorActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：最新公告、广告图、拼团、签到、免费活动、扫一扫，以及服务宫格
 */
public class Fragment1 extends Fragment implements INoticeView, AdapterView.OnItemClickListener {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Receives this fragment as its view, so its results arrive in onSuccess or onFailure.
     */
    private INoticePresenter presenter;
    private TextView tv_notice;
    private Banner banner;
    /**
     * One Intent is reused for every navigation; open only changes its target class and adds no
     * extras.
     */
    private Intent mIntent;

    /** 宫格的页面，与 initMenu 的顺序一致；needLogin 中的页面未登录时先去登录 */
    private final Class<?>[] menuPages = {DoorActivity1.class, HousekeepingActivity.class, HouseWaiterActivity.class,
            ZgDoorActivity.class, SignUpActivity.class, WashCarActivity.class};
    /**
     * Runs parallel to menuPages: entry i says whether page i needs a member. Both arrays have six
     * entries, so a grid with more than six items would make onItemClick index past them and throw
     * ArrayIndexOutOfBoundsException.
     */
    private final boolean[] needLogin = {true, false, true, false, true, false};

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * presenter results are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getView is null once onDestroyView has run, so a late result is dropped instead of
            // touching tv_notice or banner from a destroyed layout.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case NoticePresenter.TYPE_1:
                    List<Notice> list = (List<Notice>) msg.obj;
                    // Only the first notice is shown; a title "A" with content "B" displays "A：B".
                    // A null or empty list leaves the earlier text in place.
                    if (list != null && list.size() != 0) {
                        tv_notice.setText(list.get(0).getTitle() + "：" + list.get(0).getContent());
                    }
                    break;
                case NoticePresenter.GET_AD:
                    banner.setImageLoader(new GlideImageLoader(2));
                    // The banner gets a one-item list built from msg.obj, so each advert result
                    // shows a single image.
                    banner.setImages(Collections.singletonList(msg.obj));
                    banner.start();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_1, container, false);
        unbinder = ButterKnife.bind(this, view);
        tv_notice = view.findViewById(R.id.tv_fragment_1_notice);
        banner = view.findViewById(R.id.banner_fragment_1);
        mIntent = new Intent();
        initMenu((GridView) view.findViewById(R.id.gv_fragment_1));
        // The presenter must exist before loadNotice below; with a member logged in, swapping
        // these lines would throw NullPointerException.
        presenter = new NoticePresenter(this);
        // 登录后 LoginActivity 发出 EventMsg3，再取一次公告和广告
        EventBus.getDefault().register(this);
        loadNotice();
        return view;
    }

    private void initMenu(GridView gridView) {
        // The order here fixes grid positions 0 to 5 for menuPages and needLogin; for example,
        // position 2 shows the house_waiter icon, opens HouseWaiterActivity and needs login.
        List<MineMenu> mList = new ArrayList<>();
        mList.add(new MineMenu(R.mipmap.home_menu_1, getString(R.string.home_menu1)));
        mList.add(new MineMenu(R.mipmap.home_menu_2, getString(R.string.home_menu2)));
        mList.add(new MineMenu(R.mipmap.house_waiter, getString(R.string.home_menu3)));
        mList.add(new MineMenu(R.mipmap.home_menu_4, getString(R.string.home_menu4)));
        mList.add(new MineMenu(R.mipmap.home_menu_5, getString(R.string.home_menu5)));
        mList.add(new MineMenu(R.mipmap.home_menu_6, getString(R.string.home_menu6)));
        gridView.setAdapter(new MenuAdapter(getActivity(), mList));
        gridView.setOnItemClickListener(this);
    }

    /** 公告和广告按会员所属物业取；未登录时没有物业，不取 */
    private void loadNotice() {
        // The member is read on each call, so a reload after login uses the newly logged-in
        // member's customer code.
        Member member = MyApplication.getApp().getMember();
        if (member != null) {
            presenter.getNotice(member.getCustomer_code());
            presenter.getAD(member.getCustomer_code());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDo(EventMsg msg) {
        // Runs on the main thread; only the exact string "EventMsg3" triggers a reload, and any
        // other EventMsg is ignored here.
        if (msg.getMessage().equals("EventMsg3")) {
            loadNotice();
        }
    }

    @Override
    public void onSuccess(int t, Object results) {
        // t picks the handler case, TYPE_1 for the notice list and GET_AD for the advert; any
        // other value matches no case and changes nothing.
        MyUtil.sendMyMessages(handler, t, results);
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyApplication app = MyApplication.getApp();
        // At position 0, a logged-in member with no authorised equipment only gets a toast and
        // nothing opens. Without a member this check is skipped, and needLogin[0] sends the user
        // to login. Otherwise position 0 opens DoorActivity1 from menuPages unless app.TYPE is
        // "02".
        if (position == 0 && app.getMember() != null && app.getEquipment().isEmpty()) {
            ToastUtil.showShort("未授权用户,请联系物业管理处授权处理");
        } else {
            // 门禁：亿贤设备（TYPE "02"）的小区打开 DoorActivity
            open(position == 0 && app.TYPE.equals("02") ? DoorActivity.class : menuPages[position], needLogin[position]);
        }
    }

    /** 需要登录而未登录时打开登录页 */
    private void open(Class<?> page, boolean login) {
        // For example, showNoticeList with no member opens LoginActivity instead of
        // NoticeActivity, and nothing in the Intent records the page first requested.
        if (login && MyApplication.getApp().getMember() == null) {
            page = LoginActivity.class;
        }
        // setClass replaces the target left on the shared mIntent by any earlier call.
        mIntent.setClass(getActivity(), page);
        startActivity(mIntent);
    }

    //拼团
    public void shoppingPoolList() {
        // The group-buy list opens without a login check.
        open(ShoppingPoolListActivity.class, false);
    }

    //签到
    public void toSignIn() {
        // Without a member the toast is shown, and open still switches to LoginActivity because
        // login is true.
        if (MyApplication.getApp().getMember() == null) {
            ToastUtil.showShort("请先登录");
        }
        open(SignInPointsActivity.class, true);
    }

    //公告列表
    public void showNoticeList() {
        open(NoticeActivity.class, true);
    }

    //免费活动：预约空调清洗
    public void goFreeActivity() {
        // Opens without a login check.
        open(HousewiferyActivity.class, false);
    }

    //扫一扫
    public void doScan() {
        // forSupportFragment starts the scan from this fragment, so the result returns to this
        // fragment's onActivityResult.
        IntentIntegrator.forSupportFragment(this).setPrompt("将二维码放入框内").initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results of other requests, and getContents is null
        // when the scan is cancelled, so only a completed scan shows its text.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            ToastUtil.show("扫描结果：" + result.getContents());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes onCreateView's binding and EventBus registration, so the next view can
        // register again; EventBus rejects registering the same subscriber twice.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
