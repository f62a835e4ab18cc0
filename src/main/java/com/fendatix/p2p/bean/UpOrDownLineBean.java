/*
 * Holds a single boolean flag, isEle, exposed through isEle() and setEle().
 */
package com.fendatix.p2p.bean;

/**
 * 上下线提示
 */
public class UpOrDownLineBean {
    private boolean isEle;

    public boolean isEle() {
        return isEle;
    }

    public void setEle(boolean ele) {
        isEle = ele;
    }
}
