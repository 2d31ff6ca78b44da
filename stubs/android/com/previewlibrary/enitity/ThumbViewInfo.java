package com.previewlibrary.enitity;

import android.graphics.Rect;

/**
 * Stand-in for ImagePreview 2.x (com.previewlibrary, served by no registry; the package name is the library's own
 * spelling): one picture to preview, by address, with the bounds of its thumbnail. Called members only.
 */
public class ThumbViewInfo {
    private final String url;
    private Rect bounds;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return bounds;
    }
}
