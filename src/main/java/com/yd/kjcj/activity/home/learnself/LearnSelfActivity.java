/*
 * Self-study menu with a back button and two entries: daily practice and practice by category. One
 * click handler covers all three views. Back closes the screen, and either entry starts its
 * practice activity.
 */
package com.yd.kjcj.activity.home.learnself;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.policetest.ClassifyPracticeActivity;
import com.yd.kjcj.activity.policetest.DailyPracticeActivity;

public class LearnSelfActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_learn_self;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("自主学习");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.ll_back, R.id.tv_daily, R.id.tv_classify})
    void onViewClicked(View view) {
        // Any id other than back and tv_daily falls to ClassifyPracticeActivity, so a new view
        // added to the @OnClick list would open that screen too.
        if (view.getId() == R.id.ll_back) finish();
        else IntentUtil.get().goActivity(this, view.getId() == R.id.tv_daily ? DailyPracticeActivity.class : ClassifyPracticeActivity.class);
    }
}
