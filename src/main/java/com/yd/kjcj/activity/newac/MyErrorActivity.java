/*
 * Shows the user's wrong-answer book: the total and today's error counts, plus a list of subjects.
 * Each subject opens PracticeActivity in mode 2 with that subject's id. initView builds the
 * adapter before calling getMyErrors, because the success callback writes into it. Two extra rows
 * open today's errors or all errors in the same mode.
 */
package com.yd.kjcj.activity.newac;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.learnself.PracticeActivity;
import com.yd.kjcj.adapter.MyErrorKemuAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.MyErrorsModel;
import com.yd.kjcj.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 类描述：我的错题
 */
public class MyErrorActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.tv_cts)
    TextView tvCts;
    @BindView(R.id.tv_ct_num)
    TextView tvCtNum;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    private MyErrorKemuAdapter mAdapter;
    MyErrorsModel errorsModel=null;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("我的错题");
        initAdapter();
        TTAdManagerHolder.adShow(this, 3, null, null,"mycuoti_chaping_ad");
        // Called after initAdapter so that mAdapter exists when the response arrives.
        getMyErrors();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void getMyErrors() {
        APIManager.getInstance().getMyErrors(this, new APIManager.APIManagerInterface.common_object<MyErrorsModel>() {
            @Override
            public void Success(Context context, MyErrorsModel model) {
                // The counts are joined with an empty string so setText receives text rather than
                // a number, e.g. 12 becomes "12".
                tvCts.setText(model.getErrors_count()+"");
                tvCtNum.setText(model.getErrors_today()+"");
                mAdapter.setDatas(model.getErrors_kemu());
                errorsModel = model;

            }

            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });

    }

    void initAdapter() {
        mAdapter = new MyErrorKemuAdapter(this, new ArrayList<>(), R.layout.cly_new_item);
        rvClassify.setLayoutManager(new LinearLayoutManager(this));
        rvClassify.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Position i indexes the adapter's current data, which holds the subject list from
                // the last successful response.
                MyErrorsModel.ErrorsKemuBean data = mAdapter.getDatas().get(i);
                // kid is turned into text for the id argument, and the subject name becomes the
                // practice title.
                PracticeActivity.newInstance(MyErrorActivity.this,2,""+data.getKid(),data.getKemu(),"","");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.today_ll, R.id.all_ct_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.today_ll:
                // These two rows use mode 2 like the subject items and differ only by title and
                // id: empty here, "-1" for all errors.
                PracticeActivity.newInstance(MyErrorActivity.this,2,"","今日错题","","");
                break;
            case R.id.all_ct_ll:
                PracticeActivity.newInstance(MyErrorActivity.this,2,"-1","全部错题","","");
                break;
        }
    }
}
