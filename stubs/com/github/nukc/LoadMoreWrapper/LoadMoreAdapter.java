// Replacement for the unserved nukc LoadMoreWrapper: wraps an adapter and adds one last row: the loading
// footer while more can load (reaching it calls onLoadMore once; once re-enabled, only after the data next
// changes), the failed view (tap retries), or the "no more" view once loading is disabled and showing it is enabled.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1001, TYPE_NO_MORE = -1002, TYPE_FAILED = -1003;

    private final RecyclerView.Adapter inner;
    private final int footerView, noMoreView, loadFailedView;
    private final OnLoadMoreListener listener;
    /**
     * The same empty Enabled goes to every onLoadMore call; unlike the library's Enabled, it has
     * no setLoadMoreEnabled or setLoadFailed, so the listener must call those on the adapter.
     */
    private final Enabled enabled = new Enabled();
    private boolean loadMoreEnabled = true, showNoMore, loadFailed, loading;
    private RecyclerView recyclerView;

    LoadMoreAdapter(RecyclerView.Adapter inner, int footerView, int noMoreView, int loadFailedView, OnLoadMoreListener listener) {
        this.inner = inner;
        this.footerView = footerView;
        this.noMoreView = noMoreView;
        this.loadFailedView = loadFailedView;
        this.listener = listener;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                loading = false;
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from, to);
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        updateFooter(() -> {
            loadMoreEnabled = enabled;
            loading = enabled; // an enabled footer asks again only once the list's data has changed
        });
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        updateFooter(() -> showNoMore = enabled);
    }

    public void setLoadFailed(boolean failed) {
        updateFooter(() -> {
            loadFailed = failed;
            loading = false;
        });
    }

    private int footerType() {
        if (loadMoreEnabled) {
            if (loadFailed) return loadFailedView != -1 ? TYPE_FAILED : 0;
            return TYPE_FOOTER;
        }
        return showNoMore && noMoreView != -1 ? TYPE_NO_MORE : 0;
    }

    private void updateFooter(Runnable change) {
        int position = inner.getItemCount();
        int before = footerType();
        change.run();
        int after = footerType();
        if (before == after) return;
        if (before != 0 && after != 0) notifyItemChanged(position);
        else if (before != 0) notifyItemRemoved(position);
        else notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < inner.getItemCount() ? inner.getItemViewType(position) : footerType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? footerView : viewType == TYPE_NO_MORE ? noMoreView
                : viewType == TYPE_FAILED ? loadFailedView : 0;
        if (layout == 0) return inner.onCreateViewHolder(parent, viewType);
        View view = layout == -1 ? new View(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (viewType == TYPE_FAILED) view.setOnClickListener(v -> {
            setLoadFailed(false);
            requestLoadMore();
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        else if (footerType() == TYPE_FOOTER && recyclerView != null) requestLoadMore(); // the footer came into view
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv.getAdapter() != LoadMoreAdapter.this || rv.getChildCount() == 0) return;
                int last = rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1));
                if (footerType() == TYPE_FOOTER && inner.getItemCount() > 0 && last == inner.getItemCount()) {
                    requestLoadMore();
                }
            }
        });
    }

    private void requestLoadMore() {
        if (loading || listener == null) return;
        loading = true;
        // posted: the scroll/layout pass must end before the listener may change the adapter
        recyclerView.post(() -> listener.onLoadMore(enabled));
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to OnLoadMoreListener.onLoadMore. */
    public static class Enabled {
    }
}
