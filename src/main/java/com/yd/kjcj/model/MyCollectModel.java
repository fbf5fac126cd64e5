/*
 * One collected question from myCollect: sid, title, kemu and creation time, all strings.
 */
package com.yd.kjcj.model;

public class MyCollectModel {
    private String sid, title, kemu, create_time;

    public String getSid() { return sid; }
    public String getTitle() { return title; }
    public String getKemu() { return kemu; }
    public String getCreate_time() { return create_time; }
}
