package com.fendatix.lib.util;

import android.text.TextUtils;

/**
 * 脱敏 工具
 * 默认保留前 3 位和后 4 位，中间脱敏
 */

public class MaskUtil {

    /**
     * 字符串 脱敏 保留前 3 位和后 4 位，中间 脱敏
     *
     * @param str 字符串
     * @return 脱敏 后字符串
     * 使用 范例 137****5555 , 前 3 位和后 4 位显示为 明文
     */
    //todo 暂未处理 汉子占位 问题
    public static String maskMiddle(String str) {
        return maskRange(str, 3, 4);
    }

    /**
     * 字符串 脱敏
     *
     * @param str       脱敏字符串
     * @param indexFrom 前 indexFrom 个字符显示为明文，从 indexFrom 开始 脱敏
     * @param maintain  末尾 显示为明文 字符个数
     * @return 脱敏 后字符串
     * 使用 范例 137****5555 , {@link #maskWith(String, int, int, String)} 通用 脱敏
     */
    //todo 暂未处理 汉子占位 问题
    public static String maskRange(String str, int indexFrom, int maintain) {
        return maskWith(str, indexFrom, maintain, "*");
    }


    /**
     * 字符串 脱敏
     *
     * @param str       脱敏字符串
     * @param indexFrom 前 indexFrom 个字符显示为明文，从 indexFrom 开始 脱敏
     * @param maintain  末尾 显示为明文 字符个数
     * @param mask      脱敏 字符
     * @return 脱敏 后字符串
     */
    //todo 暂未处理 汉子占位 问题
    public static String maskWith(String str, int indexFrom, int maintain, String mask) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The string is returned unchanged when the kept head and tail would overlap. Example:
        // "1375555" has length 7, which equals 3+4, so the masked middle is empty.
        if (str.length() < indexFrom + maintain) {
            return str;
        }
        // For "13712345555" with 3 and 4, the middle "1234" becomes "****", giving "137****5555".
        String maskedPart = str.substring(indexFrom, str.length() - maintain);
        String maskStr = "";
        for (int i = 0; i < maskedPart.length(); i++) {
            // Builds the string by repeated concatenation, one mask per masked char.
            maskStr += mask;
        }
        return str.substring(0, indexFrom) + maskStr + str.substring(str.length() - maintain, str.length());
    }
}
