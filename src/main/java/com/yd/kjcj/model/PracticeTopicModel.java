/*
 * One question from practice or examTopics, Serializable so it fits in fragment arguments;
 * TestFragment writes choose and status on the host's instance.
 */
package com.yd.kjcj.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question. status and choose are kept on the device: 0 unanswered, 1 right, 2 wrong.
 */
public class PracticeTopicModel implements Serializable {
    private String sid, title, answer, analysis, choose;
    /**
     * Each option text starts with its letter, which TestFragment takes as the choice.
     */
    private List<String> options;
    private int status;

    public String getSid() { return sid; }
    public String getTitle() { return title; }
    public List<String> getOptions() { return options; }
    public String getAnswer() { return answer; }
    public String getAnalysis() { return analysis; }
    public String getChoose() { return choose; }
    public void setChoose(String choose) { this.choose = choose; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
