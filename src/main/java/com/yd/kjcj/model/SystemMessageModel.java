package com.yd.kjcj.model;

/**
 * A message row; online exams and feedback history are listed in the same shape.
 */
public class SystemMessageModel {
    private String id, title, introduction, create_time;
    private int is_read;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getIntroduction() { return introduction; }
    public String getCreate_time() { return create_time; }
    public int getIs_read() { return is_read; }
}
