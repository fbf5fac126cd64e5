/*
 * Covers the practice entry points on the home and study tabs: daily practice, category practice,
 * error lists, collections, and answering with the answer sheet. Bracketed activity names such as
 * "[PracticeActivity]" are matched against a.screen() the same way as visible text. Counts like
 * "1/5" come from the question lists ApiServer returns for each practice mode.
 */
package com.yd.kjcj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yd.kjcj.run.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.yd.kjcj.Steps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * PICK is the toast shown when category practice starts with no category chosen. Q6 is the
     * question text expected as the most recent error today.
     */
    static final String PICK = "toast: 请点击右上角按钮选择分类", Q6 = "一般纳税人销售货物的增值税基本税率是（ ）。";

    @Test
    public void homeDailyAndCategory() {
        App a = loggedIn().tap("ll");
        // "5 题" matches ApiServer.daily, which returns at most five questions.
        shows(a, "[DailyPracticeActivity]", "每日一练", "7 天", "5 题");
        shows(a.tap("tv_enter"), "[PracticeActivity]", "每日一练", "1/5");
        shows(a.back().back().tap("ll1").tap("tv_enter"), "分类练习", "未选择类别", PICK);
        // List rows appear in the screen text as their texts joined by a newline and two spaces,
        // here a category and its question count.
        shows(a.tap("rela"), "[SelectClassifyActivity]", "会计基础\n  4题");
        shows(a.tap("经济法基础"), "[DailyPracticeActivity]", "经济法基础", "4 题");
        // once picked, the row no longer opens the picker; btn_right does
        shows(a.tap("rela"), "[DailyPracticeActivity]");
        shows(a.tap("btn_right").tap("会计基础").tap("tv_enter"), "[PracticeActivity]", "会计基础", "会计的基本职能是（ ）。", "1/4");
    }

    @Test
    public void learnSelfDailyAndCategory() {
        App a = loggedIn().tap("学习").tap("ll_zxzl").tap("tv_daily");
        shows(a, "[DailyPracticeActivity]", "7 天", "5 题");
        shows(a.tap("tv_enter"), "[PracticeActivity]", "每日一练", "1/5");
        // From the study tab the same empty choice opens ClassifyPracticeActivity and shows the
        // same toast.
        shows(a.back().back().tap("tv_classify").tap("tv_enter"), "[ClassifyPracticeActivity]", PICK);
        shows(a.tap("ll_sel").tap("初级会计实务"), "初级会计实务", "4 题");
        shows(a.tap("tv_enter"), "[PracticeActivity]", "初级会计实务", "购入原材料验收入库，应借记（ ）。");
    }

    @Test
    public void errorsAndMistakes() {
        App a = loggedIn().tap("ll3");
        // The totals count distinct questions: 4 in all and 2 today. Only categories with at least
        // one error are listed.
        shows(a, "[MyErrorActivity]", "4\n  全部错题", "2\n  今日错题", "会计基础\n  2题", "经济法基础\n  1题", "初级会计实务\n  1题");
        shows(a.tap("会计基础"), "[PracticeActivity]", "会计基础", "下列属于资产类科目的是（ ）。", "1/2");
        // ApiServer lists today's errors newest first, so the most recently recorded one, Q6,
        // comes first.
        shows(a.back().tap("今日错题"), "[PracticeActivity]", "今日错题", Q6, "1/2");
        shows(a.back().tap("全部错题"), "[PracticeActivity]", "全部错题", "1/4");
        shows(a.back().back().tap("我的").tap("tv_wdct"), "[MyErrorActivity]");
        a.back().tap("学习").tap("ll_zxzl").tap("tv_daily").tap("tv_ct");
        // "共2题" is today's error count. Q6 shows as the title of today's last error.
        shows(a, "[MyMistakesActivity]", "4\n  错题总数", "共2题", Q6, "经济法基础\n  1题");
        shows(a.tap("经济法基础"), "[PracticeActivity]", "经济法基础", Q6, "1/1");
    }

    @Test
    public void collection() {
        String q7 = "支票的提示付款期限为自出票日起（ ）。";
        App a = loggedIn().tap("ll5");
        // Page one of the collection shows, for each row, the title, the category and the date the
        // question was collected.
        shows(a, "我的收藏", "收到投资者投入的货币资金，应贷记（ ）。\n  初级会计实务\n  2024-06-10", q7, "会计的基本职能是（ ）。");
        // Practice receives all 11 collected questions, not one page, so the second row opens as
        // 2/11.
        shows(a.tap(q7), "[PracticeActivity]", "收藏", q7, "2/11");
        // page 2 loads at the list's end; a return from practice reloads page 1, repeating no row
        RecyclerView rv = a.back().current().findViewById(R.id.rv_list);
        // Scrolling down past the end makes the refresh layout's scroll listener ask for page 2.
        // That page adds one row to the ten of page 1, so the count becomes 11.
        rv.scrollBy(0, 99999);
        a.idle();
        assertEquals(11, rv.getAdapter().getItemCount());
        // Row 10 of the list opens practice at 10/11, again over the full collection.
        shows(a.tap("会计等式的基本形式是（ ）。"), "10/11");
        a.back();
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void answeringRecordsErrorsAndSheetJumps() {
        App a = loggedIn().tap("学习").tap("ll_zxzl").tap("tv_classify").tap("ll_sel").tap("会计基础").tap("tv_enter");
        // Choosing an option reveals the answer and its analysis at once.
        shows(a.tap("A. 核算和监督"), "答案：A  解析：会计的基本职能是核算和监督。");
        shows(a.tap("答题卡"), "1\n  2\n  3\n  4");
        shows(a.tap("3"), "3/4", "会计等式的基本形式是（ ）。");
        // a second choice after answering is ignored
        shows(a.tap("A. 收入-费用=利润").tap("B. 资产=负债+所有者权益"), "答案：B  解析：这是最基本的会计等式。");
        // The wrongly chosen option keeps the wrong-answer colour. On the answer sheet, question 1
        // (answered right) gets 0xFF007DDE and question 3 gets 0xFFFF1300.
        assertEquals(0xFFFF1300, color(a, "A. 收入-费用=利润"));
        a.tap("答题卡");
        assertEquals(0xFF007DDE, color(a, "1"));
        assertEquals(0xFFFF1300, color(a, "3"));
        // the right answer adds no error: totals stay 4, today 2 -> 3
        shows(a.back().tap("tv_ct"), "[MyMistakesActivity]", "4\n  错题总数", "共3题", "会计等式的基本形式是（ ）。");
    }

    /**
     * findViewsWithText matches any view whose text contains t, ignoring case. The loop then keeps
     * the first view whose text equals t exactly. It returns 0 when none matches, which fails any
     * colour assertion.
     */
    static int color(App a, String t) {
        ArrayList<View> vs = new ArrayList<>();
        a.current().getWindow().getDecorView().findViewsWithText(vs, t, View.FIND_VIEWS_WITH_TEXT);
        for (View v : vs) if (((TextView) v).getText().toString().equals(t)) return ((TextView) v).getCurrentTextColor();
        return 0;
    }
}
