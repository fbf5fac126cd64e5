/*
 * Binds each practice question to a square cell in a six-column answer-sheet grid, labelling it
 * with its 1-based position and colouring it by answer status. Cell size comes from the screen
 * width, read by casting the adapter's context to an Activity, so the adapter must be built with
 * an Activity context or binding fails with a ClassCastException.
 */
package com.yd.kjcj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.model.PracticeTopicModel;

import java.util.List;

public class SelectTopicAdapter extends CommonAdapter<PracticeTopicModel> {
    public SelectTopicAdapter(Context context, List<PracticeTopicModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PracticeTopicModel practiceTopicModel) {
        RelativeLayout rlTopic = holder.getView(R.id.rl_topic);
        TextView tv_num = holder.getView(R.id.tv_num);
        RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) rlTopic.getLayoutParams();
        // Positions 0 to 5 make up the first row of six cells, so only they get the 25dp top
        // margin; later rows get no top margin.
        if (holder.getLayoutPosition() < 6) {
            linearParams.setMargins(DeviceUtil.dip2px(mContext,8),DeviceUtil.dip2px(mContext,25),DeviceUtil.dip2px(mContext,8),DeviceUtil.dip2px(mContext,15));
        }else{
            linearParams.setMargins(DeviceUtil.dip2px(mContext,8),0,DeviceUtil.dip2px(mContext,8),DeviceUtil.dip2px(mContext,15));

        }
        // Six cells share the screen width left after subtracting 104dp (16 × 6.5). For example,
        // on a 1080px screen where 104dp converts to 312px, each cell is (1080 - 312) / 6 = 128px
        // wide, and the next line makes it 128px tall.
        linearParams.width = (DeviceUtil.getScreenSize((Activity) mContext)[0]-DeviceUtil.dip2px(mContext,16f*6.5f))/6;
        linearParams.height = linearParams.width;
        rlTopic.setLayoutParams(linearParams);
        // The label comes from the holder's layout position, not from the model, so it always
        // matches the cell's place in the grid.
        tv_num.setText(""+(holder.getLayoutPosition() + 1));
        //0未答，1答对，2答错
        if (practiceTopicModel.getStatus() == 0){
            rlTopic.setBackgroundResource(R.drawable.bg_sel_topic_nor);
            tv_num.setTextColor(Color.parseColor("#666666"));
        }else if (practiceTopicModel.getStatus() == 1){
            rlTopic.setBackgroundResource(R.drawable.bg_sel_topic_right);
            tv_num.setTextColor(Color.parseColor("#007DDE"));
        }else if (practiceTopicModel.getStatus() == 2){
            // A status other than 0, 1 or 2 sets neither the background nor the text colour.
            rlTopic.setBackgroundResource(R.drawable.bg_sel_topic_wrong);
            tv_num.setTextColor(Color.parseColor("#FF1300"));
        }
    }
}
