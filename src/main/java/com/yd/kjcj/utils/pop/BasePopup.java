package com.yd.kjcj.utils.pop;

import android.view.View;

/**
 * Supplies the popup's content view and the view its animations run on.
 */
public interface BasePopup {
    /**
     * popup content layout
     */
    View onCreatePopupView();

    /**
     * anima target,open or close anima will act on it
     */
    View initAnimaView();

}
