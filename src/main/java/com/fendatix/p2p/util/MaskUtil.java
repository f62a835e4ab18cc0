package com.fendatix.p2p.util;

public class MaskUtil {

    /**
     * 手机号生成中间四位做掩码 ****
     */
    public static String maskMiddle(String phone) {
        // Expects at least 11 characters and throws otherwise. It keeps characters 0–4 and 9–10,
        // masking 4 and dropping none: "13812345678" becomes "13812****78".
        return phone.substring(0, 5) + "****" + phone.substring(9, 11);
    }

}
