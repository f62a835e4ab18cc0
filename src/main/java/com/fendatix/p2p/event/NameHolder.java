/*
 * Event that wraps a single name string, unchecked and possibly null.
 */
package com.fendatix.p2p.event;

public class NameHolder {
    private String mName;

    public NameHolder(String name) {
        this.mName = name;
    }
    public String getName() {
        return mName;
    }

}
