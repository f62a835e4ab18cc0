/*
 * Splits an Alipay pay result string into its resultStatus and result values; memo and other keys
 * are ignored.
 */
package com.fendatix.p2p.bean;

import android.text.TextUtils;

/**
 * 支付宝 PayTask.pay 的返回串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Each part is one key={value} pair; a part that matches neither key is skipped.
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, since it also starts with result; in the
            // other order resultStatus={9000} would go to the result branch, where the prefix
            // result={ does not match, and the null returned would overwrite result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                // A later result part overwrites an earlier one.
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * key={value} 中的 value
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Uses the last closing brace, so braces inside the value are kept: result={a}b} gives
        // a}b.
        int end = part.lastIndexOf("}");
        // Returns null when the prefix is missing or there is no closing brace after it: result={
        // gives end -1 and so null, while result={} gives end equal to the prefix length and so an
        // empty string.
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
