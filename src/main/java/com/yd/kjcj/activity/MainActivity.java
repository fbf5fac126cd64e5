/*
 * Bottom-tab host that adds three fragments once into one container and switches between them by
 * showing one and hiding the rest. initView puts all three adds into a single transaction and
 * hands it to select, which commits it. Each tab click starts a fresh transaction for select. The
 * bound tabs list and the fragments array are matched by index, so their orders must agree.
 */
package com.yd.kjcj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.kjcj.R;
import com.yd.kjcj.fragment.HomeFragment;
import com.yd.kjcj.fragment.HomeNewFragment;
import com.yd.kjcj.fragment.MineFragment;

import java.util.List;

public class MainActivity extends BaseActivity {
    @BindViews({R.id.tv_home, R.id.tv_study, R.id.tv_mine})
    List<TextView> tabs;
    /**
     * Index k here pairs with tabs.get(k), and select assumes exactly three of each.
     */
    private final Fragment[] fragments = {new HomeNewFragment(), new HomeFragment(), new MineFragment()};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideState(true);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) t.add(R.id.fl_container, f);
        // One transaction adds all and hides the others, so no hidden tab is ever shown.
        select(0, t);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.tv_home, R.id.tv_study, R.id.tv_mine})
    void onTab(View v) {
        // indexOf maps the clicked view to its position in the bound list, which follows the
        // @BindViews id order.
        select(tabs.indexOf(v), getSupportFragmentManager().beginTransaction());
    }

    public void selMine() {
        // Goes through onTab so the Mine tab text is recoloured as well as its fragment shown.
        onTab(tabs.get(2));
    }

    private void select(int i, FragmentTransaction t) {
        // The bound 3 must match the length of both fragments and tabs.
        for (int k = 0; k < 3; k++) {
            if (k == i) t.show(fragments[k]); else t.hide(fragments[k]);
            // The selected tab gets the blue colour and every other tab grey.
            tabs.get(k).setTextColor(k == i ? 0xff007dde : 0xff666666);
        }
        t.commit();
    }
}
