/*
 * Paged list of case analyses that loads ten items per page through getCaseList and opens a tapped
 * item's link in the web screen.
 */
package com.yd.kjcj.activity.home;

import com.yd.kjcj.R;
import com.yd.kjcj.activity.web.BannerWebViewActivity;
import com.yd.kjcj.adepter.NewsAdepter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.CaseModel;

import java.util.ArrayList;

/**
 * Also the base of the search and laws lists.
 */
public class CaseActivity extends PageListActivity<CaseModel> {
    @Override
    protected void initAdapter() {
        init("案例解析", new NewsAdepter(this, new ArrayList<>(), R.layout.activity_news_item));
    }

    @Override
    protected void getData() {
        // Page size is fixed at "10", and the page index is sent as a string.
        APIManager.getInstance().getCaseList(this, "10", "" + pageIndex, this);
    }

    @Override
    protected void onItem(CaseModel item) {
        // The item's title becomes the web screen's title bar text.
        BannerWebViewActivity.newInstance(this, item.getTitle(), item.getLink());
    }
}
