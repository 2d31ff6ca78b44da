/*
 * Shows nine service entries and opens a matching screen when one is tapped, but only once the
 * user's type is known. The type comes from the member cached on MyApplication. If onStart finds
 * no cached member, it asks MinePresenter to load one, and onSuccess then rereads the cache. While
 * user_type is empty, every click only shows a toast. The fourth entry is started for a result,
 * and a result code of 15 for request 18 triggers another member reload.
 */
package com.dalriren.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.APPShareActivity;
import com.dalriren.app.activity.DoMailActivity;
import com.dalriren.app.activity.DoRepairActivity;
import com.dalriren.app.activity.ForumActivity;
import com.dalriren.app.activity.HotLineActivity;
import com.dalriren.app.activity.HouseManageActivity;
import com.dalriren.app.activity.HousewiferyActivity;
import com.dalriren.app.activity.MallEnterActivity;
import com.dalriren.app.activity.OtherOwnerActivity;
import com.dalriren.app.activity.PetrolActivity;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.presenter.impl.MinePresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IMineView;

public class Fragment4 extends Fragment implements IMineView {
    /**
     * Created in onCreateView and released in onDestroyView, so the bindings last only as long as
     * the view.
     */
    private Unbinder unbinder;
    private IMinePresenter mPresenter;
    /**
     * One Intent is reused by every click, and nothing else is ever set on it; each branch
     * replaces its target with setClass before starting it.
     */
    private Intent mIntent;
    /**
     * Stays empty until a member is available; onViewClick treats empty as not yet allowed to open
     * any service.
     */
    private String user_type = "";
    private Member member;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_4, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter gets this fragment as its IMineView, so its results come back through
        // onSuccess and onFailure.
        mPresenter = new MinePresenter(this);
        mIntent = new Intent();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        member = MyApplication.getApp().getMember();
        // With no cached member, the presenter is asked to load one and user_type keeps its old
        // value until onSuccess runs.
        if (member == null)
            mPresenter.getMember();
        else
            user_type = member.getUser_type();
    }

    @Override
    public void onSuccess(Object success) {
        // Rereads the application cache and ignores the success argument.
        member = MyApplication.getApp().getMember();
        user_type = member.getUser_type();
    }

    @Override
    public void onFailure(final Object failure) {
        // The toast is posted to the UI thread, so this callback may be called from another
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(failure.toString());
            }
        });
    }

    @OnClick({R.id.ll_service_1, R.id.ll_service_2, R.id.ll_service_3, R.id.ll_service_4, R.id.ll_service_5,
            R.id.ll_service_6, R.id.ll_service_7, R.id.ll_service_8, R.id.ll_service_9})
    public void onViewClick(View view) {
        // With no known type, no screen opens; the message shown depends on whether MyUtil reports
        // the network as available.
        if (user_type.equals("")) {
            if (MyUtil.isNetworkAble(getActivity())) {
                ToastUtil.show("请先完成业主认证");
            } else {
                ToastUtil.showShort("当前网络不可用");
            }
            return;
        }
        switch (view.getId()) {
            case R.id.ll_service_1:
                mIntent.setClass(getActivity(), DoRepairActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_2:
                mIntent.setClass(getActivity(), HousewiferyActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_3:
                mIntent.setClass(getActivity(), HotLineActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_4:
                // Type "01" opens HouseManageActivity and any other non-empty type opens
                // OtherOwnerActivity; both use request code 18, which onActivityResult checks.
                if (user_type.equals("01")) {
                    mIntent.setClass(getActivity(), HouseManageActivity.class);
                    startActivityForResult(mIntent, 18);
                } else {
                    mIntent.setClass(getActivity(), OtherOwnerActivity.class);
                    startActivityForResult(mIntent, 18);
                }
                break;
            case R.id.ll_service_5:
                mIntent.setClass(getActivity(), DoMailActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_6:
                mIntent.setClass(getActivity(), APPShareActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_7:
                mIntent.setClass(getActivity(), ForumActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_8:
                mIntent.setClass(getActivity(), PetrolActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_service_9:
                mIntent.setClass(getActivity(), MallEnterActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 15 for request 18 reloads the member; all other results are
        // ignored.
        if (requestCode == 18 && resultCode == 15) {
            mPresenter.getMember();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
