/*
 * Base for paged list screens built on activity_base_list, which holds a title, a back button and
 * a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets pageIndex to 1 and calls
 * getData; load-more increments it and calls getData. Subclasses call finishGetData when a request
 * ends.
 */
package com.yd.common.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.kjcj.R;

public abstract class BaseListActivity extends BaseActivity {
    protected RecyclerView rvList;
    protected SmartRefreshLayout refreshLayout;
    private TextView titleText;

    protected abstract void getData();

    protected abstract void initAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_text);
        rvList = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Called after the views are found, so rvList is already set.
        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(r -> {
            // For example, after two load-mores pageIndex is 3, and a refresh sets it back to 1.
            pageIndex = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(r -> {
            pageIndex++;
            getData();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also shows the title in the layout's own title bar.
        titleText.setText(title);
    }

    /**
     * Ends both animations, whichever of them started the request.
     */
    protected void finishGetData() {
        hideProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
