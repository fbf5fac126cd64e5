/*
 * Converts dip to whole pixels by delegating to DeviceUtil.dip2px.
 */
package com.yd.kjcj.utils.pop;

import android.content.Context;

import com.yd.common.utils.DeviceUtil;

public class DimensUtils {
    public static int dipToPx(Context context, float dip) {
        return DeviceUtil.dip2px(context, dip);
    }
}
