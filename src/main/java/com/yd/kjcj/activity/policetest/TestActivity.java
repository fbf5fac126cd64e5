/*
 * Timed exam screen: questions are paged in a ViewPager, and a grid answer sheet jumps to any of
 * them. initView reads type, tid and the intro from the intent and sets the time limit. initData
 * loads questions through load and, on success, builds the pager and calls onLoaded, which starts
 * the one-second countdown. submit runs when the clock reaches zero or the submit button is
 * tapped, sending the answers held on the models in list.
 */
package com.yd.kjcj.activity.policetest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.kjcj.R;
import com.yd.kjcj.adapter.SelectTopicAdapter;
import com.yd.kjcj.adapter.TestPageAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.PracticeTopicModel;
import com.yd.kjcj.model.TestIntroModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 考试；PracticeActivity reuses it without clock and submit. */
public class TestActivity extends BaseActivity {
    @BindView(R.id.title_text)
    protected TextView titleText;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_time)
    protected TextView tvTime;
    @BindView(R.id.tv_submit)
    protected TextView tvSubmit;

    /** TestFragment answers on these instances, so the sheet shows its answers. */
    public final List<PracticeTopicModel> list = new ArrayList<>();
    /**
     * Mode from the intent, 0 when the extra is absent; passed to load and submit.
     */
    protected int type;
    /**
     * Id passed to load and submit; PracticeActivity also reads it as a question index.
     */
    protected String tid;
    private SelectTopicAdapter sheet;
    private final Handler handler = new Handler();
    /**
     * total is the limit in seconds; used counts elapsed seconds and is sent with the answers.
     */
    private long total, used;

    /**
     * Each run shows the seconds left as mm:ss, then bumps used and runs again one second later;
     * at zero it submits instead of rescheduling. With total 3600 and used 3599 it shows 00:01,
     * and a second later 00:00 followed by submit.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = total - used;
            // Minutes are not capped at 59, so a 60-minute limit starts as 60:00.
            tvTime.setText(String.format("%02d:%02d", left / 60, left % 60));
            if (left == 0) submit();
            else handler.postDelayed(() -> { used++; run(); }, 1000);
        }
    };

    /**
     * intro may be null, in which case initView uses a default title and limit.
     */
    public static void newInstance(Activity activity, int type, String tid, TestIntroModel intro) {
        activity.startActivity(new Intent(activity, TestActivity.class)
                .putExtra("type", type).putExtra("tid", tid).putExtra("intro", intro));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        tid = getIntent().getStringExtra("tid");
        TestIntroModel intro = (TestIntroModel) getIntent().getSerializableExtra("intro");
        titleText.setText(intro == null ? "模拟考试" : intro.getTitle());
        // exam_time is taken as minutes and turned into seconds; with no intro the limit is 60
        // minutes, that is 3600.
        total = 60L * (intro == null ? 60 : intro.getExam_time());
        // The sheet shares list with the pager, so data arriving later needs only a refresh, not a
        // copy.
        sheet = new SelectTopicAdapter(this, list, R.layout.item_select_topic);
        // Six question numbers per row.
        rvTopic.setLayoutManager(new GridLayoutManager(this, 6));
        rvTopic.setAdapter(sheet);
        sheet.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Jumping to a question hides the sheet again.
                viewPager.setCurrentItem(position, false);
                rvTopic.setVisibility(View.GONE);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the n/total label in step with swipes as well as sheet jumps.
                showIndex();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBlackLoading();
        load(new APIManager.APIManagerInterface.common_list<PracticeTopicModel>() {
            @Override
            public void Success(Context context, List<PracticeTopicModel> l) {
                hideProgressDialog();
                // addAll keeps the same list instance that the sheet holds.
                list.addAll(l);
                // The adapter is set only once data has arrived, so pages are never built from an
                // empty list.
                viewPager.setAdapter(new TestPageAdapter(getSupportFragmentManager(), list, tid, type));
                // Subclass hook; the base version starts the clock here, so loading time is not
                // counted.
                onLoaded();
                showIndex();
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                hideProgressDialog();
                // On failure no clock starts and the pager stays empty.
                MyToast.showToast(context, response.optString("msg"));
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Subclasses swap the question source but must pass on the given callback, since it is what
     * fills list and builds the pager.
     */
    protected void load(APIManager.APIManagerInterface.common_list<PracticeTopicModel> cb) {
        APIManager.getInstance().getExamTopics(this, type, tid, cb);
    }

    protected void onLoaded() {
        handler.post(tick);
    }

    private void showIndex() {
        // min covers an empty list: with 0 questions the label reads 0/0 rather than 1/0.
        tvIndex.setText(Math.min(viewPager.getCurrentItem() + 1, list.size()) + "/" + list.size());
    }

    private void submit() {
        // The disabled button doubles as an in-flight flag, so a second call, from a tap or the
        // timer, returns without sending again.
        if (!tvSubmit.isEnabled()) return;
        tvSubmit.setEnabled(false);
        Map<String, String> answers = new HashMap<>();
        // Only answered questions are sent, keyed by their sid.
        for (PracticeTopicModel m : list) if (m.getChoose() != null) answers.put(m.getSid(), m.getChoose());
        // The map is serialized as a JSON object string, and used gives the elapsed seconds.
        APIManager.getInstance().submitExam(this, type, tid, new JSONObject(answers).toString(), used, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String score) {
                MyToast.showToast(context, "考试成绩：" + score + "分");
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // Re-enabled so submit can be tried again.
                tvSubmit.setEnabled(true);
                MyToast.showToast(context, response.optString("msg"));
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.tv_sheet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_sheet:
                // Toggles the sheet and refreshes it only when opening, so answers given since it
                // was last shown appear.
                boolean show = rvTopic.getVisibility() != View.VISIBLE;
                if (show) sheet.notifyDataSetChanged();
                rvTopic.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the countdown does not keep running or submit after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
