// Stand-in for SmartRefreshLayout: pull-to-refresh by SwipeRefreshLayout, load-more at its list's end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener loadMore;
    private boolean loading;
    private RecyclerView list;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Fully qualified: the inherited SwipeRefreshLayout.OnRefreshListener shadows an import here.
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener l) {
        setOnRefreshListener(() -> l.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMore = l;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Load more fires only when a scroll reaches the end of the first RecyclerView found, and
        // again only after finishLoadMore; unlike the library there is no footer to pull, so a
        // list too short to scroll never loads more.
        if (list == null && (list = find(this)) != null) list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                boolean end = rv.getLayoutManager().canScrollHorizontally()
                        ? dx > 0 && !rv.canScrollHorizontally(1) : dy > 0 && !rv.canScrollVertically(1);
                if (end && loadMore != null && !loading) {
                    loading = true;
                    loadMore.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
