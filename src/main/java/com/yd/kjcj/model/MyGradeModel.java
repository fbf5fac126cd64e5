/*
 * Grade summary from myGrade; max, jige, bujige and count records all arrive as strings.
 */
package com.yd.kjcj.model;

public class MyGradeModel {
    private String max_record, jige_record, bujige_record, count_record;

    public String getMax_record() { return max_record; }
    public String getJige_record() { return jige_record; }
    public String getBujige_record() { return bujige_record; }
    public String getCount_record() { return count_record; }
}
