/*
 * Profile screen that shows the username, mobile and avatar from saved prefs and offers logout.
 * Logout clears the stored user, posts LoginEvent so other screens refresh, then closes. Back only
 * closes.
 */
package com.yd.kjcj.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.account.loginnew.LoginEvent;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.civ_header)
    ImageView civHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("个人信息");
        // Values are read once at creation and do not update while the screen stays open.
        tvUsername.setText(PrefsUtil.getString(this, "username"));
        tvMobile.setText(PrefsUtil.getString(this, "mobile"));
        // The stored avatar value is appended to Global.HeaderHOST to form the image address.
        ImageUtils.setHeaderImage(this, civHeader, Global.HeaderHOST + PrefsUtil.getString(this, "avatar"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.ll_back, R.id.btn_logout})
    void onViewClicked(View view) {
        if (view.getId() == R.id.btn_logout) {
            // Passing null to setUser is the logout path, and LoginEvent tells listeners the login
            // state changed.
            PrefsUtil.setUser(this, null);
            EventBusUtil.post(new LoginEvent());
        }
        // Reached for both buttons, so logout also leaves the screen.
        finish();
    }
}
