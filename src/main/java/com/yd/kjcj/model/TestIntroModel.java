/*
 * Exam introduction from testIntro: tid, title, duration and pass mark, Serializable so it can be
 * put in a Bundle or Intent.
 */
package com.yd.kjcj.model;

import java.io.Serializable;

public class TestIntroModel implements Serializable {
    private String tid, title;
    private int exam_time, exam_score;

    public String getTid() { return tid; }
    public String getTitle() { return title; }
    /** Minutes. */
    public int getExam_time() { return exam_time; }
    /** Pass mark. */
    public int getExam_score() { return exam_score; }
}
