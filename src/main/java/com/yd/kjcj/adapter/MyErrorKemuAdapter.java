/*
 * Binds one row per subject of mistakes, showing the subject name and its mistake count.
 */
package com.yd.kjcj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.model.MyErrorsModel;

import java.util.List;

/**
 * Mistakes per subject; serves both cly_new_item and item_error_kemu.
 */
public class MyErrorKemuAdapter extends CommonAdapter<MyErrorsModel.ErrorsKemuBean> {
    public MyErrorKemuAdapter(Context context, List<MyErrorsModel.ErrorsKemuBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyErrorsModel.ErrorsKemuBean bean) {
        holder.setText(R.id.tv_kemu, bean.getKemu());
        // The count is followed by 题, so 5 shows as "5题"; any layout passed in must have both
        // tv_kemu and tv_count.
        holder.setText(R.id.tv_count, bean.getCount() + "题");
    }
}
