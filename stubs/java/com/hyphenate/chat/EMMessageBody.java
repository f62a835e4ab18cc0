// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessageBody (its native core cannot
// load in the JVM): the base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
