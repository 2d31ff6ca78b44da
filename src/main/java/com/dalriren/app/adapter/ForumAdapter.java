/*
 * Binds each forum post: the author's portrait, nickname, time, content and count, then a nested
 * three-column grid of pictures. The grid gets a fresh GridLayoutManager and PictureAdapter on
 * every bind and is filled only when the post's show flag is set. Otherwise the grid is left empty
 * and invisible, still taking up its space in the row.
 */
package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Community;
import com.dalriren.app.entity.MyPicture;

import java.util.ArrayList;
import java.util.List;

public class ForumAdapter extends BaseQuickAdapter<Community, BaseViewHolder> {

    private Activity activity;

    public ForumAdapter(Activity activity, @LayoutRes int layoutResId, List<Community> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Community item) {
        ImageView hp = helper.getView(R.id.item_forum_portrait);
        Glide.with(activity)
                .asBitmap()
                .load("https://203.0.113.10:8080/file/download?filePath=" + item.getMember_head_portrait())
                .into(hp);
        helper.setText(R.id.item_forum_nickname, item.getMember_nick_name());
        helper.setText(R.id.item_forum_time, item.getCreate_time());
        helper.setText(R.id.item_forum_content, item.getContext());
        helper.setText(R.id.item_forum_count, item.getCount());
        //获得RecyclerView
        RecyclerView rv_pic = helper.getView(R.id.item_forum_rv);
        // A null layout manager means this view has not been bound before, so the two dividers are
        // added only once; adding them on every bind would stack more dividers on each recycled
        // row.
        if (rv_pic.getLayoutManager() == null) {
            rv_pic.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            rv_pic.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL));
        }
        // Three columns, vertical, not reversed.
        rv_pic.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        // Starts with no data; pictures are appended below only for posts whose show flag is set.
        PictureAdapter adapter = new PictureAdapter(activity, R.layout.recycler_item_picture, null);
        adapter.bindToRecyclerView(rv_pic);

        if (item.isShow()) {
            List<MyPicture> list = new ArrayList<>();
            //添加第一张图片
            if (item.getPic1() != null && item.getPic1().length() != 0 && !item.getPic1().isEmpty()) {
                list.add(new MyPicture(1, item.getPic1()));
            }
            if (item.getPic2() != null && item.getPic2().length() != 0 && !item.getPic2().isEmpty()) {
                list.add(new MyPicture(1, item.getPic2()));
            }
            if (item.getPic3() != null && item.getPic3().length() != 0 && !item.getPic3().isEmpty()) {
                list.add(new MyPicture(1, item.getPic3()));
            }
            if (item.getPic4() != null && item.getPic4().length() != 0 && !item.getPic4().isEmpty()) {
                list.add(new MyPicture(1, item.getPic4()));
            }
            if (item.getPic5() != null && item.getPic5().length() != 0 && !item.getPic5().isEmpty()) {
                list.add(new MyPicture(1, item.getPic5()));
            }
            if (item.getPic6() != null && item.getPic6().length() != 0 && !item.getPic6().isEmpty()) {
                list.add(new MyPicture(1, item.getPic6()));
            }
            adapter.addData(list);
            rv_pic.setVisibility(View.VISIBLE);
        } else {
            // Binds a second empty adapter in place of the one above; INVISIBLE rather than GONE
            // keeps the row's height for the grid.
            PictureAdapter adapter1 = new PictureAdapter(activity, R.layout.recycler_item_picture, null);
            adapter1.bindToRecyclerView(rv_pic);
            rv_pic.setVisibility(View.INVISIBLE);
        }
    }

}
