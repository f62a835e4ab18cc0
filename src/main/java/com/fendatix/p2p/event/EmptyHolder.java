/*
 * Event with no data; only its type tells a receiver what happened.
 */
package com.fendatix.p2p.event;

/**
   * @功能：不带数据的通知事件
   */
  public class EmptyHolder {

    public EmptyHolder() {
    }
  }
