/*
 * Shows face pictures in a grid or list by loading each path string through Glide. Each item is
 * only a relative path, and the adapter builds the full address by prefixing a fixed base URL.
 */
package com.dalriren.app.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.MyURL;
import com.dalriren.app.R;
import com.dalriren.app.ui.MyImageView;

import java.util.List;

/**
 * 亿贤设备上的人脸图片；每项是设备返回的图片路径（如 "/a.jpg"），接在 MyURL.SHOW_FACE_IMAGE 之后显示
 */
public class YxFaceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Glide ties each request to this activity's lifecycle, so loads stop when the activity is
     * destroyed.
     */
    private Activity activity;

    public YxFaceAdapter(Activity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        MyImageView image = helper.getView(R.id.item_picture);
        // Options are rebuilt on each bind. The placeholder shows while the image loads, and the
        // error image replaces it when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_loading_error);
        // Plain string joining adds no separator, so each path must carry its own leading slash
        // for the address to be well formed.
        Glide.with(activity).load(MyURL.SHOW_FACE_IMAGE + path).apply(options).into(image);
    }
}
