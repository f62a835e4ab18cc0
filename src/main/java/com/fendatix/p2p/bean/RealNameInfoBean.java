/*
 * Identity data of a verified user, wrapped in result: name, ID number and sex.
 */
package com.fendatix.p2p.bean;

/**
 * 已实名认证的身份信息
 */
public class RealNameInfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String idCard;
        /**
         * All three fields are strings; sex is not mapped to a code here.
         */
        private String sex;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getSex() {
            return sex;
        }
    }
}
