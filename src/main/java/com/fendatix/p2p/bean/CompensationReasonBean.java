/*
 * List of claim reasons shown as plain text choices.
 */
package com.fendatix.p2p.bean;

import java.util.List;

/**
 * 索赔原因列表
 */
public class CompensationReasonBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }

        /**
         * ArrayAdapter 显示的文字
         */
        @Override
        public String toString() {
            // Returns the name as is, so a null name yields null text.
            return name;
        }
    }
}
