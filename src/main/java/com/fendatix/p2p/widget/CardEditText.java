/*
 * Edit text that groups digits into blocks of four separated by spaces as the user types. On each
 * change it strips the spaces, rebuilds the whole string and then places the cursor. The
 * formatting flag marks the echo callback caused by its own setText, and formattedText holds the
 * rebuilt string between steps.
 */
package com.fendatix.p2p.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡格式化输入框(每4位插入一个空格)
 */
public class CardEditText extends AppCompatEditText {
    private boolean formatting = false;
    private String formattedText = "";

    public CardEditText(Context context) {
        super(context);
    }

    /**
     * Only this constructor installs the formatter; fields built with the other two stay
     * unformatted unless addCardFormatter is called.
     */
    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addCardFormatter();
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getTextLength(EditText et) {
        return et.getText().toString().length();
    }

    public void addCardFormatter() {
        TextWatcher cardFormatter = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // setText below triggers this callback again; skip that pass
                if (formatting) {
                    formatting = false;
                    return;
                }
                formatting = true;
                formattedText = "";

                // Appends each full block of four plus a space while more digits follow, then the
                // remainder. 8 digits give "1234 5678" with no trailing space, and 9 digits give
                // "1234 5678 9".
                String num = s.toString().replace(" ", "");
                int i = 0;
                for (; i + 4 < num.length(); i += 4, formattedText = formattedText
                        + num.substring(i - 4, i) + " ") {
                }

                formattedText = formattedText
                        + num.substring(i, num.length());

                // The cursor target comes from the text length before reformatting, not the old
                // cursor. Typing a fifth digit gives "12345" (length 5), which becomes "1234 5",
                // so the first branch selects 6.
                int position = getTextLength(CardEditText.this);
                setText(formattedText);
                try {
                    if (position % 5 == 0 && before == 0) {
                        // Clamped so that inserting at a block boundary never moves the cursor
                        // past the end of the rebuilt text.
                        setSelection(position + 1 > formattedText.length() ? formattedText.length() : position + 1);
                    } else if (before == 1 && position < formattedText.length()) {
                        setSelection(position);
                    } else if (before == 0 && position < formattedText.length()) {
                        setSelection(position);
                    } else {
                        setSelection(formattedText.length());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        addTextChangedListener(cardFormatter);
    }

}
