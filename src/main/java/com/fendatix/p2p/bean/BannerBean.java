/*
 * Plain container for a list of banner entries, each with an int open type and four strings for
 * data, image, link and title. Unlike the other beans here it is not Parcelable, so it cannot be
 * put in an Intent or Bundle as it stands. It holds the values only, with no checks, and the list
 * may be null until it is set.
 */
package com.fendatix.p2p.bean;

import java.util.List;

public class BannerBean {
    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Each entry keeps its fields as given; nothing here checks the open type against the link or
     * data strings.
     */
    public static class BannerListBean {
        /**
         * Stored as a raw int, and the meaning of each value is not set in this class.
         */
        private int openType;
        private String tbcaData;
        private String tbcaImage;
        private String tbcaLink;
        private String tbcaTitle;

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public String getTbcaData() {
            return tbcaData;
        }

        public void setTbcaData(String tbcaData) {
            this.tbcaData = tbcaData;
        }

        public String getTbcaImage() {
            return tbcaImage;
        }

        public void setTbcaImage(String tbcaImage) {
            this.tbcaImage = tbcaImage;
        }

        public String getTbcaLink() {
            return tbcaLink;
        }

        public void setTbcaLink(String tbcaLink) {
            this.tbcaLink = tbcaLink;
        }

        public String getTbcaTitle() {
            return tbcaTitle;
        }

        public void setTbcaTitle(String tbcaTitle) {
            this.tbcaTitle = tbcaTitle;
        }
    }
}
