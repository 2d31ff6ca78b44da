package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for youth Banner 1.4.x's ImageLoader (served by no registry in the support-library line): the banner has
 * it show one image in each page's ImageView; subclasses load the image. Called members only.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
