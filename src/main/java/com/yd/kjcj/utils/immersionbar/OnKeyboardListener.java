package com.yd.kjcj.utils.immersionbar;

/**
 * Called on each keyboard change, with the keyboard height in pixels.
 */
public interface OnKeyboardListener {
    /**
     * Keyboard change listening
     *
     * @param isPopup true Pop up keyboard, false Keyboard hidden
     * @param keyboardHeight Keyboard height
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
