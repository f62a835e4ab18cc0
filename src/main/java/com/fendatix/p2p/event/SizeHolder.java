/*
 * Event that carries one integer size, fixed at construction.
 */
package com.fendatix.p2p.event;

/**
 * @class describe 通用尺寸类
 */

public class SizeHolder {

  private int size;

  public SizeHolder(int size) {
    this.size = size;
  }

  public int getSize() {
    return size;
  }
}
