/*
 * Treats null, zero-length text and the literal string "null" as empty.
 */
package com.fendatix.lib.util;

public class StringUtil {

  /** 判断"" null为空 */
  public static boolean isEmpty(String string) {
    if (string == null || string.length() == 0 || "null".equals(string)) {
      return true;
    }
    return false;

  }
}
