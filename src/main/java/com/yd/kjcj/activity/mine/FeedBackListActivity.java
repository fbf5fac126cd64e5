/*
 * Paged list of the user's past feedback, loaded with getFeedBackList by page index and drawn in
 * the system message row layout; taps do nothing since onItem is not overridden.
 */
package com.yd.kjcj.activity.mine;

import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.PageListActivity;
import com.yd.kjcj.adapter.SystemMessageAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.SystemMessageModel;

import java.util.ArrayList;

public class FeedBackListActivity extends PageListActivity<SystemMessageModel> {
    @Override
    protected void initAdapter() {
        init("历史反馈", new SystemMessageAdapter(this, new ArrayList<>(), R.layout.item_system_message));
    }

    @Override
    protected void getData() {
        APIManager.getInstance().getFeedBackList(this, "" + pageIndex, this);
    }
}
