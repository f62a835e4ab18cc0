/*
 * Immutable event that carries one integer code, fixed when it is constructed.
 */
package com.fendatix.p2p.event;

/**
 *@desction code通知（整数）
 */

public class CodeHolder {
    private int code;

    public CodeHolder(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }
