/*
 * Phone-and-password login screen. login checks both fields, shows a loading overlay and calls
 * APIManager.login. On success it stores the returned user, posts LoginEvent so listening screens
 * refresh, and closes. On failure it shows the server's msg text and stays open for another try.
 */
package com.yd.kjcj.activity.account.loginnew;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.MyToast;
import com.yd.kjcj.R;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.UserBean;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("用户登录");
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

    @OnClick(R.id.btn_login)
    void login() {
        // Only the mobile is trimmed; the password is sent exactly as typed, surrounding spaces
        // included.
        String mobile = etMobile.getText().toString().trim(), password = etPassword.getText().toString();
        if (mobile.isEmpty()) {
            MyToast.showToast(this, "请输入手机号");
        } else if (password.isEmpty()) {
            MyToast.showToast(this, "请输入密码");
        } else {
            // Both callbacks hide this overlay before doing anything else.
            showBlackLoading();
            APIManager.getInstance().login(this, mobile, password, new APIManager.APIManagerInterface.common_object<UserBean>() {
                @Override
                public void Success(Context context, UserBean user) {
                    hideProgressDialog();
                    // The user is saved before LoginEvent is posted, so listeners that read prefs
                    // on the event already see the new user.
                    PrefsUtil.setUser(context, user);
                    EventBusUtil.post(new LoginEvent());
                    MyToast.showToast(context, "登录成功");
                    finish();
                }

                @Override
                public void Failure(Context context, JSONObject response) {
                    hideProgressDialog();
                    // optString yields an empty string when the response has no msg, so the toast
                    // may be blank.
                    MyToast.showToast(context, response.optString("msg"));
                }
            });
        }
    }
}
