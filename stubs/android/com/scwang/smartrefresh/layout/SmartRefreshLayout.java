package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry): a container whose content
 * can be pulled down. A downward drag of at least the header height, starting while the content is scrolled to its
 * top, starts a refresh: the header shows and the OnRefreshListener is told, until finishRefresh. No spring or
 * animation. Called members only.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DEFAULT_HEADER_HEIGHT_DP = 100;

    private OnRefreshListener onRefreshListener;
    private View headerView;
    private float headerHeightPx;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderHeight(DEFAULT_HEADER_HEIGHT_DP);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** The header's height in dp; a pull of at least this far starts a refresh. */
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                getResources().getDisplayMetrics());
        if (headerView != null) {
            headerView.getLayoutParams().height = (int) headerHeightPx;
            headerView.requestLayout();
        }
        return this;
    }

    /** Puts the header's view at the top, hidden until a refresh starts. */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header.getView();
        headerView.setVisibility(refreshing ? VISIBLE : GONE);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headerHeightPx));
        return this;
    }

    /** Ends the refresh in progress and hides the header. */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        headerView.setVisibility(VISIBLE);
        headerView.bringToFront();
        onRefreshListener.onRefresh(this);
    }

    /** Whether the content (the first child; the header comes after it) can still scroll up. */
    private boolean contentCanScrollUp() {
        return getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && event.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = !refreshing && !contentCanScrollUp();
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging && !refreshing && event.getY() - downY >= headerHeightPx) {
                    startRefresh();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }
}
