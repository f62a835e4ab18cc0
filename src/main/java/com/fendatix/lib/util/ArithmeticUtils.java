package com.fendatix.lib.util;

import java.math.BigDecimal;

/**
 * Converting through Double.toString uses the double's shortest decimal form, so 0.1 + 0.2 gives
 * 0.3 rather than 0.30000000000000004.
 */
public class ArithmeticUtils {

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


    /**
     * 提供精确的乘法运算。
     *
     * @param doubles 乘数
     * @return 所有参数的积
     */
    public static double multiply(double... doubles) {
        // An empty argument list yields 1.0.
        BigDecimal b1 = new BigDecimal(Double.toString(1D));
        for (double d : doubles) {
            b1 = b1.multiply(new BigDecimal(Double.toString(d)));
        }
        return b1.doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理，由scale参数指定保留的小数位数。
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double value, int scale) {
        // Dividing by 1 only rounds; for example 2.345 with scale 2 gives 2.35 (half up).
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero!");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value));
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
