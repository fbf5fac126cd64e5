/*
 * Shows the user's exam history as a sideways-scrolling, paged list above a summary of best score,
 * pass, fail and total exam counts. initData loads page one and the summary. Pull-to-refresh
 * resets pageIndex to 1 and reloads both, while load-more advances pageIndex and fetches only the
 * list. getGradeList reads the current pageIndex to decide whether a response replaces the
 * adapter's data or is appended to it, so pageIndex must be set before each call. The submit
 * button opens the ranking screen.
 */
package com.yd.kjcj.activity.newac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.adapter.TestHistoryAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.MyGradeModel;
import com.yd.kjcj.model.TestHistoryModel;
import com.yd.kjcj.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：考试记录
 */

public class ExamRecordActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.bjg_tv)
    TextView bjg_tv;
    @BindView(R.id.jg_tv)
    TextView jg_tv;
    @BindView(R.id.max_f_tv)
    TextView max_f_tv;
    @BindView(R.id.exam_count_tv)
    TextView exam_count_tv;
    @BindView(R.id.rv_lsjl)
    RecyclerView rvLsjl;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every loaded page in order: page 1 results replace its list and later pages are
     * appended.
     */
    private TestHistoryAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exam_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("考试记录");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        initAdapter();

        TTAdManagerHolder.adShow(this, 3, null, null,"zxzl_chaping_ad");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getGradeList();
        getMyGrade();
    }

    /**
     * 获取历史记录列表
     */
    private void getGradeList() {
        showBlackLoading();
        // The page number is sent as text, e.g. page 3 as "3".
        APIManager.getInstance().getGradeList(this, pageIndex + "", new APIManager.APIManagerInterface.common_list<TestHistoryModel>() {
            @Override
            public void Success(Context context, List<TestHistoryModel> list) {

                // On refresh pageIndex is 1, so the list is replaced. After two load-more calls it
                // is 3, and the third page is appended after the first two.
                if (pageIndex == 1)
                    mAdapter.setDatas(list);
                else {
                    mAdapter.getDatas().addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                // Both finish calls run whichever gesture started the request, so whichever
                // indicator is active stops. The null check skips this when the bound view is
                // gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                hideProgressDialog();
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // A failed page leaves pageIndex already advanced, so the next load-more asks for
                // the page after it.
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 获取我的成绩
     */
    void getMyGrade() {
        // The summary shows no loader and runs alongside the list request; on failure the
        // previously shown values remain.
        APIManager.getInstance().getMyGrade(this, new APIManager.APIManagerInterface.common_object<MyGradeModel>() {
            @Override
            public void Success(Context context, MyGradeModel model) {
                max_f_tv.setText(model.getMax_record());
                jg_tv.setText(model.getJige_record());
                bjg_tv.setText(model.getBujige_record());
                exam_count_tv.setText(model.getCount_record());
            }

            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });
    }

    /**
     * 初始化列表
     */
    void initAdapter() {
        mAdapter = new TestHistoryAdapter(this, new ArrayList<>(), R.layout.exam_new_item);
        // Horizontal orientation makes the records scroll sideways rather than down.
        rvLsjl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvLsjl.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the fetch makes the success callback replace the list
                // instead of appending.
                pageIndex = 1;
                getGradeList();
                getMyGrade();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more refreshes only the list; the summary keeps its values from the last
                // refresh.
                pageIndex++;
                getGradeList();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent(ExamRecordActivity.this, RankListActivity.class);
                startActivity(intent);
                break;
        }
    }


}
