/*
 * Event object holding a single integer count, fixed when it is constructed.
 */
package com.hyphenate.easeui.event;

public class HxMsgCountEvent {
  private  int count;

    public HxMsgCountEvent(int count) {
        this.count = count;
    }
}
