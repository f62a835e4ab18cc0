// Stand-in for the Hyphenate demo module's com.hyphenate.chatuidemo.ui.ConversationListFragment
// (module source, not an artifact): a plain list of the conversations EMClient's stand-in holds.
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        TextView emptyView = new TextView(getContext());
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        refresh();
        return root;
    }

    /**
     * Reloads the list: one line per conversation, its id and its last text message.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            String line = conversation.conversationId();
            EMMessage last = conversation.getLastMessage();
            if (last != null && last.getBody() instanceof EMTextMessageBody) {
                line += "：" + ((EMTextMessageBody) last.getBody()).getMessage();
            }
            lines.add(line);
        }
        adapter.clear();
        adapter.addAll(lines);
    }
}
