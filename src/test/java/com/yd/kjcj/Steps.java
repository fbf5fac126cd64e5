package com.yd.kjcj;

import com.yd.kjcj.run.App;

import static org.junit.Assert.assertTrue;

/** Shared steps for the tests: start the app, log in as the seed's first user, check the screen. */
public class Steps {
    public static App loggedIn() {
        return App.start().tap("我的").tap("rl_info").type("et_mobile", "13800000001")
                .type("et_password", "123456").tap("btn_login").tap("首页");
    }

    public static void shows(App app, String... texts) {
        String s = app.screen();
        for (String t : texts) assertTrue("'" + t + "' not in\n" + s, s.contains(t));
    }
}
