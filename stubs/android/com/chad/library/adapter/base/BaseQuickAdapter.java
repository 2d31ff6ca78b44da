package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves the support-library 2.x line): a RecyclerView
 * adapter over one item layout and a list it keeps (the same List instance it is given), with item, child and long
 * click listeners, an empty view shown as the only item while the list is empty, an item animation, and load-more:
 * onLoadMoreRequested fires once the last item is bound while load-more is on and neither loading nor ended (no
 * footer view is drawn). Called members only.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** openLoadAnimation type: items fade in. */
    public static final int ALPHAIN = 1;

    private static final int EMPTY_VIEW = 1;
    private static final int ANIMATION_DURATION = 300;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> data;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnded;
    private boolean disableLoadMoreIfNotFullPage;

    private BaseAnimation loadAnimation;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one item view from its item. */
    protected abstract void convert(K helper, T item);

    /** Sets this adapter on the RecyclerView and remembers it. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public List<T> getData() {
        return data;
    }

    /** The item at position, or null when position is out of range. */
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public void remove(int position) {
        data.remove(position);
        if (showsEmptyView()) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    /** Replaces the items with these (kept in the adapter's own list). */
    public void setNewData(List<T> newData) {
        List<T> items = newData == null ? new ArrayList<T>() : new ArrayList<>(newData);
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean showedEmptyView = showsEmptyView();
        data.addAll(newData);
        if (showedEmptyView) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(data.size() - newData.size(), newData.size());
        }
    }

    /** Inflates the empty view into the bound RecyclerView; bind first. */
    public void setEmptyView(int layoutResId) {
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    /** The view shown as the only item while the list is empty. */
    public void setEmptyView(View emptyView) {
        boolean added = emptyLayout == null;
        if (added) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        if (added && data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Turns load-more on: the listener is asked for more once the last item is bound; bind first. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loading = false;
        loadMoreEnded = false;
    }

    /** Whether a load-more request is waiting for its page. */
    public boolean isLoading() {
        return loading;
    }

    /** A page has been loaded; more may be requested again, also after loading had ended. */
    public void loadMoreComplete() {
        loading = false;
        loadMoreEnded = false;
    }

    /** There is nothing more to load: no further requests. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    /** Loading failed; binding the last item again requests it again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** No load-more requests while the items do not fill the bound RecyclerView; bind first. */
    public void disableLoadMoreIfNotFullPage() {
        disableLoadMoreIfNotFullPage = true;
    }

    /** The same; the app passes the RecyclerView it has bound the adapter to. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        disableLoadMoreIfNotFullPage();
    }

    public void openLoadAnimation(int animationType) {
        if (animationType == ALPHAIN) {
            openLoadAnimation(new BaseAnimation() {
                @Override
                public Animator[] getAnimators(View view) {
                    return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
                }
            });
        }
    }

    public void openLoadAnimation(BaseAnimation animation) {
        loadAnimation = animation;
    }

    /** true: each item animates only the first time it appears. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyLayout != null;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return (K) new BaseViewHolder(emptyLayout);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(itemView);
        holder.setAdapter(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, data.get(position));
        if (position == data.size() - 1) {
            requestLoadMoreIfAllowed();
        }
    }

    private void requestLoadMoreIfAllowed() {
        if (loadMoreListener == null || loading || loadMoreEnded) {
            return;
        }
        loading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (disableLoadMoreIfNotFullPage && !isFullPage()) {
                    loading = false;
                    return;
                }
                loadMoreListener.onLoadMoreRequested();
            }
        };
        // Posted, so that the listener may change the data outside the RecyclerView's layout pass.
        recyclerView.post(request);
    }

    /** Whether some item lies outside the bound RecyclerView's visible area. */
    private boolean isFullPage() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                || layoutManager.findLastCompletelyVisibleItemPosition() < getItemCount() - 1;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (loadAnimation == null || holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (!firstOnly || position > lastAnimatedPosition) {
            for (Animator animator : loadAnimation.getAnimators(holder.itemView)) {
                animator.setDuration(ANIMATION_DURATION);
                animator.start();
            }
            lastAnimatedPosition = position;
        }
    }
}
