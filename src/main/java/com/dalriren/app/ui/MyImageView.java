/*
 * Square image view: the width measure spec is passed as the height spec too.
 */
package com.dalriren.app.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形图片：高度等于宽度（图片网格用）
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300px the view measures 300×300; any height from layout
        // attributes is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
