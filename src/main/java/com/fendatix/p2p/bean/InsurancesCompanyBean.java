/*
 * Insurance companies to choose from, each with a numeric id and a display name.
 */
package com.fendatix.p2p.bean;

import java.util.List;

/**
 * 保险公司列表
 */
public class InsurancesCompanyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
