/*
 * One exam record from gradeList: title, int score, duration as a string, and creation time.
 */
package com.yd.kjcj.model;

public class TestHistoryModel {
    private String exam_title, exam_times, create_time;
    private int score;

    public String getExam_title() { return exam_title; }
    public int getScore() { return score; }
    /** Seconds the exam took. */
    public String getExam_times() { return exam_times; }
    public String getCreate_time() { return create_time; }
}
