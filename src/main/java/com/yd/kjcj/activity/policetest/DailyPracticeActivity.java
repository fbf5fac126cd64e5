/*
 * The daily practice entry screen. initData loads the day count and question count from the server
 * and shows them. The enter button opens PracticeActivity in mode 4 with the title "每日一练" and no
 * id. The other buttons open the mistakes and favorites screens or close this one.
 */
package com.yd.kjcj.activity.policetest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.learnself.PracticeActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.DayIntroModel;

import org.json.JSONObject;

/**
 *
 * 每日一练
 */
public class DailyPracticeActivity extends BaseActivity {
    /**
     * Status bar spacer, given the bar's height in initView.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.tv_lb_detail)
    TextView tvLbDetail;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_daily_practice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideState(true);
        // The cast needs the spacer's parent to be a RelativeLayout; any other parent type throws.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        linearParams.height = PrefsUtil.getStatusBarHeight(this);
        view.setLayoutParams(linearParams);
        tvTitle.setText("每日一练");
        TTAdManagerHolder.adShow(this,3,null,null,"search_chaping_ad");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading overlay is hidden on both outcomes. After a failure the two labels keep
        // whatever the layout gives them.
        showBlackLoading();
        APIManager.getInstance().getDayIntro(this, new APIManager.APIManagerInterface.common_object<DayIntroModel>() {
            @Override
            public void Success(Context context, DayIntroModel model) {
                hideProgressDialog();
                // For example, day_num 7 and shiti_num 20 show as "7 天" and "20 题".
                tvLb.setText(model.getDay_num()+" 天");
                tvTs.setText(model.getShiti_num()+" 题");
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.tv_ct, R.id.tv_sc, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ct:
                IntentUtil.get().goActivity(this, MyMistakesActivity.class);
                break;
            case R.id.tv_sc:
                IntentUtil.get().goActivity(this, MyCollectActivity.class);
                break;
            case R.id.tv_enter:
                // Mode 4 takes no category id, so an empty string is passed and the title is
                // fixed.
                PracticeActivity.newInstance(this,4,"","每日一练","","");
                break;
        }
    }
}
