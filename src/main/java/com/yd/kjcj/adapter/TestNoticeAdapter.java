/*
 * Binds a notice card with title, time and introduction. Only the first card gets a 20dp top
 * margin above its time label. Unread notices (is_read 0) get a grey card and read ones a white
 * card.
 */
package com.yd.kjcj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.model.SystemMessageModel;

import java.util.List;

public class TestNoticeAdapter extends CommonAdapter<SystemMessageModel> {
    public TestNoticeAdapter(Context context, List<SystemMessageModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SystemMessageModel systemMessageModel) {
        TextView tv_time = holder.getView(R.id.tv_time);
        CardView cardview = holder.getView(R.id.cardview);
        // The cast requires the time label's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
        // Both branches set the margin because holders are recycled, and a holder that once showed
        // position 0 would otherwise keep its 20dp margin at other positions.
        if (holder.getLayoutPosition() == 0){
            linearParams.topMargin = DeviceUtil.dip2px(mContext,20);
        }else {
            linearParams.topMargin = DeviceUtil.dip2px(mContext,0);
        }
        if (systemMessageModel.getIs_read() == 0){
            cardview.setCardBackgroundColor(Color.parseColor("#efeff4"));
        }else {
            cardview.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The changed params are assigned back so the label is laid out again with the new margin.
        tv_time.setLayoutParams(linearParams);
        holder.setText(R.id.tv_title, systemMessageModel.getTitle());
        holder.setText(R.id.tv_time, systemMessageModel.getCreate_time());
        holder.setText(R.id.tv_content, systemMessageModel.getIntroduction());
    }
}
