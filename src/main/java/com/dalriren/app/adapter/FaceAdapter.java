/*
 * Shows each Face as a picture tile in recycler_item_picture, loading its face_url as a bitmap
 * through Glide with a loading placeholder and an error image.
 */
package com.dalriren.app.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.door.Face;
import com.dalriren.app.ui.MyImageView;

import java.util.List;

public class FaceAdapter extends BaseQuickAdapter<Face, BaseViewHolder> {
    private Activity activity;

    public FaceAdapter(Activity activity, List<Face> data) {
        super(R.layout.recycler_item_picture, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Face face) {
        MyImageView image = helper.getView(R.id.item_picture);
        // The placeholder shows while the bitmap loads, which also hides a recycled tile's old
        // picture, and the error image replaces it if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_loading_error);
        Glide.with(activity)
                .asBitmap()
                .load(face.getFace_url())
                .apply(options)
                .into(image);
    }
}
