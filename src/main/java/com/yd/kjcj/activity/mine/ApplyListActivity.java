/*
 * Paged list of exams the user applied for, drawn with the system message adapter. Tapping an
 * entry opens SimulationTestActivity with mode 1 and the entry's id.
 */
package com.yd.kjcj.activity.mine;

import com.yd.kjcj.R;
import com.yd.kjcj.activity.home.PageListActivity;
import com.yd.kjcj.activity.newac.SimulationTestActivity;
import com.yd.kjcj.adapter.SystemMessageAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.SystemMessageModel;

import java.util.ArrayList;

public class ApplyListActivity extends PageListActivity<SystemMessageModel> {
    @Override
    protected void initAdapter() {
        init("在线考试", new SystemMessageAdapter(this, new ArrayList<>(), R.layout.item_system_message));
    }

    @Override
    protected void getData() {
        // Unlike the message lists, getApplyList takes no type, only the page index.
        APIManager.getInstance().getApplyList(this, "" + pageIndex, this);
    }

    @Override
    protected void onItem(SystemMessageModel item) {
        SimulationTestActivity.newInstance(this, 1, item.getId());
    }
}
