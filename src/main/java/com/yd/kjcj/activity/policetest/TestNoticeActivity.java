package com.yd.kjcj.activity.policetest;

import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.PageListActivity;
import com.yd.kjcj.adapter.TestNoticeAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.SystemMessageModel;

import java.util.ArrayList;

/**
 * Paged list of exam notices: the same getMessageList call as system messages but with type "2",
 * drawn by TestNoticeAdapter; taps do nothing since onItem keeps the base no-op.
 */
public class TestNoticeActivity extends PageListActivity<SystemMessageModel> {
    @Override
    protected void initAdapter() {
        init("考试通知", new TestNoticeAdapter(this, new ArrayList<>(), R.layout.item_test_notice));
    }

    @Override
    protected void getData() {
        APIManager.getInstance().getMessageList(this, "2", "" + pageIndex, this);
    }
}
