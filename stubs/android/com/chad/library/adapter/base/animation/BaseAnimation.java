package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the support-library 2.x line): the animation an
 * adapter plays on each item view as it appears. Called members only.
 */
public interface BaseAnimation {
    /** The animators to run on an item view that has just been attached. */
    Animator[] getAnimators(View view);
}
