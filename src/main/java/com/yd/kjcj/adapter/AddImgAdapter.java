package com.yd.kjcj.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.event.CloseImageEvent;
import com.yd.kjcj.fragment.LeaveWordFragment;

import java.util.List;

/**
 * Feedback photo tiles: the DEFAULT_ADD entry is the add tile, any other entry a photo path
 * with a close mark that asks for its removal.
 */
public class AddImgAdapter extends CommonAdapter<String> {
    public AddImgAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, String path) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        View ivClose = holder.getView(R.id.iv_close);
        if (LeaveWordFragment.DEFAULT_ADD.equals(path)) {
            ivImage.setImageResource(R.drawable.ic_add_image);
            ivClose.setVisibility(View.GONE);
        } else {
            // Camera photos are large: decode at about 300px on the long side.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 300);
            options.inJustDecodeBounds = false;
            ivImage.setImageBitmap(BitmapFactory.decodeFile(path, options));
            ivClose.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(v -> EventBusUtil.post(new CloseImageEvent(holder.getAdapterPosition())));
    }
}
