/*
 * Drill-down list of laws: a tapped item that has children opens another instance of this screen
 * for that item's id, and a leaf opens in the web screen like a case.
 */
package com.yd.kjcj.activity.home;

import android.app.Activity;
import android.content.Intent;

import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.CaseModel;

/**
 * One level of laws under pid ("" for the top).
 */
public class LawsStairListActivity extends CaseActivity {
    public static void newInstance(Activity activity, String pid) {
        activity.startActivity(new Intent(activity, LawsStairListActivity.class).putExtra("pid", pid));
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Runs after CaseActivity's init, replacing the title it set.
        setTitle("法律法规");
    }

    @Override
    protected void getData() {
        // The parent id is read from the launching intent on every page load; paging comes from
        // pageIndex.
        APIManager.getInstance().getLaws(this, getIntent().getStringExtra("pid"), "" + pageIndex, this);
    }

    @Override
    protected void onItem(CaseModel item) {
        // A child count of 0 or less marks a leaf.
        if (item.getChild() > 0) newInstance(this, item.getId());
        else super.onItem(item);
    }
}
