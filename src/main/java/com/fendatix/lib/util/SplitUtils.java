/*
 * Splits a string into at most two parts, returned in a Pair2 whose fields default to empty
 * strings.
 */
package com.fendatix.lib.util;

import android.text.TextUtils;

/**
 * 字符串分割工具类
 *
 */

public class SplitUtils {
    /**
     * split
     *
     * @param source    所需拆分的源字符串
     * @param splitChar 分割符
     * @return Pair2
     */
    public static Pair2 split(String source, String splitChar) {
        // An empty separator throws, while an empty source yields a pair of empty strings.
        if (TextUtils.isEmpty(splitChar)) {
            throw new IllegalArgumentException("The splitChar must be not null");
        }
        Pair2 pair2 = new Pair2();
        if (TextUtils.isEmpty(source)) {
            return pair2;
        }
        // String.split treats splitChar as a regular expression; only the first two pieces are
        // kept, so split("a=b=c", "=") gives "a" and "b".
        String[] split = source.split(splitChar);
        for (int i = 0; i < split.length && i < 2; i++) {
            if (i == 0) {
                pair2.first = split[i];
            } else if (i == 1) {
                pair2.second = split[i];
            }
        }
        return pair2;
    }

    /**
     * 两个键值对
     */
    public static class Pair2 {
        public String first = "";
        public String second = "";
    }
}
