/*
 * Draws a list as a wheel, with the selected item centred between its neighbours; each swipe moves
 * the selection one step, and the listener hears of every valid position set by
 * setSelectedItemPosition.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zyyoona7 WheelView 1.0.x (no registry serves it): a wheel of items showing the selected one in the
 * middle with its neighbours above and below; a swipe moves the selection one item up or down. Selecting an item,
 * by a swipe or by code, tells the listener. Called members only.
 */
public class WheelView<T> extends View {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private List<T> data = new ArrayList<>();
    private int selected;
    private String integerFormat;
    private int selectedColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener<T> listener;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18, true);
    }

    public void setData(List<T> data) {
        this.data = data;
        selected = 0;
        requestLayout();
        invalidate();
    }

    /** How Integer items are shown, e.g. "%02d:00". */
    public void setIntegerNeedFormat(String format) {
        integerFormat = format;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setTextSize(float size, boolean isSp) {
        paint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selected = position;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    private String text(int position) {
        T item = data.get(position);
        return integerFormat != null && item instanceof Integer ? String.format(integerFormat, item) : String.valueOf(item);
    }

    private float itemHeight() {
        return paint.getFontSpacing() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        // Only three rows are drawn and nothing scrolls or flings, unlike the library's wheel,
        // which scrolls freely through its items.
        for (int offset = -1; offset <= 1; offset++) {
            int position = selected + offset;
            if (position >= 0 && position < data.size()) {
                paint.setColor(offset == 0 ? selectedColor : Color.GRAY);
                canvas.drawText(text(position), getWidth() / 2f, middle + offset * itemHeight(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moved = event.getY() - downY;
            if (Math.abs(moved) > itemHeight() / 2) {
                setSelectedItemPosition(selected + (moved < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
