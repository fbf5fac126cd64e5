/*
 * Shows a one-entry list of strings in a RecyclerView inside a popup that slides down from above
 * with a small overshoot and slides back up on exit. Tapping any row dismisses it. Back press and
 * outside touch also close it. The constructor looks the RecyclerView up after super(c), then
 * wires the adapter before filling it.
 */
package com.yd.kjcj.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.app.MyApp;
import com.yd.kjcj.utils.pop.BasePopupWindow;
import com.yd.kjcj.utils.pop.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public class DownListPop extends BasePopupWindow {

    private RecyclerView rcv_content;
    private DownAdepter downAdepter;

    public DownListPop(Context c) {
        super(c);
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);

        rcv_content = (RecyclerView) findViewById(R.id.rcv_content);
        // initAdepter must run before setDatas because it is what creates downAdepter; reversing
        // them would throw a NullPointerException.
        initAdepter();
        List<String> list = new ArrayList<>();
        list.add("会计初级历年真题");
        downAdepter.setDatas(list);
    }

    private void initAdepter() {
        // Starts with an empty list that the constructor then replaces through setDatas.
        downAdepter = new DownAdepter(MyApp.getContext(), new ArrayList<String>(), R.layout.down_item);
        rcv_content.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        rcv_content.setAdapter(downAdepter);

        downAdepter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Every row tap closes the popup; the clicked value and position are ignored.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // Moves from 350dp above the rest position down to it, with X fixed at 0.
        TranslateAnimation animation = new TranslateAnimation(0f,
                0f,
                -DimensUtils.dipToPx(getContext(), 350f),
                0f
        );
        animation.setDuration(450L);
        // Tension 1 lets the slide pass its rest point slightly before settling.
        animation.setInterpolator(new OvershootInterpolator(1f));
        return animation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0f,
                0f,
                0f,
                -DimensUtils.dipToPx(getContext(), 350f)
        );
        animation.setDuration(450L);
        // Negative tension makes the curve dip below zero early: input 0.1 gives about -0.05, so
        // the view first drops roughly 18dp before rising 350dp off-screen.
        animation.setInterpolator(new OvershootInterpolator(-4f));
        return animation;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_select_from_bottom);
    }

    @Override
    public View initAnimaView() {
        // This view inside popup_select_from_bottom is the one the show and exit animations act
        // on.
        return findViewById(R.id.popup_anima);
    }


    /**
     * Binds each string to content_tv in a down_item row.
     */
    public class DownAdepter extends CommonAdapter<String> {

        public DownAdepter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String s) {
            TextView content_tv = holder.getView(R.id.content_tv);
            content_tv.setText(s);

        }
    }
}
