/*
 * Loads banner and list images with Glide. With type 2 it puts MyURL.SHOW_PHOTO before the path;
 * with any other type it loads the path as given.
 */
package com.dalriren.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalriren.app.MyURL;

/**
 * Banner 与列表共用的图片加载：type 1 为完整地址（积分商城、拼团图片），
 * type 2 为 App 服务器上的文件路径，加上文件下载地址前缀后加载
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
    private final int type;

    public GlideImageLoader(int type) {
        this.type = type;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any type other than 2 is treated like 1; concatenation uses the path's text form.
        Object source = type == 2 ? MyURL.SHOW_PHOTO + path : path;
        Glide.with(context).load(source).into(imageView);
    }
}
