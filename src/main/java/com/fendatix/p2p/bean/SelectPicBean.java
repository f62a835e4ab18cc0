/*
 * One cell of the image picker grid; type decides whether it is the add button or an uploaded
 * picture.
 */
package com.fendatix.p2p.bean;

/**
 * 选择图片列表的一格
 */
public class SelectPicBean {
    private String url;
    private int type;//0:添加按钮 1:已上传的图片

    /**
     * For the add button the url is unused and may be null.
     */
    public SelectPicBean(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
