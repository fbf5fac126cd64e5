/*
 * Wraps a centered dialog with cancel, close and play buttons. Cancel and close dismiss it, while
 * play forwards to an optional CallBack and leaves the dialog open. show and dismiss each call
 * init first, so the dialog and its click wiring are built once on first use and reused
 * afterwards.
 */
package com.yd.kjcj.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yd.kjcj.R;

public class VideoView implements View.OnClickListener{
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Public and may be null; play taps do nothing until one is set.
     */
    public CallBack callBack;
    public VideoView(Context context){
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cance_tv:
            case R.id.close:
                dismiss();
                    break;
            case R.id.play_tv:
                if(callBack != null){
                    callBack.callBack();
                }
                break;
        }
    }

    private void init(){
        // Rebuilds both dialog and view if either is missing, keeping them paired; later calls
        // change nothing.
        if(mDialog == null || mView == null) {

            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_center, null);
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_tv).setOnClickListener(this);
            mView.findViewById(R.id.play_tv).setOnClickListener(this);
            mView.findViewById(R.id.close).setOnClickListener(this);
        }
    }

    public void show() {
        init();
        // Window settings are applied after show() and again on every call.
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            //设置窗口弹出动画
            dialogWindow.setWindowAnimations(R.style.DialogOutAndInStyle1);
            //设置对话框布局充满窗口
            View decorView = dialogWindow.getDecorView();
            // Zero decor padding lets the content reach the window edges.
            decorView.setPadding(0, 0, 0, 0);
            //设置窗口高度和宽度
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            // Width is 70% of the screen width: a 1080px screen gives 756px, and the cast
            // truncates any fraction.
            lp.width = (int) (d.widthPixels * 0.7);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void dismiss() {
        // init guarantees mDialog exists, so dismissing before any show does not hit a null
        // dialog.
        init();
        mDialog.dismiss();
    }

    /**
     * Single-method hook run when play_tv is tapped.
     */
    public interface CallBack{
        void callBack();
    }
}
