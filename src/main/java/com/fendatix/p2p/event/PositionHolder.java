/*
 * Event carrying one integer position, fixed at construction with no range check.
 */
package com.fendatix.p2p.event;

/**
   * @class describe 通用位置事件
   */
  public class PositionHolder {

    private int position;

    public PositionHolder(int position) {
      this.position = position;
    }

    public int getPosition() {
      return position;
    }
  }
