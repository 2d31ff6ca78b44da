/*
 * Shows the first-level housekeeping categories as a two-column grid. onCreate asks the presenter
 * for the category list and shows a loading dialog. The presenter's callbacks forward the result
 * into handler as message 0 (the list) or -1 (an error text). handleMessage then either builds the
 * grid through initMenu or closes the dialog and shows a toast. Tapping a cell opens
 * HouseholdCleaningActivity for that category's code and name.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.MenuInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 第一级分类界面（家政一级分类）。
 */
public class HousekeepingActivity extends BaseActivity {

    @BindView(R.id.recycler_menu)
    RecyclerView mRecyclerMenu;

    /**
     * Presenter callbacks do no view work themselves; they only hand the result to handler, whose
     * messages are handled on the main thread where views may be touched. Result types other than
     * GET_HOUSEWIFERY_CLASSIFYS are ignored.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type){
                case HousekeepingPresenter.GET_HOUSEWIFERY_CLASSIFYS:
                    MyUtil.sendMyMessages(handler, 0, object);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            MyUtil.sendMyMessages(handler, -1, message);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    cancelLoadingDialog();
                    ToastUtil.show((String) msg.obj);
                    break;
                case 0:
                    // The cast holds only if the presenter delivers a List of MenuInfo for this
                    // request type.
                    initMenu((List<MenuInfo>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeping);
        ButterKnife.bind(this);
        initActionBar(this, "家政分类");

        presenter.getHousewiferyClassifys();
        showLoadingDialog();
    }

    /**加载菜单*/
    private void initMenu(final List<MenuInfo> list) {
        // Sorts the received list in place into ascending getSort order, e.g. sort values 3, 1, 2
        // become 1, 2, 3. The grid and the click lookups below therefore use the same order.
        Collections.sort(list, new Comparator<MenuInfo>() {
            @Override
            public int compare(MenuInfo menuInfo, MenuInfo t1) {
                return menuInfo.getSort() -t1.getSort();
            }
        });
        mRecyclerMenu.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerMenu.setAdapter(new CommonAdapter<MenuInfo>(this, R.layout.recycler_item_housekeeping,list) {
            @Override
            protected void convert(ViewHolder holder, MenuInfo menuInfo, final int position) {
                ImageView imageView = holder.getView(R.id.iv_menu_image);
                new GlideImageLoader(2).displayImage(HousekeepingActivity.this, menuInfo.getPic(), imageView);
                holder.setOnClickListener(R.id.layout_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HousekeepingActivity.this, HouseholdCleaningActivity.class);
                        // position is captured when the cell is bound and is read from the same
                        // sorted list the adapter shows, so the extras match the tapped cell.
                        intent.putExtra("classify_code", list.get(position).getCode());
                        intent.putExtra("name",list.get(position).getName());
                        startActivity(intent);
                    }
                });
            }
        });
        // The loading dialog is closed once the menu is bound. The failure path closes it and shows
        // a toast.
        cancelLoadingDialog();
    }


}
