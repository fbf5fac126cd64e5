/*
 * Fills a system-message row with its title, creation time and introduction, and shows a red
 * marker when the message's is_read value is 0.
 */
package com.yd.kjcj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.model.SystemMessageModel;

import java.util.List;

public class SystemMessageAdapter extends CommonAdapter<SystemMessageModel> {
    public SystemMessageAdapter(Context context, List<SystemMessageModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SystemMessageModel systemMessageModel) {
        ImageView iv_red = holder.getView(R.id.iv_red);
        holder.setText(R.id.tv_title, systemMessageModel.getTitle());
        holder.setText(R.id.tv_time, systemMessageModel.getCreate_time());
        holder.setText(R.id.tv_content, systemMessageModel.getIntroduction());
        // red dot shown when is_read is 0
        if (systemMessageModel.getIs_read() == 0){
            iv_red.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows lay out
            // the same.
            iv_red.setVisibility(View.INVISIBLE);
        }
    }
}
