/*
 * Package-private contract through which a popup hands its intercepted touch, key, back and
 * outside-touch events to a controller; each boolean method returns true when it consumes the
 * event, and the last two hooks govern dismissal.
 */
package com.yd.kjcj.utils.pop;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 基类拦截下来，全给controller处理
 */

interface PopupTouchController {

    /**
     * PopupAnimate中的Touch事件取给controller，方便编写控制代码
     * 返回True为消费掉事件
     * 返回False为不消费该事件
     */
    boolean onTouchEvent(MotionEvent event);

    boolean onBackPressed();

    boolean onDispatchKeyEvent(KeyEvent event);

    boolean onOutSideTouch();

    /**
     * 在真正dismiss之前回调
     * 返回true拦截消费当前函数，但不拦截dismiss
     */
    boolean onBeforeDismiss();

    /**
     * 是否强行拦截打断dismiss事件
     * 如果返回true，则不回调onDismiss
     * PopupWindow的dismiss()事件被调用后会立即执行
     */
    boolean callDismissAtOnce();
}
