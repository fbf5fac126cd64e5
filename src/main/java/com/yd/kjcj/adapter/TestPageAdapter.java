/*
 * Supplies a pager with one TestFragment per question. Each page is built from its question plus
 * the tid and type passed to the constructor, and the list is kept as passed rather than copied.
 */
package com.yd.kjcj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.kjcj.fragment.topic.TestFragment;
import com.yd.kjcj.model.PracticeTopicModel;

import java.util.List;

public class TestPageAdapter extends SaveFragmentPagerAdapter {
    List<PracticeTopicModel> mList;
    String tid;
    int type;

    public TestPageAdapter(FragmentManager fm, List<PracticeTopicModel> list, String tid, int type) {
        super(fm);
        this.mList = list;
        this.tid = tid;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each requested position, and the position must be below
        // getCount.
        return TestFragment.newInstance(mList.get(position), tid, type);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
