/*
 * Stores the logged-in user's fields in the private preferences file "kjcj" and reads them back,
 * giving "" for any key that is not set. setUser writes all four fields in one edit, and an empty
 * user id marks the logged-out state.
 */
package com.yd.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.kjcj.model.UserBean;

public class PrefsUtil {
    /**
     * Its order must match the values array built in setUser.
     */
    private static final String[] USER_KEYS = {"uid", "username", "mobile", "avatar"};

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("kjcj", Context.MODE_PRIVATE);
    }

    public static int getStatusBarHeight(Context c) {
        // Returns 0 when the platform has no such dimension.
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getString(Context c, String key) {
        return prefs(c).getString(key, "");
    }

    public static String getUserId(Context c) {
        return getString(c, "uid");
    }

    /** null logs out: a null value removes the key. */
    public static void setUser(Context c, UserBean u) {
        // A new String[4] holds only nulls, so logging out removes every user key.
        String[] values = u == null ? new String[4] : new String[]{u.getUid(), u.getUsername(), u.getMobile(), u.getAvatar()};
        SharedPreferences.Editor e = prefs(c).edit();
        for (int i = 0; i < USER_KEYS.length; i++) e.putString(USER_KEYS[i], values[i]);
        // apply() updates the in-memory values at once and writes to disk in the background.
        e.apply();
    }
}
