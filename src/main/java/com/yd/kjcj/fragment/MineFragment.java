/*
 * Shows the user's profile page: avatar, name, phone, an unread-message dot and links to account
 * sections. judgeLoginState sets up the header when the view is built, each time the page becomes
 * visible and on every LoginEvent. When a user id is stored, it fetches the unread flag and the
 * profile, saves the profile through PrefsUtil and fills the header from those stored values. Two
 * ads are requested once, in initView.
 */
package com.yd.kjcj.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.MainActivity;
import com.yd.kjcj.activity.account.loginnew.LoginEvent;
import com.yd.kjcj.activity.home.SystemMessageActivity;
import com.yd.kjcj.activity.mine.AboutUsActivity;
import com.yd.kjcj.activity.mine.ApplyListActivity;
import com.yd.kjcj.activity.mine.FeedBackActivity;
import com.yd.kjcj.activity.mine.MyInfoActivity;
import com.yd.kjcj.activity.newac.ExamRecordActivity;
import com.yd.kjcj.activity.newac.MyErrorActivity;
import com.yd.kjcj.activity.policetest.MyCollectActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.app.MyApp;
import com.yd.kjcj.model.UserBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseLazyFragment {

    @BindView(R.id.iv_baidian)
    ImageView ivBaidian;

    @BindView(R.id.civ_header)
    CircleImageView civHeader;

    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.mine_banner_container)
    FrameLayout mBannerContainer;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        // Registering here lets later LoginEvent posts refresh the header while this page exists.
        judgeLoginState();
        EventBusUtil.register(this);
        // Type 1 is given the banner container to fill; the type 3 request below passes no
        // container.
        TTAdManagerHolder.adShow(getContext(), 1, mBannerContainer,null,"my_banner_ad");

        TTAdManagerHolder.adShow(getContext(), 3, null,null,"my_chaping_ad");

    }

    @Override
    public void onUserVisible() {
        // Checking login on each return to this page picks up a login or logout made elsewhere.
        super.onUserVisible();
        judgeLoginState();
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initEvent() {
    }

    void getSystemMessagecount() {

        APIManager.getInstance().getMessageIsRead(getContext(), "1", new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String model) {
                // Only "1" shows the dot; any other value hides it.
                if (model.equals("1")) {
                    ivBaidian.setVisibility(View.VISIBLE);
                } else {
                    ivBaidian.setVisibility(View.GONE);
                }

            }

            // On failure the dot keeps its current state.
            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });

    }

    void getInfo() {

        APIManager.getInstance().getMyInfo(getContext(), new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean model) {

                // Saved first because setInfo reads mobile, username and avatar back from
                // PrefsUtil rather than from model.
                PrefsUtil.setUser(context,model);
                setInfo();

            }

            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });

    }

    void setInfo(){

        tvPhone.setText(PrefsUtil.getString(getContext(),"mobile"));

        tvUsername.setText(PrefsUtil.getString(getContext(),"username"));

        // The stored avatar value is appended to Global.HeaderHOST to form the image address.
        ImageUtils.setHeaderImage(getContext(),civHeader,Global.HeaderHOST+PrefsUtil.getString(getContext(),"avatar"));

    }

    @OnClick({R.id.iv_message, R.id.rl_info, R.id.tv_wdsc, R.id.tv_wdbm, R.id.tv_wdcj, R.id.tv_gyjk, R.id.tv_wdct,R.id.tv_yjfk})
    public void onViewClicked(View view) {

        // Every entry except tv_gyjk is gated by the host's isLoginSatte(). The casts require this
        // fragment to sit inside MainActivity; any other host makes them throw ClassCastException.
        switch (view.getId()) {
            case R.id.iv_message:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), SystemMessageActivity.class);

                break;
            case R.id.rl_info:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), MyInfoActivity.class);

                break;
            case R.id.tv_wdsc:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), MyCollectActivity.class);

                break;
            case R.id.tv_wdbm:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), ApplyListActivity.class);

                break;
            case R.id.tv_wdcj:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), ExamRecordActivity.class);

                break;
            case R.id.tv_wdct:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), MyErrorActivity.class);

                break;
            case R.id.tv_gyjk:
                IntentUtil.get().goActivity(getContext(), AboutUsActivity.class);
                break;

            case R.id.tv_yjfk:

                if (((MainActivity) getActivity()).isLoginSatte())
                    IntentUtil.get().goActivity(getContext(), FeedBackActivity.class);

                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, which pairs with the single registration in initView.
        if (EventBusUtil.isRegistered(this)) EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {

        judgeLoginState();

    }

    private void judgeLoginState(){

        // An empty stored user id means logged out: the header shows the placeholder state and no
        // network calls are made.
        if (TextUtils.isEmpty(PrefsUtil.getUserId(MyApp.getContext()))) {
            tvPhone.setVisibility(View.GONE);
            tvUsername.setText("未登录");
            civHeader.setImageResource(R.drawable.ic_placeholder);
            ivBaidian.setVisibility(View.GONE);
        } else {
           // The phone row is shown at once, but its text is filled only when getInfo succeeds.
           getSystemMessagecount();
            getInfo();
            tvPhone.setVisibility(View.VISIBLE);
        }

    }

}
