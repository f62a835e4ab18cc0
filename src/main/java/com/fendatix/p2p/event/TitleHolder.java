/*
 * Event that carries one title string, set once in the constructor.
 */
package com.fendatix.p2p.event;

/**
 * @class describe 标题通知
 */
public class TitleHolder {
    private String title;

    public TitleHolder(String title){
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
