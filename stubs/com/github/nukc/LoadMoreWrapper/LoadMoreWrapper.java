// Replacement for the unserved nukc LoadMoreWrapper: builder that wraps an adapter in a LoadMoreAdapter
// (footer, "no more" and "failed" views) and installs it on a RecyclerView.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {
    private final RecyclerView.Adapter adapter;
    private int footerView = -1, noMoreView = -1, loadFailedView = -1;
    private boolean showNoMore;
    private LoadMoreAdapter.OnLoadMoreListener listener;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setFooterView(int layoutId) {
        footerView = layoutId;
        return this;
    }

    public LoadMoreWrapper setNoMoreView(int layoutId) {
        noMoreView = layoutId;
        return this;
    }

    public LoadMoreWrapper setLoadFailedView(int layoutId) {
        loadFailedView = layoutId;
        return this;
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        showNoMore = enabled;
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter, footerView, noMoreView, loadFailedView, listener);
        loadMoreAdapter.setShowNoMoreEnabled(showNoMore);
        recyclerView.setAdapter(loadMoreAdapter);
        return loadMoreAdapter;
    }
}
