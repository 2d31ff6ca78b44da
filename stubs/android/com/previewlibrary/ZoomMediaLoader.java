package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Stand-in for ImagePreview 2.x (com.previewlibrary, served by no registry): holds the loader the preview screen
 * draws its pictures with. Called members only.
 */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    IZoomMediaLoader getLoader() {
        return loader;
    }
}
