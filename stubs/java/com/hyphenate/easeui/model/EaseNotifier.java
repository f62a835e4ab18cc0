// Stand-in for the Hyphenate easeui module's com.hyphenate.easeui.model.EaseNotifier (module
// source, not an artifact). It keeps the messages it was told about instead of showing a
// notification for each.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseNotifier {

    private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<>());

    public void onNewMsg(EMMessage message) {
        messages.add(message);
    }

    /**
     * The messages passed to onNewMsg so far.
     */
    public List<EMMessage> getNotifiedMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}
