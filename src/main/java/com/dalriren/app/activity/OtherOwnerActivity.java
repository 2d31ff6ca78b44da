/*
 * Shows the user's houses and lets them remove themselves as owner from one house at a time. A
 * child click on a row remembers the row, raises a busy flag and asks the house presenter to
 * delete the owner link. The presenter reports through the view callbacks, which pass the outcome
 * to a main-thread handler; the handler clears the flag, shows the message and, on success,
 * removes the row. A counter of houses left drives finishing the screen with a result once none
 * remain.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.OwnerAdapter;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.presenter.impl.HousePresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseView;

import java.util.List;

public class OtherOwnerActivity extends BaseActivity implements IHouseView{
    /**
     * The handler's message codes; msg.obj carries the text to show in both cases.
     */
    private static final int FAILURE = 0;
    private static final int SUCCESS = 1;
    @BindView(R.id.recyclerView_owner)
    RecyclerView rv_owner;
    private OwnerAdapter mAdapter;
    private List<Houses> list;
    private IHousePresenter presenter;
    private String uid;
    /**
     * Starts at the number of houses loaded in onCreate and drops by one per confirmed removal; it
     * is tracked apart from the adapter's own size.
     */
    private int count;
    private int removePosition;
    /**
     * Set when a removal request goes out and cleared only by the handler, so at most one request
     * is pending and removePosition stays valid until its answer arrives.
     */
    private boolean deleting;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, here the
     * activity's main thread, so adapter and toast work in handleMessage runs there whatever
     * thread the presenter calls back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FAILURE:
                    deleting = false;
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SUCCESS:
                    deleting = false;
                    ToastUtil.show(msg.obj.toString());
                    // removePosition is the row from the child click whose removal is in flight.
                    // Only one removal runs at a time.
                    mAdapter.remove(removePosition);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_owner);
        initActionBar(this, "我的房屋");
        ButterKnife.bind(this);
        // toString throws a NullPointerException if no value is stored under this key, so the
        // screen relies on login data being present.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        presenter = new HousePresenter(this);
        rv_owner.setLayoutManager(new LinearLayoutManager(this));
        rv_owner.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        list = MyApplication.getApp().getHouses();
        count = list.size();
        mAdapter = new OwnerAdapter(R.layout.recycler_item_owner1, list);
        mAdapter.bindToRecyclerView(rv_owner);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click while a removal is pending is ignored, so removePosition cannot be
                // overwritten before the handler uses it.
                if (deleting) {
                    return;
                }
                deleting = true;
                removePosition = position;
                // The adapter item is read at the clicked position, and its code identifies the
                // house to the presenter.
                Houses house = (Houses) adapter.getItem(position);
                presenter.deleteOwner(uid, house.getCode());
            }
        });
    }

    @Override
    public void onSuccess(int type, Object success) {
        switch (type){
            // owner removed from the house
            case 256:
                // Example: with 2 houses, the first success leaves 1 and the second leaves 0,
                // which sets result 15 and finishes.
                count--;
                if (count == 0){
                    setResult(15);
                    // The success message is still posted after finish, so the toast and row
                    // removal run on the closing screen.
                    finish();
                }
                MyUtil.sendMyMessages(handler, SUCCESS, "您已从改房屋成功移除");
                break;
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // Routed through the handler so the busy flag is cleared on the main thread and another
        // removal can be tried.
        MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
    }
}
