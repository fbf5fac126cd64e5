/*
 * Drives the home screen. When its views are set up, it sizes the banner to a fixed aspect ratio,
 * pads the top by the status bar height and asks for the unread-message flag. Loading data, and
 * each pull-to-refresh, fetch the home model: notices fill a scrolling text view and banners fill
 * an auto-advancing pager. The notice and banner lists are shared between the network callback and
 * the banner click listener. The unread flag is fetched again each time the fragment becomes
 * visible to the user.
 */
package com.yd.kjcj.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.BannerViewPager;
import com.yd.common.custom.UpView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.MainActivity;
import com.yd.kjcj.activity.home.CaseActivity;
import com.yd.kjcj.activity.home.LawsStairListActivity;
import com.yd.kjcj.activity.home.SearchActivity;
import com.yd.kjcj.activity.home.SystemMessageActivity;
import com.yd.kjcj.activity.home.learnself.LearnSelfActivity;
import com.yd.kjcj.activity.newac.SimulationTestActivity;
import com.yd.kjcj.activity.web.BannerWebViewActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_baidian)
    ImageView ivBaidian;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.home_view_pager)
    BannerViewPager bannerViewPager;
    @BindView(R.id.vf_advertising)
    UpView vfAdvertising;
    @BindView(R.id.home_banner_container)
    FrameLayout mBannerContainer;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view)
    View view;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Cleared and refilled on each successful load, so a refresh replaces the notices instead of
     * appending to them.
     */
    List<HomeModel.GonggaoBean> noticeList = new ArrayList<>(); //公告
    /**
     * The banner click listener reads this list by position, so it must stay in the same order as
     * the pager's pages.
     */
    List<HomeModel.BannerBean> bannerList = new ArrayList<>(); //轮播图API获取

    @Override
    protected void initView() {
        initBannerHeight();
        getSystemMessagecount();
        // Sets the spacer view's height to the status bar height, so the content below it starts
        // under the status bar.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        linearParams.height = PrefsUtil.getStatusBarHeight(getContext());
        view.setLayoutParams(linearParams);
    }

    @Override
    protected void initData() {
        getHomeData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Fetching the flag again here updates the red dot after the user comes back from another
        // screen.
        getSystemMessagecount();
    }

    /**
     * 获取首页数据
     */
    private void getHomeData() {
        APIManager.getInstance().getHome(getContext(), new APIManager.APIManagerInterface.common_object<HomeModel>() {
            @Override
            public void Success(Context context, HomeModel data) {
                // The bound view can be null if the response arrives after the fragment's views
                // are gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                //公告
                noticeList.clear();
                noticeList.addAll(data.getGonggao());
                // When the notice list is empty, the views already in the scrolling notice view
                // are left unchanged.
                if (noticeList.size() != 0) {
                    setViewFlipperData();
                }
                //banner
                bannerList.clear();
                bannerList.addAll(data.getBanner());
                // Old pages are removed before the banner is set up again, so a refresh does not
                // stack new pages on top of old ones.
                bannerViewPager.removeAllViews();
                // The configuration calls are chained, and finishConfig comes before the click
                // listener is attached.
                bannerViewPager
                        .initBanner(bannerList, true)
                        .addPageMargin(0, 20)
                        .addStartTimer(3)
                        .finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // Banners with an empty link do nothing when tapped; the rest open their
                        // link in a web view, titled with the banner name.
                        if (!bannerList.get(position).getLink().equals("")){
                            BannerWebViewActivity.newInstance(getActivity(), bannerList.get(position).getName(), bannerList.get(position).getLink());
                        }
                    }
                });
            }

            // On failure the previously loaded data stays on screen and the refresh ends.
            @Override
            public void Failure(Context mContext, JSONObject response) {
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeData();
            }
        });
        etSearch.setOnKeyListener(new EditText.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The Enter key sends both a down and an up event, so acting only on ACTION_DOWN
                // opens the search once. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Input that is empty or only spaces shows a prompt instead of searching;
                    // otherwise the text is passed on untrimmed.
                    if(etSearch.getText().toString().trim().isEmpty()){
                        MyToast.showToast(getContext(),"请输入搜索关键词");
                    }else {
                        SearchActivity.newInstance(getActivity(), etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the red dot only when the server returns "1" and hides it for any other value; on
     * failure the dot stays as it was.
     */
    void getSystemMessagecount(){
        APIManager.getInstance().getMessageIsRead(getContext(), "1", new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String model) {
                //0已读，1未读
                if (model.equals("1")){
                    ivBaidian.setVisibility(View.VISIBLE);
                }else{
                    ivBaidian.setVisibility(View.GONE);
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject response) {
            }
        });
    }

    /**
     * Inflates one row per notice with its title and gives the whole set of views to the scrolling
     * notice view at once.
     */
    private void setViewFlipperData() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < noticeList.size(); i++) {
            View v = View.inflate(getContext(), R.layout.item_viewflipper, null);
            TextView tv1 = v.findViewById(R.id.tv1);
            tv1.setText(noticeList.get(i).getTitle());
            views.add(v);
        }
        vfAdvertising.setViews(views);
    }

    void initBannerHeight(){
        // Height keeps the 329:128 image ratio over the width minus 23dp, multiplying before
        // dividing so integer maths keeps precision. For example, a 1080px screen where 23dp
        // converts to 69px gives (1080 - 69) × 128 / 329 = 393px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerViewPager.getLayoutParams();
        int screen_width = DeviceUtil.getScreenSize(getActivity())[0];             // 获取屏幕宽度（px）
        //图片宽高比例  329*128
        params.height = (screen_width - DeviceUtil.dip2px(getContext(), 23)) * 128 / 329;   // 按图片宽高比例设置高度
        params.width = screen_width;            // 设置图片的固定宽度为屏幕的宽度
        bannerViewPager.setLayoutParams(params);
    }
    @OnClick({R.id.iv_message, R.id.ll_mncs, R.id.ll_aljx,  R.id.ll_zxzl, R.id.ll_grzx, R.id.ll_zxss, R.id.ll_flfg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                IntentUtil.get().goActivity(getActivity(), SystemMessageActivity.class);
                break;
            case R.id.ll_mncs:
                SimulationTestActivity.newInstance(getActivity(), 0,"");
                break;
            case R.id.ll_aljx:
                IntentUtil.get().goActivity(getActivity(), CaseActivity.class);
                break;
            case R.id.ll_zxss:
                SearchActivity.newInstance(getActivity(), "");
                break;
            case R.id.ll_flfg:
                LawsStairListActivity.newInstance(getActivity(),"");
                break;
            case R.id.ll_zxzl:
                IntentUtil.get().goActivity(getActivity(), LearnSelfActivity.class);
                break;
            // Casting to MainActivity requires this fragment to be hosted by MainActivity.
            case R.id.ll_grzx:
                ((MainActivity)getActivity()).selMine();
                break;
            default:
                break;
        }
    }
}
