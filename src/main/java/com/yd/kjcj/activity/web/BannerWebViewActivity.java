/*
 * Web page screen: the title and URL come from the launching intent, and the page loads inside an
 * in-app WebView with JavaScript enabled.
 */
package com.yd.kjcj.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.kjcj.R;

public class BannerWebViewActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    public static void newInstance(Activity activity, String title, String link) {
        activity.startActivity(new Intent(activity, BannerWebViewActivity.class).putExtra("title", title).putExtra("link", link));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loaded in initData, after initView has set up JavaScript and the client, so the first
        // page already uses those settings.
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.ll_back)
    void back() {
        finish();
    }
}
