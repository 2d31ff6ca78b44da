package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Stand-in for youth Banner 1.4.x's image loader contract (served by no registry in the support-library line):
 * the banner asks it for one page view and has it show one image there. Called members only.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
