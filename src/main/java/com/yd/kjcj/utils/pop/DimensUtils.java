package com.yd.kjcj.utils.pop;

import android.content.Context;

public class DimensUtils {
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
