/*
 * Holds the province, city and district tree loaded from JSON as nested read-only holders: the
 * root wraps a result, the result holds the province list, and each level lists its children in
 * the next level down. Each level has only getters, so absent fields read as null (text, lists) or
 * 0 (value).
 */
package com.fendatix.p2p.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区数据（assets/provincelocal.json）：省 → 市 → 区，每级有名称 text 和编码 value
 */
public class AreaBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Each element is one province; a null here means the JSON had no placeList.
         */
        private List<PlaceListBean> placeList;

        public List<PlaceListBean> getPlaceList() {
            return placeList;
        }

        /**
         * 省
         */
        public static class PlaceListBean implements IPickerViewData {
            private String text;
            private int value;
            /**
             * Cities of this province; a picker's second column is built by walking this list.
             */
            private List<ChildrenBeanX> children;

            public String getText() {
                return text;
            }

            public int getValue() {
                return value;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            /**
             * 选择器显示省名
             */
            @Override
            public String getPickerViewText() {
                // Only the province level implements IPickerViewData; cities and districts expose
                // text through getText, not through this picker hook.
                return text;
            }

            /**
             * 市
             */
            public static class ChildrenBeanX {
                private String text;
                private int value;
                /**
                 * Districts of this city, the innermost level; ChildrenBean has no further
                 * children list.
                 */
                private List<ChildrenBean> children;

                public String getText() {
                    return text;
                }

                public int getValue() {
                    return value;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * 区
                 */
                public static class ChildrenBean {
                    private String text;
                    private int value;

                    public String getText() {
                        return text;
                    }

                    public int getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
