/*
 * Keeps a bottom view, such as a login button, in sight while the soft keyboard is open by
 * scrolling a root view. getKeyboardListener only builds the listener; the caller must add it to
 * root's ViewTreeObserver, because removeGlobalLayoutListener looks it up there when given the
 * same instance.
 */
package com.dalriren.app.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class LoginBtnScroll {
    /**
     * 监听输出键盘是否显示获得
     *
     * @param btmView  按钮
     */
    public static ViewTreeObserver.OnGlobalLayoutListener getKeyboardListener(final View root, final View btmView) {
        ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible.

                root.getRootView().getWindowVisibleDisplayFrame(r);
                // The hidden height is the root height minus the visible frame's bottom, and more
                // than a quarter counts as keyboard shown; for example 1920 - 1100 = 820 > 480.
                int rootInvisibleHeight = root.getRootView().getHeight() - r.bottom;
                if (rootInvisibleHeight > root.getRootView().getHeight() / 4) {
                    int srollHeight = 0;

                    int[] location;
                    // The view's window position is cached in its tag the first time the keyboard
                    // is seen, so later passes reuse the position measured before any scrolling
                    // moved it.
                    if (btmView.getTag() == null) {
                        location = new int[2];
                        btmView.getLocationInWindow(location);
                        btmView.setTag(location);
                    } else {
                        location = (int[]) btmView.getTag();
                    }
                    // This is how far the view's bottom edge sits below the visible area; for
                    // example 1500 + 120 - 1100 = 520, so root scrolls by 520.
                    srollHeight = location[1] + btmView.getHeight() - r.bottom;
                    if (srollHeight > 0) {
                        root.scrollTo(0, srollHeight);
                        if (root instanceof ScrollView) {
                            final ScrollView scrollV = (ScrollView) root;
                            // The full scroll is posted so that it runs after the current layout
                            // pass instead of inside this callback.
                            scrollV.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollV.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    }
                } else {
                    // With the keyboard hidden, the scroll offset is reset to the top.
                    root.scrollTo(0, 0);
                }
            }
        };

        return mGlobalLayoutListener;
    }

    /**
     * 移除监听器
     */
    public static void removeGlobalLayoutListener(View root, ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener) {
        if (root == null || mGlobalLayoutListener == null)
            return;
        // removeOnGlobalLayoutListener exists from API 16; older versions only have the
        // earlier-named method.
        if (Build.VERSION.SDK_INT >= 16) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        } else {

            root.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
        }
    }

}
