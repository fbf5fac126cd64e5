/*
 * Two counters Gson fills from dayIntro: day_num and shiti_num.
 */
package com.yd.kjcj.model;

public class DayIntroModel {
    private int day_num, shiti_num;

    public int getDay_num() { return day_num; }
    public int getShiti_num() { return shiti_num; }
}
