// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMClient (its native core cannot load
// in the JVM, and there is no chat server here). It keeps the signed-in user name and one
// EMChatManager.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * Records the user as signed in; with no chat server there is nothing to check.
     */
    public void login(String userName, String password, EMCallBack callback) {
        // Calls onSuccess on the calling thread before login returns; the SDK signs in
        // asynchronously and calls back from its own thread.
        currentUser = userName;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Forgets the user and the conversations held for it.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }
}
