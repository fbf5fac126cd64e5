/*
 * Base fragment: inflates its layout, binds views with ButterKnife, runs initView, initData and
 * initEvent once the view exists, and unbinds in onDestroyView. onUserVisible is called each time
 * the fragment is shown again, through any of three routes: resume, show after hide, or becoming
 * the current pager page. The first resume and the first visible hint are skipped, since the first
 * display is covered by initData.
 */
package com.yd.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseLazyFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Each flag swallows only the first event of its kind.
     */
    private boolean firstResume = true, firstHint = true;

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Each time it is shown again: show/hide, pager page, or host resumed. */
    public void onUserVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden or while on an off-screen pager page does not count.
        if (firstResume) firstResume = false;
        else if (!isHidden() && getUserVisibleHint()) onUserVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) onUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        if (firstHint) firstHint = false;
        else if (getView() != null) onUserVisible();
    }

    public void showBlackLoading() {
        // Does nothing unless the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showBlackLoading();
    }

    public void hideProgressDialog() {
        Object a = getActivity();
        if (a instanceof BaseActivity) ((BaseActivity) a).hideProgressDialog();
    }
}
