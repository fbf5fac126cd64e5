/*
 * Paged list of system messages, fetched with getMessageList using type "1"; taps do nothing
 * because onItem keeps the base no-op.
 */
package com.yd.kjcj.activity.home;

import com.yd.kjcj.R;
import com.yd.kjcj.adapter.SystemMessageAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.SystemMessageModel;

import java.util.ArrayList;

public class SystemMessageActivity extends PageListActivity<SystemMessageModel> {
    @Override
    protected void initAdapter() {
        init("系统消息", new SystemMessageAdapter(this, new ArrayList<>(), R.layout.item_system_message));
    }

    @Override
    protected void getData() {
        // TestNoticeActivity makes the same call with type "2".
        APIManager.getInstance().getMessageList(this, "1", "" + pageIndex, this);
    }
}
