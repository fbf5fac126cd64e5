/*
 * Shows one question inside TestActivity. initView finds the host's copy of the question by sid,
 * adds one tappable row per option and paints the state; choose records a letter and status on
 * that shared copy, and show recolours the rows. A type argument of 2 or more means practice: the
 * first answer locks, is sent with submitAnswer, and the right answer and analysis appear; below 2
 * the choice can change and only the selection is highlighted.
 */
package com.yd.kjcj.fragment.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.policetest.TestActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.PracticeTopicModel;

import org.json.JSONObject;

public class TestFragment extends BaseLazyFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    private PracticeTopicModel model;
    private boolean practice;

    public static TestFragment newInstance(PracticeTopicModel model, String tid, int type) {
        Bundle b = new Bundle();
        b.putSerializable("model", model);
        b.putInt("type", type);
        TestFragment f = new TestFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {
        practice = getArguments().getInt("type") >= 2;
        // Arguments may hold a copy: answer on the host's instance, which its answer sheet shows.
        String sid = ((PracticeTopicModel) getArguments().getSerializable("model")).getSid();
        // The last match wins; if the host list lacks this sid, model stays null and the next line
        // throws.
        for (PracticeTopicModel m : ((TestActivity) getActivity()).list) if (m.getSid().equals(sid)) model = m;
        tvTitle.setText(model.getTitle());
        int pad = DeviceUtil.dip2px(getContext(), 12);
        for (String option : model.getOptions()) {
            TextView tv = new TextView(getContext());
            tv.setText(option);
            tv.setPadding(pad, pad, pad, pad);
            // The first character of the option text is the letter, so "A. 核算和监督" chooses "A",
            // which is then compared with answer.
            tv.setOnClickListener(v -> choose(option.substring(0, 1)));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = pad;
            llOptions.addView(tv, lp);
        }
        // Painting now restores a choice already stored on the shared model when the page is
        // rebuilt.
        show();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    private void choose(String letter) {
        if (practice && model.getChoose() != null) return;
        model.setChoose(letter);
        model.setStatus(letter.equals(model.getAnswer()) ? 1 : 2);
        // Both callbacks are empty, so a failed submission leaves the local choice and status as
        // set.
        if (practice) APIManager.getInstance().submitAnswer(getContext(), model.getSid(), letter, new APIManager.APIManagerInterface.common_object<Object>() {
            @Override
            public void Success(Context context, Object o) {
            }

            @Override
            public void Failure(Context context, JSONObject response) {
            }
        });
        show();
    }

    private void show() {
        String chosen = model.getChoose();
        boolean reveal = practice && chosen != null;
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            TextView tv = (TextView) llOptions.getChildAt(i);
            String letter = model.getOptions().get(i).substring(0, 1);
            // s is 1 (blue), 2 (red) or 0 (grey). Practice with answer B and choice A: B is 1, A
            // is 2. Exam with choice A: A is 1 and no row is 2; with no choice every row is 0.
            int s = letter.equals(reveal ? model.getAnswer() : chosen) ? 1 : letter.equals(chosen) ? 2 : 0;
            tv.setBackgroundResource(s == 1 ? R.drawable.bg_sel_topic_right : s == 2 ? R.drawable.bg_sel_topic_wrong : R.drawable.bg_sel_topic_nor);
            tv.setTextColor(s == 1 ? 0xFF007DDE : s == 2 ? 0xFFFF1300 : 0xFF333333);
        }
        // The analysis is never hidden again, which matches practice choices that cannot change.
        if (reveal) {
            tvAnalysis.setText("答案：" + model.getAnswer() + "  解析：" + model.getAnalysis());
            tvAnalysis.setVisibility(View.VISIBLE);
        }
    }
}
