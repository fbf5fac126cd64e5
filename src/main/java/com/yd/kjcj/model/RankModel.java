/*
 * Ranking from the rank endpoint: the user's own place, and rows of name, avatar path and score
 * that RankAdapter numbers by list position.
 */
package com.yd.kjcj.model;

import java.util.List;

public class RankModel {
    private int my_rank;
    private List<RankListBean> rank_list;

    public int getMy_rank() { return my_rank; }
    public List<RankListBean> getRank_list() { return rank_list; }

    public static class RankListBean {
        private String username, avatar;
        private int score;

        public String getUsername() { return username; }
        public String getAvatar() { return avatar; }
        public int getScore() { return score; }
    }
}
