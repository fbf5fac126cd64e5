/*
 * Checks two rules that no screen states directly: a timed exam submits itself when its time runs
 * out, and a login with no server reply fails without saving a user.
 */
package com.yd.kjcj;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.kjcj.activity.MainActivity;
import com.yd.kjcj.activity.account.loginnew.LoginActivity;
import com.yd.kjcj.run.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.yd.kjcj.Steps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void examSubmitsItselfWhenTimeRunsOut() {
        App a = ExamTest.exam(loggedIn());
        shows(a, "60:00");
        // Advances the main looper 61 minutes, past the 60:00 shown, so the countdown expires with
        // no answers given.
        ShadowLooper.idleMainLooper(61, TimeUnit.MINUTES);
        assertTrue(a.idle().current() instanceof MainActivity);
        shows(a, "toast: 考试成绩：0分");
        // No answers means no right ones, so ApiServer's examSubmit gives round(100 * 0 / n) = 0.
        // The record lists the full hour as the time taken.
        shows(a.tap("考试记录"), "模拟考试\n  0\n  1小时0分0秒");
    }

    @Test
    public void noAnswerFromServerIsAFailure() {
        App a = App.start().tap("我的").tap("rl_info").type("et_mobile", "13800000001").type("et_password", "123456");
        Global.HeaderHOST = "http://127.0.0.1:1";
        assertTrue(a.tap("btn_login").current() instanceof LoginActivity);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // No user id may be stored after the failed login.
        assertEquals("", PrefsUtil.getUserId(a.current()));
    }
}
