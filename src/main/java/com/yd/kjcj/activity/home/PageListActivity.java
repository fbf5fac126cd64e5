/*
 * Shared base for paged lists. Subclasses call init from initAdapter with a title and adapter, and
 * their getData passes this activity as the callback. Page 1 replaces the adapter's rows and later
 * pages append, and both outcomes end with finishGetData. Taps are forwarded to onItem with the
 * item at the tapped position.
 */
package com.yd.kjcj.activity.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.kjcj.api.APIManager;

import java.util.List;

import org.json.JSONObject;

/**
 * A paged list filled by one APIManager list call, to which the activity itself is the callback.
 */
public abstract class PageListActivity<T> extends BaseListActivity implements APIManager.APIManagerInterface.common_list<T>, OnItemClickListener {
    private CommonAdapter<T> adapter;

    /**
     * Must run before any load result arrives, since Success and onItemClick use adapter.
     */
    protected void init(String title, CommonAdapter<T> a) {
        setTitle(title);
        adapter = a;
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(a);
        a.setOnItemClickListener(this);
    }

    protected void onItem(T item) {
    }

    @Override
    public void Success(Context context, List<T> list) {
        // Page 1 is a fresh load or refresh, so the old rows are dropped rather than appended to.
        if (pageIndex == 1) {
            adapter.setDatas(list);
        } else {
            adapter.getDatas().addAll(list);
            adapter.notifyDataSetChanged();
        }
        finishGetData();
    }

    @Override
    public void Failure(Context context, JSONObject response) {
        // Leaves existing rows in place and only ends the loading state.
        finishGetData();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        onItem(adapter.getDatas().get(position));
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        return false;
    }
}
