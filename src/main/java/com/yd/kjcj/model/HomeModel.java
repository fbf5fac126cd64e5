/*
 * Home screen data from the home endpoint: notice entries carrying only a title, and banner
 * entries with name, image and link.
 */
package com.yd.kjcj.model;

import com.yd.common.custom.BannerViewPager;

import java.util.List;

public class HomeModel {
    private List<GonggaoBean> gonggao;
    private List<BannerBean> banner;

    public List<GonggaoBean> getGonggao() { return gonggao; }
    public List<BannerBean> getBanner() { return banner; }

    public static class GonggaoBean {
        private String title;

        public String getTitle() { return title; }
    }

    /**
     * Implements BannerViewPager.ImageBean so banner rows can go to that pager as they are.
     */
    public static class BannerBean implements BannerViewPager.ImageBean {
        private String name, image, link;

        public String getName() { return name; }
        public String getImage() { return image; }
        public String getLink() { return link; }
    }
}
