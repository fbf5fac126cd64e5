/*
 * Serves two screens from one layout. When the launching Intent carries a non-null "type" extra,
 * it is daily practice and fetches the day and question counts from the server. Otherwise it is
 * category practice, where the user first picks a category through SelectClassifyActivity. The
 * same extra is read again on each enter click, so the labels set in initView and the practice
 * mode launched follow one rule. The chosen category returns through onActivityResult into model,
 * which the enter button needs before it can open category practice.
 */
package com.yd.kjcj.activity.newac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.learnself.PracticeActivity;
import com.yd.kjcj.activity.policetest.MyCollectActivity;
import com.yd.kjcj.activity.policetest.SelectClassifyActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.ClassifyModel;
import com.yd.kjcj.model.DayIntroModel;
import com.yd.kjcj.utils.immersionbar.ImmersionBar;

import org.json.JSONObject;

/**
 * 类描述：每日一练 / 分类练习
 */

public class DailyPracticeActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.rela)
    LinearLayout rela;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.tv_lb_detail)
    TextView tvLbDetail;
    @BindView(R.id.tv_enter)
    TextView tv_enter;
    /**
     * Category returned by SelectClassifyActivity. It stays null until a result carrying data
     * arrives, and while null it blocks entering category practice.
     */
    private ClassifyModel model=null;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_daily_practice2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(DailyPracticeActivity.this).statusBarDarkFont(true, 0.2f).init();
        // Placeholder count shown until the daily summary or a chosen category supplies a real
        // number.
        tvTs.setText("0 题");
        // Only whether the extra is present matters; its value is never read here.
        if(getIntent().getStringExtra("type")!=null){
            tvTitle.setText("每日一练");
            btn_right.setVisibility(View.GONE);
            tv_enter.setText("进入每日一练");
            // Only daily mode requests the summary; category mode waits for the user's selection
            // instead.
            getData();

        }else{
            tvTitle.setText("分类练习");
            btn_right.setVisibility(View.VISIBLE);
            tvLb.setText("类别");
            tvLbDetail.setText("未选择类别");
            tv_enter.setText("进入分类学习");
            btn_right.setImageResource(R.mipmap.classification);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 10 is not checked in onActivityResult, which handles any
                    // returned data regardless of code.
                    IntentUtil.get().goActivityResult(DailyPracticeActivity.this, SelectClassifyActivity.class,10);
                }
            });
            rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the category row opens the picker only while nothing has been
                    // chosen; after a choice, the corner button is the way to change it.
                    if(model==null){
                        IntentUtil.get().goActivityResult(DailyPracticeActivity.this, SelectClassifyActivity.class,10);

                    }
                }
            });
        }

        TTAdManagerHolder.adShow(this, 3, null, null,"search_chaping_ad");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void getData(){
        showBlackLoading();
        APIManager.getInstance().getDayIntro(DailyPracticeActivity.this, new APIManager.APIManagerInterface.common_object<DayIntroModel>() {
            @Override
            public void Success(Context context, DayIntroModel model) {
                hideProgressDialog();
                // In daily mode tvLb, which is the category label in the other mode, shows the day
                // count instead, e.g. 5 becomes "5 天".
                tvLb.setText(model.getDay_num()+" 天");
                tvTs.setText(model.getShiti_num()+" 题");
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // Failure only dismisses the loader, so the placeholder "0 题" stays.
                hideProgressDialog();
            }
        });
    }



    @OnClick({R.id.ll_back, R.id.tv_enter,R.id.tv_ct,R.id.tv_sc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_enter:
                if (getIntent().getStringExtra("type") != null) {
                    // Daily practice passes mode 4 with an empty id, while category practice below
                    // passes mode 5 with the chosen category's kid and name.
                    PracticeActivity.newInstance(this, 4, "", "每日一练", "","");
                }else{
                    if (model == null) {
                        // Returning here keeps a null model from being dereferenced in the launch
                        // call below.
                        MyToast.showToast(this, "请点击右上角按钮选择分类");
                        return;
                    }
                    PracticeActivity.newInstance(this, 5, model.getKid(), model.getName(), "","");

                }
                break;

            case R.id.tv_ct:
                // The error book and favorites open only when isLoginSatte returns true; otherwise
                // the click does nothing here.
                if (isLoginSatte()) {
                    IntentUtil.get().goActivity(DailyPracticeActivity.this, MyErrorActivity.class);
                }
                break;

            case R.id.tv_sc:
                if (isLoginSatte()) {
                    IntentUtil.get().goActivity(DailyPracticeActivity.this, MyCollectActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data replaces the category, whatever the request or result code. A
        // picker closed without returning an Intent leaves the previous choice in place.
        if (data != null) {
            model = data.getParcelableExtra("ClassifyModel");
            tvLbDetail.setText(model.getName());
            tvTs.setText(model.getShiti_count()+" 题");
        }
    }

}
