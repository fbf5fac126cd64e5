/*
 * About screen showing a title and the app's version name, read from the package manager.
 */
package com.yd.kjcj.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.kjcj.R;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("关于我们");
        // If the lookup throws, the version text keeps whatever the layout set.
        try {
            // The version name is shown after a "V" prefix.
            tvVersion.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.ll_back)
    void back() {
        finish();
    }
}
