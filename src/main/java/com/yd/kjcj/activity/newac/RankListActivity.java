/*
 * Shows a ranking list together with the user's own name, avatar and rank. Name and avatar path
 * come from stored preferences, and the avatar path is appended to Global.HeaderHOST to form the
 * image address. The rank and the list come from getMyRank, which initView calls with an empty
 * pid. The method is public, so other callers can request a different pid.
 */
package com.yd.kjcj.activity.newac;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.kjcj.R;
import com.yd.kjcj.adapter.RankAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.RankModel;
import com.yd.kjcj.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 类描述：排行榜
 */
public class RankListActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.tv_bcpm)
    TextView tvBcpm;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    RankAdapter rankAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("排行榜");
        initAdapter();
        tvName.setText(PrefsUtil.getString(RankListActivity.this, "username"));
        // The stored avatar value is treated as a path and joined directly after the host prefix,
        // with no separator added.
        ImageUtils.setHeaderImage(this, civHeader, Global.HeaderHOST + PrefsUtil.getString(RankListActivity.this, "avatar"));
        getMyRank("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void initAdapter() {
        rankAdapter = new RankAdapter(this, new ArrayList<>(), R.layout.item_rank);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(rankAdapter);
    }

    public void getMyRank(String pid) {
        showBlackLoading();
        APIManager.getInstance().getMyRank(RankListActivity.this, pid, new APIManager.APIManagerInterface.common_object<RankModel>() {
            @Override
            public void Success(Context context, RankModel model) {
                // Both views show the same rank value, joined with an empty string so setText gets
                // text, e.g. 7 becomes "7".
                tvBcpm.setText("" + model.getMy_rank());
                num_tv.setText("" + model.getMy_rank());
                // The loader is hidden before the list is filled; on success the adapter data is
                // replaced wholesale.
                hideProgressDialog();
                rankAdapter.setDatas(model.getRank_list());
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // On failure the name and avatar set in initView stay, and the rank views and list
                // keep their earlier contents.
                hideProgressDialog();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
