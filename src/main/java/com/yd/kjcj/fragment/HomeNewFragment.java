/*
 * Drives an alternative home screen. It lists news items in a vertical RecyclerView through
 * NewsAdepter, and tapping an item opens its link in a web view titled with the item's title. The
 * list is fetched once when the views are set up, with a loading dialog shown until the request
 * succeeds or fails. Shortcut tiles open other screens. Several tiles first ask the host
 * MainActivity whether the user is logged in, so the host must be a MainActivity. A drop-down
 * popup is created on first use and reused after that.
 */
package com.yd.kjcj.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.IntentUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.MainActivity;
import com.yd.kjcj.activity.home.CaseActivity;
import com.yd.kjcj.activity.mine.ApplyListActivity;
import com.yd.kjcj.activity.newac.DailyPracticeActivity;
import com.yd.kjcj.activity.newac.ExamRecordActivity;
import com.yd.kjcj.activity.newac.MyErrorActivity;
import com.yd.kjcj.activity.policetest.MyCollectActivity;
import com.yd.kjcj.activity.newac.SimulationTestActivity;
import com.yd.kjcj.activity.policetest.TestNoticeActivity;
import com.yd.kjcj.activity.web.BannerWebViewActivity;
import com.yd.kjcj.adepter.NewsAdepter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.app.MyApp;
import com.yd.kjcj.model.CaseModel;
import com.yd.kjcj.view.DownListPop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeNewFragment extends BaseLazyFragment {

    @BindView(R.id.new_recycleview)
    RecyclerView new_recycleview;
    /**
     * Created in initAdepter before getCaseList runs, because the list callback writes into it.
     */
    private NewsAdepter newsAdepter = null;
    DownListPop downListPop;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initView() {
        // The adapter must exist before the request starts, since the success callback calls
        // setDatas on it.
        initAdepter();
        getCaseList();
    }

    /**
     * Nothing happens here; the list loads from initView, so it is fetched when the views are
     * created.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initAdepter() {
        // Starting with an empty list gives the RecyclerView an adapter before any data arrives.
        newsAdepter = new NewsAdepter(getActivity(), new ArrayList<CaseModel>(), R.layout.activity_news_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        new_recycleview.setLayoutManager(linearLayoutManager);
        new_recycleview.setAdapter(newsAdepter);
        newsAdepter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The item is read from the adapter's current data at the tapped position, which
                // matches the row because the whole list is replaced at once.
                CaseModel caseModel = newsAdepter.getDatas().get(position);
                BannerWebViewActivity.newInstance(getActivity(),caseModel.getTitle(),caseModel.getLink());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getCaseList() {
        showBlackLoading();
        APIManager.getInstance().getCaseList(getContext(), "8", "1", new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context context, List<CaseModel> list) {
                // Replaces the adapter's items with the returned list.
                newsAdepter.setDatas(list);
                // The loading dialog is hidden on both success and failure, so it never stays on
                // screen after the request ends.
                hideProgressDialog();
            }

            @Override
            public void Failure(Context mContext, JSONObject response) {
                hideProgressDialog();
            }
        });
    }


    @OnClick({R.id.ll,R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.onlineks_img, R.id.mnks_img, R.id.more_ll,R.id.iv_message,R.id.rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll:
                // Opens the same screen as ll1, but with a "type" extra; ll1 starts it with no
                // extras.
                startActivity(new Intent(getContext(), DailyPracticeActivity.class).putExtra("type","type"));
                break;
            case R.id.ll1:
                startActivity(new Intent(getContext(), DailyPracticeActivity.class));
                break;
            case R.id.ll2:
                // When the login check returns false, this click does nothing more here.
                if (((MainActivity)getActivity()).isLoginSatte()){
                IntentUtil.get().goActivity(getContext(), ExamRecordActivity.class);
                }
                break;
            case R.id.ll3:
                if (((MainActivity)getActivity()).isLoginSatte()) {
                    IntentUtil.get().goActivity(getContext(), MyErrorActivity.class);
                }
                break;
            case R.id.ll4:
                IntentUtil.get().goActivity(getContext(), CaseActivity.class);
                break;
            case R.id.ll5:
                if (((MainActivity)getActivity()).isLoginSatte()){
                    IntentUtil.get().goActivity(getContext(), MyCollectActivity.class);
                }
                break;
            case R.id.onlineks_img:
                if (((MainActivity)getActivity()).isLoginSatte()){
                IntentUtil.get().goActivity(getContext(), ApplyListActivity.class);
                }
                break;
            case R.id.mnks_img:
                SimulationTestActivity.newInstance(getActivity(), 0,"");
                break;
            // Opens the same screen as the ll4 tile.
            case R.id.more_ll:
                IntentUtil.get().goActivity(getContext(), CaseActivity.class);
                break;
            case R.id.iv_message:
                if (((MainActivity)getActivity()).isLoginSatte()){
                    IntentUtil.get().goActivity(getContext(), TestNoticeActivity.class);
                }
                break;
            case R.id.rela:
                showDown();
                break;
        }
    }

    /**
     * The popup is built on first use and reused, then shown relative to the rela view id.
     */
    private void showDown() {
        if (downListPop == null){
            downListPop = new DownListPop(getActivity());
        }
        downListPop.showPopupWindow(R.id.rela);
    }
}
