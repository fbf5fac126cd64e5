/*
 * Fills one ranking row per RankListBean: the place is the row's layout position plus one, the
 * avatar comes from Global.HeaderHOST joined to the bean's avatar path, and the score gets the 分
 * suffix.
 */
package com.yd.kjcj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.utils.ImageUtils;
import com.yd.kjcj.R;
import com.yd.kjcj.model.RankModel;

import java.util.List;

public class RankAdapter extends CommonAdapter<RankModel.RankListBean> {
    public RankAdapter(Context context, List<RankModel.RankListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RankModel.RankListBean bean) {
        // Place is taken from position, not from the bean, so the list must arrive in rank order;
        // row 0 shows 1.
        holder.setText(R.id.tv_num, "" + (holder.getLayoutPosition() + 1));
        ImageUtils.setHeaderImage(mContext, holder.getView(R.id.civ_header), Global.HeaderHOST + bean.getAvatar());
        holder.setText(R.id.tv_name, bean.getUsername());
        holder.setText(R.id.tv_score, bean.getScore() + "分");
    }
}
