/*
 * Shows the property hotlines for the member's first house. onCreate puts that estate's name on
 * screen and asks HousePresenter for its hotlines by estate code. The presenter reports back
 * through the IHouseView methods this class implements, and results of type 20 are added to the
 * adapter on the UI thread. The phone icon opens the dialer with the configured number.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.MyConfig;
import com.dalriren.app.R;
import com.dalriren.app.adapter.HotLineAdapter;
import com.dalriren.app.entity.HotLine;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.presenter.impl.HousePresenter;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseView;

import java.util.List;

public class HotLineActivity extends BaseActivity implements IHouseView {
    @BindView(R.id.tv_local_house)
    TextView tv_name;
    @BindView(R.id.recyclerView_hotLine)
    RecyclerView rv_hotLine;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    private IHousePresenter mPresenter;
    private HotLineAdapter mAdapter;
    private List<Houses> mList;
    private List<HotLine> nList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_line);
        initActionBar(this, "物管热线");
        ButterKnife.bind(this);
        mPresenter = new HousePresenter(this);
        rv_hotLine.setLayoutManager(new LinearLayoutManager(this));
        // nList is still null here, so BaseQuickAdapter keeps its own empty list, which addData
        // fills later.
        mAdapter = new HotLineAdapter(R.layout.recycler_item_hot_line, nList);
        mAdapter.bindToRecyclerView(rv_hotLine);
        // The application's list may be null or empty, which is checked next.
        mList = MyApplication.getApp().getHouses();
        // With no houses, tv_name keeps its layout text and no hotline request is made.
        if (mList != null && mList.size() != 0) {
            String name = mList.get(0).getEstate_name();
            tv_name.setText("当前小区:\t" + name);
            String code = mList.get(0).getEstate_code();
            mPresenter.getHotLine(code);
        }
        mTvPhone.setText(MyConfig.OUR_PHONE);
    }

    @Override
    public void onSuccess(int type, Object success) {
        // Other types, or a payload that is not a List, are ignored.
        if (type == 20 && success instanceof List) {
            @SuppressWarnings("unchecked")
            final List<HotLine> list = (List<HotLine>) success;
            // Adapter changes are posted to the UI thread whichever thread the presenter calls
            // back on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addData(list);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onFailure(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    @OnClick(R.id.iv_phone)
    public void callPhone() {
        // ACTION_DIAL only fills the number into the dialer and the user places the call, so no
        // call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyConfig.OUR_PHONE));
        startActivity(dialIntent);
    }
}
