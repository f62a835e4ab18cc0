package com.fendatix.p2p.util;

public class MaskUtil {

    /**
     * 手机号生成中间四位做掩码 ****
     */
    public static String maskMiddle(String phone) {
        // Keeps the first 3 and last 4 characters: "13812345678" becomes "138****5678".
        return com.fendatix.lib.util.MaskUtil.maskMiddle(phone);
    }

}
