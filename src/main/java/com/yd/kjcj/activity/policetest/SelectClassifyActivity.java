/*
 * Category picker that loads every category in one getClassify call and lists each with its
 * question count. The tapped category is returned to the caller through setResult as the
 * "ClassifyModel" extra. The caller must start this screen for a result. Leaving with back returns
 * no result.
 */
package com.yd.kjcj.activity.policetest;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.kjcj.R;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.ClassifyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectClassifyActivity extends BaseListActivity {
    private CommonAdapter<ClassifyModel> mAdapter;

    @Override
    protected void initAdapter() {
        setTitle("选择分类");
        // Reuses the error-subject row layout, with the name in tv_kemu and the count in tv_count;
        // a count of 12 shows as "12题".
        mAdapter = new CommonAdapter<ClassifyModel>(this, new ArrayList<>(), R.layout.item_error_kemu) {
            @Override
            public void convert(ViewHolder holder, ClassifyModel model) {
                holder.setText(R.id.tv_kemu, model.getName());
                holder.setText(R.id.tv_count, model.getShiti_count() + "题");
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The clicked row's model arrives as o and is put into the result intent
                // unchanged.
                setResult(RESULT_OK, new Intent().putExtra("ClassifyModel", (ClassifyModel) o));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void getData() {
        // No paging here: each load replaces the whole list.
        APIManager.getInstance().getClassify(this, new APIManager.APIManagerInterface.common_list<ClassifyModel>() {
            @Override
            public void Success(Context context, List<ClassifyModel> list) {
                mAdapter.setDatas(list);
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // On failure the list stays as it was and only the loading state ends.
                finishGetData();
            }
        });
    }
}
