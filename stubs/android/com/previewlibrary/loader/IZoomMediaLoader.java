package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for ImagePreview 2.x (com.previewlibrary, served by no registry): the app's way of loading a picture into
 * the preview (the real interface passes a Fragment and a load target; the stand-in needs only this). Called members
 * only.
 */
public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
