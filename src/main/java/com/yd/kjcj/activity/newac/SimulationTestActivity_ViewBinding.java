/*
 * Connects the layout of SimulationTestActivity to its fields and click handler. The constructor
 * looks up each required view and assigns it to the matching field. The tv_to_test and ll_back
 * views get debouncing listeners that both forward to onViewClicked. unbind nulls the fields and
 * detaches those two listeners. A second unbind throws.
 */
package com.yd.kjcj.activity.newac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.kjcj.R;

public class SimulationTestActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. Null here marks the bindings as already
     * released.
     */
    private SimulationTestActivity target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    private View tvToTestView;
    private View llBackView;

    @UiThread
    public SimulationTestActivity_ViewBinding(SimulationTestActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimulationTestActivity_ViewBinding(final SimulationTestActivity target, View source) {
        this.target = target;

        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvKssj = Utils.findRequiredViewAsType(source, R.id.tv_kssj, "field 'tvKssj'", TextView.class);
        target.tvHgbz = Utils.findRequiredViewAsType(source, R.id.tv_hgbz, "field 'tvHgbz'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_to_test, "field 'tv_to_test' and method 'onViewClicked'");
        target.tv_to_test = Utils.castView(view, R.id.tv_to_test, "field 'tv_to_test'", TextView.class);
        tvToTestView = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly after one it has already
        // passed on, so a double tap cannot start two tests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCtgz = Utils.findRequiredViewAsType(source, R.id.tv_ctgz, "field 'tvCtgz'", TextView.class);
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        // ll_back has no field, only the click method, so just the listener view is stored.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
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
        SimulationTestActivity target = this.target;
        // Guards against a second unbind, since target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.tvUsername = null;
        target.tvKssj = null;
        target.tvHgbz = null;
        target.tv_to_test = null;
        target.tvCtgz = null;
        target.civHeader = null;

        // Listeners are removed before dropping the references, so the views no longer point at
        // the activity.
        tvToTestView.setOnClickListener(null);
        tvToTestView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
