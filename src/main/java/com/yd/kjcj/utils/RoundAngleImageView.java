/*
 * onDraw rebuilds a rounded rectangle at the current size, clips the canvas to it, lets ImageView
 * draw, then restores the canvas.
 */
package com.yd.kjcj.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to rounded corners (6dp).
 */
public class RoundAngleImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels, fixed at construction: density 3 gives 18px.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so reset keeps earlier rectangles from piling up.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
