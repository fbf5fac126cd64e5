/*
 * Drives the home, study and mine tabs under Robolectric and checks three things: the text on
 * screen, the class of the current activity and the red dot view. Each test begins with
 * App.start() or Steps.loggedIn(), which itself calls App.start(). It then chains taps, typing and
 * back presses on the returned App. The helpers dot, on and lacks read a.current() when they are
 * called, so they check whatever screen the chain has reached. Their failure messages carry
 * a.screen(), so a broken step prints all the visible text.
 */
package com.yd.kjcj;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.yd.common.Global;
import com.yd.kjcj.activity.MainActivity;
import com.yd.kjcj.activity.account.loginnew.LoginActivity;
import com.yd.kjcj.activity.home.SearchActivity;
import com.yd.kjcj.activity.home.SystemMessageActivity;
import com.yd.kjcj.activity.mine.AboutUsActivity;
import com.yd.kjcj.activity.mine.MyInfoActivity;
import com.yd.kjcj.activity.policetest.TestNoticeActivity;
import com.yd.kjcj.activity.web.BannerWebViewActivity;
import com.yd.kjcj.run.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static com.yd.kjcj.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * True when any fragment of the current activity has an iv_baidian view that isShown(), which
     * needs the view and all its ancestors to be visible. The current activity must be a
     * FragmentActivity, and every fragment it holds must have a view.
     */
    private static boolean dot(App a) {
        for (Fragment f : ((FragmentActivity) a.current()).getSupportFragmentManager().getFragments()) {
            View v = f.getView().findViewById(R.id.iv_baidian);
            if (v != null && v.isShown()) return true;
        }
        return false;
    }

    /**
     * Compares with getClass(), so a subclass of c fails. The screen text is used as the assertion
     * message.
     */
    private static void on(App a, Class<?> c) {
        assertEquals(a.screen(), c, a.current().getClass());
    }

    /**
     * A plain substring test over the whole screen text, so t also fails the check when it sits
     * inside a longer string.
     */
    private static void lacks(App a, String t) {
        assertFalse(a.screen(), a.screen().contains(t));
    }

    @Test
    public void studyTab() {
        // The dot is expected on the study tab right after login, before any message list is
        // opened.
        App a = loggedIn().tap("学习");
        shows(a, "初级会计考试报名开始");
        assertTrue(dot(a));
        // A keyword of only spaces must leave MainActivity in front and show a toast instead of
        // opening search.
        on(a.type("et_search", "  ").enter("et_search"), MainActivity.class);
        shows(a, "toast: 请输入搜索关键词");
        on(a.type("et_search", "支票").enter("et_search"), SearchActivity.class);
        shows(a, "企业签发空头支票，被银行处以罚款。");
        lacks(a, "出纳挪用单位资金");
        // p stays bound to the home pager found here, so later steps click through this same view
        // after coming back from the web page.
        ViewPager p = a.back().current().findViewById(R.id.home_view_pager);
        p.getChildAt(0).performClick();
        on(a.idle(), BannerWebViewActivity.class);
        shows(a, "会计案例");
        // the third banner has no link: tapping it stays home
        p.setCurrentItem(2, false);
        a.back().idle();
        // The pager's last child is clicked after item 2 is selected, and MainActivity must stay
        // in front.
        p.getChildAt(p.getChildCount() - 1).performClick();
        on(a.idle(), MainActivity.class);
        // a refresh that gets no answer still ends the spinner
        SwipeRefreshLayout r = a.current().findViewById(R.id.refreshLayout);
        // Points the app at an address where the test expects no server, so the refresh request
        // fails.
        Global.HeaderHOST = "http://127.0.0.1:1";
        // setRefreshing(true) only shows the spinner and does not notify the listener. The test
        // therefore reads SwipeRefreshLayout's private mListener field and calls onRefresh itself.
        r.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(r, "mListener").onRefresh();
        assertFalse(a.idle().screen(), r.isRefreshing());
    }

    @Test
    public void newHomeTab() {
        // Not logged in: the date row still opens the case page, but exam records redirect to
        // LoginActivity.
        App a = App.start();
        shows(a, "企业存货盘亏未及时处理，导致账实不符。", "2024-05-10");
        on(a.tap("2024-05-10"), BannerWebViewActivity.class);
        shows(a, "存货盘亏未处理案");
        on(a.back().tap("考试记录"), LoginActivity.class);
        shows(a.back().tap("会计初级 ▾"), "会计初级历年真题");
        a.tap("会计初级历年真题");
        // Runs main-looper tasks due within one second, so a delayed close of the course dropdown
        // can happen before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        lacks(a.idle(), "会计初级历年真题");
    }

    @Test
    public void loginMineLogout() {
        App a = App.start().tap("我的");
        shows(a, "未登录");
        // With both fields empty the phone number is checked first. With only the phone filled in,
        // the password is asked for next.
        shows(a.tap("rl_info").tap("btn_login"), "toast: 请输入手机号");
        shows(a.type("et_mobile", "13800000001").tap("btn_login"), "toast: 请输入密码");
        // A wrong password keeps LoginActivity in front. Only the correct one returns to
        // MainActivity.
        on(a.type("et_password", "654321").tap("btn_login"), LoginActivity.class);
        shows(a, "toast: 账号或密码错误");
        on(a.type("et_password", "123456").tap("btn_login"), MainActivity.class);
        shows(a, "toast: 登录成功", "张三", "13800000001");
        assertTrue(dot(a));
        ImageView avatar = a.current().findViewById(R.id.civ_header);
        // getCreatedFromResId gives the resource id the shadowed drawable came from, so after
        // login the avatar must not be the placeholder resource.
        assertNotEquals(R.drawable.ic_placeholder, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        on(a.tap("rl_info"), MyInfoActivity.class);
        shows(a, "张三", "13800000001");
        on(a.tap("退出登录"), MainActivity.class);
        shows(a, "未登录");
        lacks(a, "13800000001");
        // Reuses the ImageView found before MyInfoActivity opened. After logout that view must
        // show the placeholder again.
        assertEquals(R.drawable.ic_placeholder, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertFalse(dot(a));
    }

    @Test
    public void messagesMarkedRead() {
        App a = loggedIn().tap("我的");
        assertTrue(dot(a));
        on(a.tap("iv_message"), SystemMessageActivity.class);
        // The mine tab's message icon lists only the three system messages, with no exam notices.
        shows(a, "欢迎使用", "题库更新", "系统升级通知");
        lacks(a, "在线考试通知");
        // Once the list has been seen, the dot is gone on both the mine and study tabs.
        assertFalse(dot(a.back()));
        assertFalse(dot(a.tap("学习")));
        on(a.tap("首页").tap("iv_message"), TestNoticeActivity.class);
        // shows only checks that each text is present, not the order the two notices come in.
        shows(a, "第二次在线考试通知", "第一次在线考试通知");
        lacks(a, "欢迎使用");
    }

    @Test
    public void aboutNeedsNoLogin() {
        App a = App.start().tap("我的").tap("关于我们");
        on(a, AboutUsActivity.class);
        shows(a, "关于我们", "版本号：V1.0");
    }
}
