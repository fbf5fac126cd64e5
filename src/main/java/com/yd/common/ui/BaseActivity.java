/*
 * Base for activities: onCreate sets the layout, binds views with ButterKnife, then calls
 * initView, initData and initEvent in that order. It also holds a blocking loading dialog shared
 * by its subclasses, status-bar helpers and a login check that opens LoginActivity.
 */
package com.yd.common.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.yd.common.PrefsUtil;
import com.yd.kjcj.activity.account.loginnew.LoginActivity;
import com.yd.kjcj.utils.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Page number for paged requests, starting at 1 for the first page.
     */
    protected int pageIndex = 1;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and views must be bound before the init hooks use
        // them.
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initEvent();
    }

    protected abstract int getContentLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initEvent();

    public void hideState(boolean translucent) {
        // A translucent status bar lets content draw beneath it.
        if (translucent) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void hideState(boolean translucent, boolean darkText) {
        hideState(translucent);
        // Dark status-bar text suits light backgrounds.
        ImmersionBar.with(this).statusBarDarkFont(darkText, 0f).init();
    }

    public void showBlackLoading() {
        // Built once on first use and reused after that.
        if (loading == null) {
            loading = new Dialog(this);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ProgressBar bar = new ProgressBar(this);
            bar.setPadding(40, 40, 40, 40);
            loading.setContentView(bar);
            // Not cancelable, so back cannot close it; only hideProgressDialog does.
            loading.setCancelable(false);
            // 0x99000000 is black at about 60% opacity.
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        }
        // Skipped while already showing or while the activity is finishing.
        if (!loading.isShowing() && !isFinishing()) loading.show();
    }

    public void hideProgressDialog() {
        // Posted to the UI thread so background callbacks can call it; on the UI thread it runs at
        // once.
        runOnUiThread(() -> {
            if (loading != null && loading.isShowing()) loading.dismiss();
        });
    }

    public boolean isLoginSatte() {
        // A non-empty stored user id counts as logged in; otherwise the login screen opens and
        // false tells the caller to stop.
        if (!TextUtils.isEmpty(PrefsUtil.getUserId(this))) return true;
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed.
        hideProgressDialog();
        super.onDestroy();
    }
}
