package com.yd.kjcj.utils.immersionbar;

/**
 * Which system bars to hide. FLAG_SHOW_BAR brings both back.
 */
public enum BarHide {
    /**
     * Hide the status bar
     */
    FLAG_HIDE_STATUS_BAR,

    /**
     * Hide the nav bar
     */
    FLAG_HIDE_NAVIGATION_BAR,

    /**
     * Hide the status bar and navigation bar
     */
    FLAG_HIDE_BAR,

    /**
     * Cancel hiding the status bar and navigation bar
     */
    FLAG_SHOW_BAR
}
