/*
 * Shows the user's mistake book. On every resume it fetches a summary: total mistakes, today's
 * count, a text for today's mistakes, and a list of subjects. The list rows open PracticeActivity
 * in mode 2 with the subject's kid and name. The two buttons open the same mode with "-1" for all
 * mistakes and "" for today's. A failed fetch leaves the screen as it was.
 */
package com.yd.kjcj.activity.policetest;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyMistakesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cts)
    TextView tvCts;
    @BindView(R.id.tv_ct_num)
    TextView tvCtNum;
    @BindView(R.id.tv_ct)
    TextView tvCt;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    /**
     * Shared with mAdapter and refilled in place on each successful load.
     */
    List<MyErrorsModel.ErrorsKemuBean> errorsKemuBeans = new ArrayList<>();
    private MyErrorKemuAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_mistakes;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的错题");
        hideState(true, true);
        initAdapter();
        TTAdManagerHolder.adShow(this,3,null,null,"mycuoti_chaping_ad");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in initData, refreshes the counts each time the user comes back, for
        // example after a practice session.
        getMyErrors();
    }

    private void getMyErrors() {
        APIManager.getInstance().getMyErrors(this, new APIManager.APIManagerInterface.common_object<MyErrorsModel>() {
            @Override
            public void Success(Context context, MyErrorsModel model) {
                // Concatenating with "" makes a String, so a numeric count is shown as text rather
                // than taken as a resource id by setText.
                tvCts.setText("" + model.getErrors_count());
                // For example, errors_today 5 shows as "共5题".
                tvCtNum.setText("共" + model.getErrors_today() + "题");
                tvCt.setText(model.getToday_errors_shiti());
                // Clear then addAll replaces all rows, so reloading on each resume never
                // duplicates subjects.
                errorsKemuBeans.clear();
                errorsKemuBeans.addAll(model.getErrors_kemu());
                mAdapter.notifyDataSetChanged();
                // An empty today-mistakes text hides the view; any other shows it.
                if (model.getToday_errors_shiti().equals("")) {
                    tvCt.setVisibility(View.GONE);
                } else {
                    tvCt.setVisibility(View.VISIBLE);
                }
            }

            // A failure is ignored; labels and rows keep their previous values.
            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    void initAdapter() {
        mAdapter = new MyErrorKemuAdapter(this, errorsKemuBeans, R.layout.item_error_kemu);
        rvClassify.setLayoutManager(new LinearLayoutManager(this));
        rvClassify.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // The subject's kid is turned into a string id and its kemu name becomes the
                // title.
                PracticeActivity.newInstance(MyMistakesActivity.this, 2, errorsKemuBeans.get(i).getKid() + "", errorsKemuBeans.get(i).getKemu(), "", "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_add_ct, R.id.rl_ct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_ct:
                // Mode 2 with id "-1" opens every mistake, and with "" it opens only today's.
                PracticeActivity.newInstance(this, 2, "-1", "全部错题", "", "");
                break;
            case R.id.rl_ct:
                PracticeActivity.newInstance(this, 2, "", "今日错题", "", "");
                break;
        }
    }
}
