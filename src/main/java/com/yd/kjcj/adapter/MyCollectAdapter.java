/*
 * Row binder for saved items: each MyCollectModel fills the title, subject and creation-time text
 * views of the given layout, which must contain all three ids.
 */
package com.yd.kjcj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.model.MyCollectModel;

import java.util.List;

public class MyCollectAdapter extends CommonAdapter<MyCollectModel> {
    public MyCollectAdapter(Context context, List<MyCollectModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyCollectModel model) {
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_kemu, model.getKemu());
        holder.setText(R.id.tv_time, model.getCreate_time());
    }
}
