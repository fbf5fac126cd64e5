/*
 * A FragmentPagerAdapter that adds only a constructor; subclasses supply the pages and their
 * count.
 */
package com.yd.common.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class SaveFragmentPagerAdapter extends FragmentPagerAdapter {
    public SaveFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
