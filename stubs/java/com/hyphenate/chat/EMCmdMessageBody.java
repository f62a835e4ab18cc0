// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMCmdMessageBody (the SDK's native core
// cannot load in the JVM): the body of a command message, its action text.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
