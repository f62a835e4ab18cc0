/*
 * Event pairing an integer kind with a text string; the field default of 1 is always overwritten
 * by the constructor.
 */
package com.fendatix.p2p.event;

/**
 * @class describe 分类文本类通知
 */

public class TypedTextHolder {
  private int kind =  1;
  private String text;

  public TypedTextHolder(int kind,String text) {
    this.kind = kind;
    this.text = text;
  }

  public int getKind() {
    return kind;
  }

  public String getText() {
    return text;
  }
}
