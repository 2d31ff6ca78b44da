/*
 * Shows the shopping-pool entries in a vertical RecyclerView. onCreateView inflates the layout,
 * finds the RecyclerView and asks the presenter for the pool. The presenter's callback stores the
 * returned list in a field and posts a message to SafeHandler. The handler then attaches a
 * LinearLayoutManager and a ShoppingPoolAdapter over that list. A failure posts a fixed text that
 * the handler shows as a toast.
 */
package com.dalriren.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalriren.app.R;
import com.dalriren.app.presenter.ITodaySpecialPresenter;
import com.dalriren.app.presenter.impl.TodaySpecialPresenter;
import com.dalriren.app.shoppingpool.adapter.ShoppingPoolAdapter;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.ITodaySpecialView;

import java.lang.ref.WeakReference;
import java.util.List;

public class Fragment6 extends Fragment {

    /**
     * Message codes that the presenter callback sends and SafeHandler reads back from msg.what.
     */
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;
    private RecyclerView mRecyclerMain;

    private Unbinder unbinder;

    /**
     * Stays null until onSuccess receives a type 1 result, and it is assigned before the SUCCESS
     * message is sent, so the handler always sees the new list.
     */
    private List<ShoppingPoolInfo> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_6, container, false);

        unbinder = ButterKnife.bind(this, view);

        //初始化视图
        initView(view);

       // The request is made only after initView, so mRecyclerMain is already set when the SUCCESS
       // message is handled.
       toPresenter.getShoppingPool();

        return view;
    }

    private void initView(View view) {
        mRecyclerMain = view.findViewById(R.id.recycler_main);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so the adapter
     * work runs there whatever thread the presenter calls back on.
     */
    private SafeHandler safeHandler = new SafeHandler(this);

    private ITodaySpecialPresenter toPresenter = new TodaySpecialPresenter(new ITodaySpecialView() {

        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(safeHandler, FAILURE, "网络连接失败......请稍后重试");
        }

        @Override
        public void onSuccess(int type, Object obj) {
            // Only type 1 counts as the pool result; any other type is ignored without a message,
            // so the list stays unshown.
            switch (type) {

                case 1:
                    list = (List<ShoppingPoolInfo>) obj;
                    //请求成功
                    MyUtil.sendMyMessages(safeHandler, SUCCESS, null);
                    break;

                default:
                    break;
            }
        }
    });

    /**
     * Static and holding only a weak reference, so a pending message does not keep the fragment
     * alive.
     */
    private static class SafeHandler extends Handler {

        private WeakReference<Fragment6> mWeakReference;

        public SafeHandler(Fragment6 fragment) {
            this.mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            Fragment6 fragment = mWeakReference.get();

            // Handler's own handleMessage is a no-op, so calling it first changes nothing.
            super.handleMessage(msg);

            // A message that arrives after the fragment has been collected is dropped.
            if (fragment != null) {
                switch (msg.what) {

                    case FAILURE:
                        ToastUtil.show((String) msg.obj);
                        break;

                    case SUCCESS:
                        // The layout manager and adapter are set only on success; until then the
                        // RecyclerView has neither and shows nothing.
                        fragment.mRecyclerMain.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                        fragment.mRecyclerMain.setAdapter(new ShoppingPoolAdapter(fragment.getActivity(),
                                R.layout.recycler_item_shopping_pool,fragment.list));
                        break;

                    default:
                        break;
                }
            }

        }
    }
}
