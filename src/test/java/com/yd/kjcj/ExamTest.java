/*
 * Robolectric tests driving the app through App and Steps: the simulated and online exam intros, a
 * fully correct submission appearing in records and rank, and paging of the records list. Before
 * entering an exam the tests clear the reward video ad, after which the question screen opens
 * directly.
 */
package com.yd.kjcj;

import android.support.v7.widget.RecyclerView;

import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.activity.mine.ApplyListActivity;
import com.yd.kjcj.activity.newac.SimulationTestActivity;
import com.yd.kjcj.activity.policetest.TestActivity;
import com.yd.kjcj.run.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yd.kjcj.Steps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Opens the simulated exam intro with no reward ad and starts it, returning the same App for
     * chaining.
     */
    static App exam(App a) {
        a.tap("模拟考试");
        TTAdManagerHolder.mttRewardVideoAd = null;
        return a.tap("tv_to_test");
    }

    @Test
    public void introStartsExamByVideoOrDirectly() {
        App a = loggedIn().tap("模拟考试");
        shows(a, "会计初级全真模拟考试", "考试时间：60分钟", "合格标准：90分");
        a.tap("进入模拟考试").tap("观看视频");
        assertTrue(a.current() instanceof TestActivity);
        shows(a, "1/10");
        assertTrue(a.tap("ll_back").current() instanceof SimulationTestActivity);
        a.tap("ll_back").tap("在线考试");
        shows(a, "第二次在线考试", "考试时间：45分钟  合格标准：70分");
        a.tap("第一次在线考试");
        shows(a, "考试时间：30分钟", "合格标准：60分");
        TTAdManagerHolder.mttRewardVideoAd = null;
        shows(a.tap("进入在线考试"), "第一次在线考试", "1/6");
        assertTrue(a.tap("ll_back").current() instanceof ApplyListActivity);
    }

    @Test
    public void examScoredByServerShowsInRecordsAndRank() {
        App a = exam(loggedIn());
        String[] right = {"A. 核算和监督", "C. 应收账款", "B. 资产=负债+所有者权益", "A. 会计法", "C. 13%",
                "B. 10日", "A. 原材料", "B. 累计折旧", "B. 实收资本", "B. 销售费用"};
        // Question i is reached through the answer sheet's number i + 1, and right[i] is its
        // correct option text.
        for (int i = 0; i < 10; i++) a.tap("答题卡").tap("" + (i + 1)).tap(right[i]);
        shows(a, "10/10");
        shows(a.tap("交卷"), "toast: 考试成绩：100分");
        shows(a.tap("考试记录"), "100\n  2\n  2\n  4\n", "模拟考试\n  100\n");
        shows(a.tap("查看排行榜"), "当前名次：\n  1\n", "1\n  张三\n  100分");
    }

    @Test
    public void recordsLoadNextPageAtListEnd() {
        App a = loggedIn();
        // Eight exams are submitted without answering before the records are opened.
        for (int i = 0; i < 8; i++) exam(a).tap("交卷");
        shows(a.tap("考试记录"), "11\n  最高分");
        RecyclerView rv = a.current().findViewById(R.id.rv_lsjl);
        // The first scroll reaches the list end, idle lets the app finish its work, and the second
        // scroll reaches the rows added after it.
        rv.scrollBy(99999, 0);
        a.idle();
        rv.scrollBy(99999, 0);
        shows(a.idle(), "模拟考试\n  80\n");
    }
}
