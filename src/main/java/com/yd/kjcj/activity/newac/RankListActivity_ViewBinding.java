/*
 * Connects RankListActivity's annotated fields and its back-button handler to views in the layout,
 * and removes those links on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up each required view by id and casts it, passing a description
 * used in the error if lookup fails. unbind may run once: it clears target first, so a second call
 * throws.
 */
package com.yd.kjcj.activity.newac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.kjcj.R;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View llBackView;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.tvBcpm = Utils.findRequiredViewAsType(source, R.id.tv_bcpm, "field 'tvBcpm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks and forwards the accepted click to
    // onViewClicked through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call to unbind fails the check above.
    this.target = null;

    target.rvRank = null;
    target.tvTitle = null;
    target.civHeader = null;
    target.tvName = null;
    target.num_tv = null;
    target.tvBcpm = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
