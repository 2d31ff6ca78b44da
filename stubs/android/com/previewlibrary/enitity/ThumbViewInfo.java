package com.previewlibrary.enitity;

import android.graphics.Rect;

/**
 * Stand-in for ImagePreview 2.x (com.previewlibrary, served by no registry; the package name is the library's own
 * spelling): one picture to preview, by address. Called members only.
 */
public class ThumbViewInfo {
    private final String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The preview opens without a zoom from the thumbnail, so its bounds are not kept. */
    public void setBounds(Rect bounds) {
    }
}
