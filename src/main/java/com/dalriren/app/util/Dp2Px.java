/*
 * Converts dp to whole pixels using the screen density.
 */
package com.dalriren.app.util;

import android.content.Context;

public class Dp2Px {
    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 10 dp at density 1.5 gives 15.
        return (int) (dpValue * scale + 0.5f);
    }
}
