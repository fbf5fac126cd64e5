/*
 * Binds a news item. Its thumbnail URL is loaded into a rounded image view through ImageUtils with
 * a default placeholder, and its creation time and introduction are shown as text.
 */
package com.yd.kjcj.adepter;

import android.content.Context;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.kjcj.R;
import com.yd.kjcj.model.CaseModel;
import com.yd.kjcj.utils.RoundAngleImageView;

import java.util.List;

public class NewsAdepter extends CommonAdapter<CaseModel> {
    public NewsAdepter(Context context, List<CaseModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CaseModel caseModel) {
        TextView news_content_tv = holder.getView(R.id.news_content_tv);
        TextView news_time_tv = holder.getView(R.id.news_time_tv);
        RoundAngleImageView new_img = holder.getView(R.id.new_img);
        // The placeholder is shown while the thumbnail loads.
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, new_img, caseModel.getThumb());
        news_time_tv.setText(caseModel.getCreate_time());
        news_content_tv.setText(caseModel.getIntroduction());
    }
}
