/*
 * Gives each list item an animation that moves it along X from the root view's width back to zero,
 * so it slides in from the right edge.
 */
package com.dalriren.app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * 列表项出现动画：从右侧滑入
 */
public class ItemAnimator implements BaseAnimation {
    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0)};
    }
}
