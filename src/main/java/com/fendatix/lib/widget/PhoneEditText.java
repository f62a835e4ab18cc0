/*
 * Regroups phone input as the user types. A length filter caps the raw text, then a TextWatcher
 * strips it to digits, regroups them, replaces the whole text and puts the cursor back by counting
 * the digits before it. The formatting flag keeps the nested callback caused by that replace from
 * running again. getPhoneText returns the same capped digits with the spaces removed.
 */
package com.fendatix.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号格式化输入框(3-4-4位, 以空格分隔, 如 138 1234 5678)
 * <p>
 * Only digits are kept, at most 11, so the text is at most 13 characters long. The cursor stays
 * after the same digit it followed before the text was reformatted.
 */
public class PhoneEditText extends AppCompatEditText {

    private static final int MAX_DIGITS = 11;
    /**
     * 11 digits plus the two group spaces.
     */
    private static final int MAX_LENGTH = 13;

    /**
     * True only while afterTextChanged rewrites the text.
     */
    private boolean formatting = false;

    public PhoneEditText(Context context) {
        super(context);
        addPhoneFormatter();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPhoneFormatter();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addPhoneFormatter();
    }

    /**
     * 获取去掉空格后的手机号
     */
    public String getPhoneText() {
        return digitsOf(getText() == null ? "" : getText().toString());
    }

    private void addPhoneFormatter() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace below calls this method again; that pass has nothing to do
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String formatted = format(digitsOf(text));
                // Already formatted text is left alone, which keeps the cursor where the user put
                // it.
                if (formatted.equals(text)) {
                    return;
                }
                // getSelectionEnd can be -1 when there is no selection; this clamps it to 0.
                int cursor = Math.max(0, Math.min(getSelectionEnd(), text.length()));
                // E.g. text "1381" with the cursor at 4 has 4 digits before it, so the cursor goes
                // after the 4th digit of "138 1", at 5.
                int digitsBeforeCursor = digitsOf(text.substring(0, cursor)).length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                // Runs after the flag is reset, so the cursor lands on the new text.
                setSelection(positionAfterDigits(formatted, digitsBeforeCursor));
            }
        });
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        // Digits past the 11th are dropped, so pasting 12 digits keeps the first 11.
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * "13812345678" becomes "138 1234 5678"; a space goes after the 3rd and the 7th digit once a
     * digit follows it.
     */
    private static String format(String digits) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Digit indexes 3 and 7 start the second and third groups.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    private static int positionAfterDigits(String formatted, int digitCount) {
        if (digitCount <= 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            // E.g. "138 1234" with digitCount 4 counts 1, 3, 8, skips the space and reaches the
            // 4th digit at index 4, returning 5.
            if (formatted.charAt(i) != ' ' && ++seen == digitCount) {
                return i + 1;
            }
        }
        // Fewer digits than asked for puts the cursor at the end.
        return formatted.length();
    }
}
