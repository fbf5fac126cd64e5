/*
 * Frame activity that places LeaveWordFragment into fl_container.
 */
package com.yd.kjcj.activity.mine;

import android.os.Bundle;

import com.yd.common.ui.BaseActivity;
import com.yd.kjcj.R;
import com.yd.kjcj.fragment.LeaveWordFragment;

/**
 * Hosts LeaveWordFragment, which brings its own title bar.
 */
public class FeedBackActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_frame;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Skipped on recreation because the fragment manager restores the fragment added earlier,
        // and adding again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new LeaveWordFragment()).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }
}
