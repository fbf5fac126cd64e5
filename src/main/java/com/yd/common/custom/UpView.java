/*
 * A ViewFlipper that shows its children in turn every 3 seconds with fades; setViews replaces them
 * and flips only when there are two or more.
 */
package com.yd.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

public class UpView extends ViewFlipper {
    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setViews(List<View> views) {
        // Stopped first, so a list of one or none leaves the flipper still.
        stopFlipping();
        removeAllViews();
        for (View v : views) addView(v);
        if (views.size() > 1) startFlipping();
    }
}
