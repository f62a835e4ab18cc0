/*
 * Turns a digit string into lowercase letters framed by two random letters on each side, e.g.
 * "105" becomes two random letters, "zqv", then two more; for an all-digit input the output is
 * four characters longer.
 */
package com.fendatix.lib.util;

public class PaddedDigitEncoder {
    public static String encode(String input) {
        String encoded = "";

        encoded = encoded + randomLetter();
        encoded = encoded + randomLetter();

        char[] digits = input.toCharArray();

        for (int i = 0; i < digits.length; i++) {
            encoded = encoded + mapDigitToLetter(String.valueOf(digits[i]));
        }

        encoded = encoded + randomLetter();
        encoded = encoded + randomLetter();

        return encoded;
    }

    public static String randomLetter() {
        // 97 is 'a', and Math.random() * 26 lies in [0, 26), so the cast yields 97 to 122, 'a' to
        // 'z'.
        int rand = (int) (97 + Math.random() * 26);

        return String.valueOf((char) rand);
    }

    public static String mapDigitToLetter(String digit) {
        String letter = "";

        if (digit.equals("0")) {
            letter = "q";
        } else if (digit.equals("1")) {
            letter = "z";
        } else if (digit.equals("2")) {
            letter = "y";
        } else if (digit.equals("3")) {
            letter = "x";
        } else if (digit.equals("4")) {
            letter = "w";
        } else if (digit.equals("5")) {
            letter = "v";
        } else if (digit.equals("6")) {
            letter = "u";
        } else if (digit.equals("7")) {
            letter = "t";
        } else if (digit.equals("8")) {
            letter = "s";
        } else if (digit.equals("9")) {
            letter = "r";
        }

        // Any character other than 0 to 9 maps to "", so encode drops it from the output.
        return letter;
    }
}
