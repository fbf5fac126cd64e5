/*
 * Error summary from myErrors: total and today's error counts, today's latest wrong question
 * title, and per-kemu rows.
 */
package com.yd.kjcj.model;

import java.util.List;

public class MyErrorsModel {
    private int errors_count, errors_today;
    private String today_errors_shiti;
    private List<ErrorsKemuBean> errors_kemu;

    public int getErrors_count() { return errors_count; }
    public int getErrors_today() { return errors_today; }
    /** Title of the latest question answered wrong today, "" when none. */
    public String getToday_errors_shiti() { return today_errors_shiti; }
    public List<ErrorsKemuBean> getErrors_kemu() { return errors_kemu; }

    /**
     * One per-kemu row; kid is an int here, while ClassifyModel keeps kid as a String.
     */
    public static class ErrorsKemuBean {
        private int kid, count;
        private String kemu;

        public int getKid() { return kid; }
        public String getKemu() { return kemu; }
        public int getCount() { return count; }
    }
}
