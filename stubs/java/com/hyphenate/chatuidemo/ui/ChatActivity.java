// Stand-in for the Hyphenate demo module's com.hyphenate.chatuidemo.ui.ChatActivity (module
// source, not an artifact). There is no chat server here: it shows the chat it was started for.
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("会话类型：" + getIntent().getIntExtra("chatType", 1)
                + "\n会话：" + getIntent().getStringExtra("userId")
                + "\n发送方：" + getIntent().getStringExtra("from")
                + "\n接收方：" + getIntent().getStringExtra("to"));
        setContentView(textView);
    }
}
