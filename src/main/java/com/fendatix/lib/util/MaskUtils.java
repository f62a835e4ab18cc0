/*
 * Hides the middle of a string with a mask character, keeping a given number of leading and
 * trailing characters; the three helpers fix those counts for names, phone numbers and ID card
 * numbers.
 */
package com.fendatix.lib.util;

public class MaskUtils {

    //姓名显示首尾各一位
    public static String maskName(String name) {
        return mask(name, 1, 1, "*");
    }

    //手机号显示前3位和后4位
    public static String maskPhone(String phone) {
        return mask(phone, 3, 4, "*");
    }


    //身份证显示前6位和后2位
    public static String maskIdCard(String idCard) {
        return mask(idCard, 6, 2, "*");
    }

    public static String mask(String before, int first, int last, String maskChar) {

        // Strings shorter than first + last are returned unchanged; for example "12345678901" with
        // 3 and 4 becomes "123****8901".
        if (before.length() < first + last) {
            return before;
        }

        String hidden = before.substring(first, before.length() - last);
        String masked = "";
        for (int i = 0; i < hidden.length(); i++) {
            masked += maskChar;
        }

        return before.substring(0, first) + masked + before.substring(before.length() - last, before.length());
    }
}
