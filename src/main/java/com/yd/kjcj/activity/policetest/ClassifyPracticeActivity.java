/*
 * Lets the user pick a question category and start practising it. The category comes back from
 * SelectClassifyActivity, opened with request code 10 by the top-right icon, or by the selector
 * row while nothing is chosen. onActivityResult stores the returned ClassifyModel and shows its
 * name and question count. The enter button then opens PracticeActivity in mode 5 with the
 * category's kid and name, or shows a toast if no category has been chosen. Two other buttons open
 * the mistakes and favorites screens.
 */
package com.yd.kjcj.activity.policetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.learnself.PracticeActivity;
import com.yd.kjcj.model.ClassifyModel;

/**
 *
 * 分类练习
 */
public class ClassifyPracticeActivity extends BaseActivity {

    /**
     * A spacer view that initView sizes to the status bar height.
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

    /**
     * Null until the first result with data returns. tv_enter and ll_sel both check it.
     */
    private ClassifyModel model = null;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_classfy_practice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideState(true);
        // The cast assumes the spacer's parent is a RelativeLayout; any other parent layout makes
        // it throw ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        linearParams.height = PrefsUtil.getStatusBarHeight(this);
        view.setLayoutParams(linearParams);
        tvTitle.setText("分类练习");
        ivRight.setImageResource(R.mipmap.classification);
        TTAdManagerHolder.adShow(this,3,null,null,"flfg_chaping_ad");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_ct, R.id.tv_sc, R.id.tv_enter, R.id.ll_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                IntentUtil.get().goActivityResult(this, SelectClassifyActivity.class,10);
                break;
            // The row opens the picker only while no category is chosen. After that only the icon
            // in the title bar can change it.
            case R.id.ll_sel:
                if (model==null) {
                    IntentUtil.get().goActivityResult(this, SelectClassifyActivity.class,10);
                }
                break;
            case R.id.tv_ct:
                IntentUtil.get().goActivity(this, MyMistakesActivity.class);
                break;
            case R.id.tv_sc:
                IntentUtil.get().goActivity(this, MyCollectActivity.class);
                break;
            case R.id.tv_enter:
                // A toast instead of navigation, since mode 5 needs the category's kid.
                if (model==null) {
                    MyToast.showToast(this,"请点击右上角按钮选择分类");
                }else {
                    PracticeActivity.newInstance(this,5,model.getKid(),model.getName(),"","");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null) {
            model = data.getParcelableExtra("ClassifyModel");
            tvLbDetail.setText(model.getName());
            tvTs.setText(model.getShiti_count()+" 题");
        }
    }
}
