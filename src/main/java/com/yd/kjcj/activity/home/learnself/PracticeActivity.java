/*
 * Practice mode on top of the test screen. It reuses TestActivity's pager and answer sheet but
 * hides the clock and submit button and loads its questions with getPractice.
 */
package com.yd.kjcj.activity.home.learnself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yd.kjcj.activity.policetest.TestActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.PracticeTopicModel;

public class PracticeActivity extends TestActivity {
    public static void newInstance(Activity activity, int mode, String id, String title, String s1, String s2) {
        activity.startActivity(new Intent(activity, PracticeActivity.class)
                .putExtra("type", mode).putExtra("tid", id).putExtra("title", title));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Replaces the title TestActivity set from intro, which this intent never carries.
        titleText.setText(getIntent().getStringExtra("title"));
        tvTime.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void load(APIManager.APIManagerInterface.common_list<PracticeTopicModel> cb) {
        APIManager.getInstance().getPractice(this, type, tid, cb);
    }

    /**
     * Overriding onLoaded skips the base method's start of the countdown, so no time is counted in
     * practice.
     */
    @Override
    protected void onLoaded() {
        // For mode 3 tid is parsed as a page index, so it must then be a decimal number; "4" opens
        // the fifth question.
        if (type == 3) viewPager.setCurrentItem(Integer.parseInt(tid), false);
    }
}
