/*
 * Shows the housekeeping goods of one category, requested by the classify_code extra, as a list
 * sorted by each item's sort value. onCreate titles the screen with the name extra and asks the
 * presenter for the goods. The presenter's success reaches the handler as code 1, which builds the
 * list, while a failure arrives as code -1 and shows a toast. Tapping an item opens
 * HousekeepingGoodsActivity with that item as JSON.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.GoodsInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HouseholdCleaningActivity extends BaseActivity {

    @BindView(R.id.recycler_cleaning_menu)
    RecyclerView mRecyclerCleaningMenu;

    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_HOUSEWIFERY_DETAILSS:
                    // object is the goods list; the handler casts it back to List<GoodsInfo>.
                    MyUtil.sendMyMessages(handler, 1, object);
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
            // Codes: -1 carries an error text and 1 carries the goods list.
            switch (msg.what) {
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 1:
                    initMenu((List<GoodsInfo>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_householdcleaning);
        ButterKnife.bind(this);

        initActionBar(HouseholdCleaningActivity.this, getIntent().getStringExtra("name"));

        String classify_code=getIntent().getStringExtra("classify_code");

        // The list is built later, when the result reaches the handler.
        presenter.getHousewiferyDetailss(classify_code);

    }

    private void initMenu(List<GoodsInfo> list) {
        // Sorts in place, ascending by sort: values 3, 1, 2 give the order 1, 2, 3.
        Collections.sort(list, new Comparator<GoodsInfo>() {
            @Override
            public int compare(GoodsInfo t1, GoodsInfo t2) {
                return t1.getSort() - t2.getSort();
            }
        });

        mRecyclerCleaningMenu.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<GoodsInfo> adapter = new CommonAdapter<GoodsInfo>(this, R.layout.recycler_item_householdcleaning, list) {
            @Override
            protected void convert(ViewHolder holder, final GoodsInfo goodsInfo, int position) {
                ImageView imageView = holder.getView(R.id.iv_image);
                // shuffling_pic holds comma-separated images and only the first is shown, so
                // "a.jpg,b.jpg" shows "a.jpg".
                new GlideImageLoader(2).displayImage(HouseholdCleaningActivity.this, goodsInfo.getShuffling_pic().split(",")[0], imageView);

                holder.setText(R.id.tv_title, goodsInfo.getName());
                holder.setText(R.id.tv_price, "￥" + goodsInfo.getShow_price());
                holder.setOnClickListener(R.id.layout_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HouseholdCleaningActivity.this, HousekeepingGoodsActivity.class);
                        // The whole item is passed as a JSON string for the goods screen to parse.
                        intent.putExtra("goodsInfo", JSONParser.toStr(goodsInfo));
                        startActivity(intent);
                    }
                });
            }
        };

        mRecyclerCleaningMenu.setAdapter(adapter);
    }
}
