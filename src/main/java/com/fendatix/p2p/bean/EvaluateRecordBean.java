/*
 * One evaluation entry, with the reviewer's icon and name, the rating type, the related order,
 * free text and a list of tag titles.
 */
package com.fendatix.p2p.bean;

import java.util.List;

/**
 * 一条评价记录
 */
public class EvaluateRecordBean {
    private String icon;
    private String name;
    private int type;//1:好评 其它:差评
    private String time;
    private String orderId;
    private String content;
    /**
     * Tags attached to this evaluation; null if the JSON had none.
     */
    private List<Title> titleList;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }

    public List<Title> getTitleList() {
        return titleList;
    }

    /**
     * 评价标签
     */
    public static class Title {
        /**
         * Only field of a tag; no other tag data is kept.
         */
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
