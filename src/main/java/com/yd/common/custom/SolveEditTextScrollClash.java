/*
 * A touch listener that lets a scrollable EditText keep vertical drags from a scrolling parent.
 */
package com.yd.common.custom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SolveEditTextScrollClash implements View.OnTouchListener {
    private final EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int a = event.getActionMasked();
        // Only when the text can scroll either way; the parent is kept from intercepting for the
        // gesture and released on UP or CANCEL, and returning false leaves the EditText to handle
        // the touch itself.
        if (editText.canScrollVertically(1) || editText.canScrollVertically(-1))
            v.getParent().requestDisallowInterceptTouchEvent(a != MotionEvent.ACTION_UP && a != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
