/*
 * Shows the user's favorite questions as a paged list on top of BaseListActivity. Both getData and
 * onResume call getMyCollect for the current pageIndex. A response for page 1 replaces the list,
 * and any later page is appended. finishGetData is called after success and failure alike. Tapping
 * a row opens PracticeActivity in mode 3.
 */
package com.yd.kjcj.activity.policetest;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.learnself.PracticeActivity;
import com.yd.kjcj.adapter.MyCollectAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.MyCollectModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCollectActivity extends BaseListActivity {
    /**
     * The adapter reads this same list, so it is changed in place and then signalled with
     * notifyDataSetChanged.
     */
    List<MyCollectModel> mList = new ArrayList<>();
    private MyCollectAdapter mAdapter;

    @Override
    protected void getData() {
        getMyCollect();
    }

    /**
     * Reloads from the first page every time the screen returns to the foreground, in addition to
     * getData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        getMyCollect();
    }

    private void getMyCollect() {
        APIManager.getInstance().getMyCollect(this, "" + pageIndex, new APIManager.APIManagerInterface.common_list<MyCollectModel>() {
            @Override
            public void Success(Context context, List<MyCollectModel> list) {
                // Only page 1 clears first, so a refresh does not duplicate rows while later pages
                // add to the end.
                if (pageIndex == 1)
                    mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // Reached on both outcomes, so the base class learns that the load has ended even
                // when it failed.
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        setTitle("我的收藏");
        hideState(true,true);
        TTAdManagerHolder.adShow(this,3,null,null,"myshoucang_chaping_ad");
        mAdapter = new MyCollectAdapter(this, mList, R.layout.item_my_collect);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Passes the tapped position, not a field of the item, as the id string. The third
                // row, for example, sends "2".
                PracticeActivity.newInstance(MyCollectActivity.this,3,"" + i,"收藏","","");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }
}
