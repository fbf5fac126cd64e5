/*
 * Fills one exam-history row with the exam title, score, formatted exam time and creation date.
 * The exam time must be numeric text: Long.parseLong throws a NumberFormatException for anything
 * else, including null.
 */
package com.yd.kjcj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.kjcj.R;
import com.yd.kjcj.model.TestHistoryModel;

import java.util.List;

public class TestHistoryAdapter extends CommonAdapter<TestHistoryModel> {
    public TestHistoryAdapter(Context context, List<TestHistoryModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TestHistoryModel testHistoryModel) {
        holder.setText(R.id.tv_km, testHistoryModel.getExam_title());
        // Appending "" turns the numeric score into the String that setText expects.
        holder.setText(R.id.ti_tv, testHistoryModel.getScore()+"");
        // The exam time comes as text and is parsed before Global.longFromTime formats it.
        holder.setText(R.id.ti_time_tv, Global.longFromTime(Long.parseLong(testHistoryModel.getExam_times())));
        holder.setText(R.id.tv_rq, testHistoryModel.getCreate_time());
    }
}
