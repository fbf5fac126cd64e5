/*
 * Holds the server base URL, which can be set with -Dkjcj.host, and formats durations.
 */
package com.yd.common;

public class Global {
    public static String HeaderHOST = System.getProperty("kjcj.host", "http://127.0.0.1:8080");

    public static String longFromTime(long seconds) {
        // 3725 s gives "1小时2分5秒", 65 s gives "1分5秒", and 3605 s gives "1小时0分5秒" because minutes
        // are shown whenever hours are.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return (h > 0 ? h + "小时" : "") + (h > 0 || m > 0 ? m + "分" : "") + s + "秒";
    }
}
