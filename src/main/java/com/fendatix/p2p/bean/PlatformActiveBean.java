/*
 * Platform activity with status, banner image, title and link.
 */
package com.fendatix.p2p.bean;

/**
 * 平台活动
 */
public class PlatformActiveBean {
    private int activityStatus;
    private String banner;
    private String title;
    private String link;

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
