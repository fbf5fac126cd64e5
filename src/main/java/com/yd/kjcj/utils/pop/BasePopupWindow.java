/*
 * Base for drop-down popups. The constructor calls onCreatePopupView, initAnimaView and the two
 * animation factories, then wraps the content in a focusable full-width InnerWindow. Showing
 * starts the show animation, then the window; every dismiss goes through InnerWindow.dismiss,
 * which the first time starts the exit animation and schedules a second dismiss after its
 * duration, and the second time, with exiting set, closes the window. The back key and outside
 * taps dismiss only when the setters enabled them.
 */
package com.yd.kjcj.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Drop-down popup of onCreatePopupView(); its show and exit animations run on initAnimaView().
 */
public abstract class BasePopupWindow implements BasePopup, PopupTouchController {
    private final Context context;
    private final View popupView, animaView;
    private final Animation showAnima, exitAnima;
    private final InnerWindow window;
    private boolean backPressEnable, dismissWhenTouchOutside, exiting;

    private final InnerPopupWindowStateListener state = new InnerPopupWindowStateListener() {
        @Override
        public void onTryToShow(boolean hasAnimate) {
            if (hasAnimate) animaView.startAnimation(showAnima);
        }

        @Override
        void onAnimateDismissStart() {
            exiting = true;
            animaView.startAnimation(exitAnima);
            // If the window already closed without animation, onNoAnimateDismiss cleared exiting
            // and this delayed call does nothing.
            animaView.postDelayed(() -> {
                if (exiting) window.dismiss();
            }, exitAnima.getDuration());
        }

        @Override
        void onNoAnimateDismiss() {
            exiting = false;
            animaView.clearAnimation();
        }
    };

    public BasePopupWindow(Context context) {
        this.context = context;
        // These run before any subclass constructor body, so overrides must not rely on subclass
        // fields; InnerWindow comes after because it needs popupView.
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        showAnima = initShowAnimation();
        exitAnima = initExitAnimation();
        window = new InnerWindow();
        // Focus in touch mode lets the content view receive the back key through the listener
        // below.
        popupView.setFocusableInTouchMode(true);
        popupView.setOnKeyListener((v, keyCode, e) ->
                keyCode == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_UP && onBackPressed());
        // Outside touches arrive only while outside-touchable, which setDismissWhenTouchOutside
        // turns on.
        window.setTouchInterceptor((v, e) -> e.getAction() == MotionEvent.ACTION_OUTSIDE && onOutSideTouch());
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    public void setDismissWhenTouchOutside(boolean dismiss) {
        dismissWhenTouchOutside = dismiss;
        window.setOutsideTouchable(dismiss);
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public void showPopupWindow(int anchorId) {
        if (!window.isShowing()) window.showAsDropDown(((Activity) context).findViewById(anchorId));
    }

    public void dismiss() {
        window.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // The key or touch is consumed only when this dismissed.
        if (backPressEnable) dismiss();
        return backPressEnable;
    }

    @Override
    public boolean onOutSideTouch() {
        if (dismissWhenTouchOutside) dismiss();
        return dismissWhenTouchOutside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBeforeDismiss() {
        return false;
    }

    @Override
    public boolean callDismissAtOnce() {
        return false;
    }

    private class InnerWindow extends PopupWindow {
        InnerWindow() {
            super(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        @Override
        public void showAsDropDown(View anchor) {
            state.onTryToShow(showAnima != null);
            super.showAsDropDown(anchor);
        }

        // Every dismissal (ours, system back key, outside touch) comes here; the exit animation runs first.
        @Override
        public void dismiss() {
            // A second dismiss during the exit animation, or a popup without one, closes at once.
            if (exitAnima == null || exiting) {
                state.onNoAnimateDismiss();
                super.dismiss();
            } else if (isShowing()) {
                state.onAnimateDismissStart();
            }
        }
    }
}
