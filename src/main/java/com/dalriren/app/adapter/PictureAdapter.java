/*
 * Loads pictures stored on the server by appending each item's path to MyURL.SHOW_PHOTO. A loading
 * image is shown while the request runs and an error image is shown on failure.
 */
package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.MyURL;
import com.dalriren.app.R;
import com.dalriren.app.entity.MyPicture;
import com.dalriren.app.ui.MyImageView;

import java.util.List;

/**
 * 服务器上的图片（帖子、报修），按存储路径下载
 */
public class PictureAdapter extends BaseQuickAdapter<MyPicture, BaseViewHolder> {
    private Activity activity;

    public PictureAdapter(Activity activity, @LayoutRes int layoutResId, List<MyPicture> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPicture item) {
        MyImageView image = helper.getView(R.id.item_picture);
        // The options are rebuilt on every bind. The placeholder also replaces the old picture in
        // a recycled cell until the new one arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_loading_error);
        // asBitmap decodes a still bitmap, so an animated file shows a single frame. The load is
        // tied to the activity's lifecycle.
        Glide.with(activity)
                .asBitmap()
                .load(MyURL.SHOW_PHOTO + item.getPath())
                .apply(options)
                .into(image);
    }
}
