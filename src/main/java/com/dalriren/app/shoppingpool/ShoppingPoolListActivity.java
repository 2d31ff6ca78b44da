/*
 * Loads the list of shopping pool items through the presenter when the screen is created and shows
 * them in a RecyclerView. The presenter callbacks store the result in list and post to the
 * handler, which builds the layout manager and adapter on success or shows a fixed error toast.
 * Only a success of type 1 fills the list; other types are ignored.
 */
package com.dalriren.app.shoppingpool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.presenter.ITodaySpecialPresenter;
import com.dalriren.app.presenter.impl.TodaySpecialPresenter;
import com.dalriren.app.shoppingpool.adapter.ShoppingPoolAdapter;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.ITodaySpecialView;

import java.util.List;

public class ShoppingPoolListActivity extends BaseActivity {
    /**
     * onError ignores the presenter's message and always shows the same connection-failure text.
     */
    private ITodaySpecialPresenter toPresenter = new TodaySpecialPresenter(new ITodaySpecialView() {

        @Override
        public void onError(String msg) {
            MyUtil.sendMyMessages(handler, -1, "网络连接失败......请稍后重试");
        }

        @Override
        public void onSuccess(int type, Object obj) {
            switch (type) {
                case 1:
                    // list is written before the message is sent, so the handler reads the new
                    // value when it builds the adapter.
                    list = (List<ShoppingPoolInfo>) obj;
                    MyUtil.sendMyMessages(handler, 0, null);
                    break;
                default:
                    break;
            }
        }

    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A fresh layout manager and adapter are set on each success; nothing here
                    // merges or updates an existing adapter.
                    mRecyclerMain.setLayoutManager(new LinearLayoutManager(ShoppingPoolListActivity.this));
                    mRecyclerMain.setAdapter(new ShoppingPoolAdapter(ShoppingPoolListActivity.this, R.layout.recycler_item_shopping_pool, list));
                    break;
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_pool_list);
        initActionBar(this, "拼购列表");
        ButterKnife.bind(this);
        // Binding must come before this request, because the handler uses mRecyclerMain when the
        // result arrives.
        toPresenter.getShoppingPool();
    }

    /**
     * Stays null until a type-1 success arrives.
     */
    private List<ShoppingPoolInfo> list;

    @BindView(R.id.recycler_main)
    RecyclerView mRecyclerMain;
}
