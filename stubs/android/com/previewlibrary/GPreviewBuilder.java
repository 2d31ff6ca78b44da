package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePreview 2.x (com.previewlibrary, served by no registry): starts the preview screen (a
 * GPreviewActivity) on a list of pictures at one of them. Called members only.
 */
public class GPreviewBuilder {
    public enum IndicatorType { Number }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends GPreviewActivity> type) {
        intent.setClass(activity, type);
        return this;
    }

    public GPreviewBuilder setData(List<? extends ThumbViewInfo> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (ThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        intent.putStringArrayListExtra(GPreviewActivity.KEY_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.KEY_INDEX, index);
        return this;
    }

    /** A tap closes the preview anyway. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
