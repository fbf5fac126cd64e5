/*
 * Package-private hooks for popup lifecycle events: the show-attempt and show-animation-start
 * callbacks default to no-ops, while subclasses must handle dismiss-animation start and dismissal
 * without animation.
 */
package com.yd.kjcj.utils.pop;

/**
 * 不对外提供的一些监听
 */
abstract class InnerPopupWindowStateListener {

    /**
     * 尝试show了(在真正show之前回调)
     * 此时不可访问window相关的东西
     *
     * @param hasAnimate basepop是否设置动画
     */
    public void onTryToShow(boolean hasAnimate) {

    }

    /**
     * 启动了关闭动画
     */
    abstract void onAnimateDismissStart();

    public void onAnimateShowStart() {

    }

    /**
     * 不使用内置方法直接dismiss的时候会回调
     */
    abstract void onNoAnimateDismiss();
}
