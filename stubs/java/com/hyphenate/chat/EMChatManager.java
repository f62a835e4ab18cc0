// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMChatManager (its native core cannot
// load in the JVM). It holds the message listeners and the conversations in memory;
// deliverMessages(...) is how a message arrives here.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /**
     * Stores a message in its conversation without telling the listeners.
     */
    public synchronized void saveMessage(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        conversation.add(message);
    }

    /**
     * Test hook, in place of the chat server: stores chat messages in their conversations and
     * passes them to onMessageReceived, and command messages to onCmdMessageReceived, of every
     * listener, on the calling thread.
     */
    public void deliverMessages(List<EMMessage> messages) {
        List<EMMessage> chat = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.getType() == EMMessage.Type.CMD) {
                cmd.add(message);
            } else {
                saveMessage(message);
                chat.add(message);
            }
        }
        // Calls listeners on the calling thread, unlike the SDK, which calls them on its own
        // worker thread.
        for (EMMessageListener listener : listeners) {
            if (!chat.isEmpty()) {
                listener.onMessageReceived(chat);
            }
            if (!cmd.isEmpty()) {
                listener.onCmdMessageReceived(cmd);
            }
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
