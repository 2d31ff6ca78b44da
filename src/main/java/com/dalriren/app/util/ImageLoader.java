/*
 * Loads an image for the zoomable preview library by handing the full path straight to Glide for
 * the given view.
 */
package com.dalriren.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * 大图预览（GPreviewBuilder 打开的 ImageLookActivity）的图片加载，传入的是完整地址
 */
public class ImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
