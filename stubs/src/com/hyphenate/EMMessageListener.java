// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. Receives incoming messages; the
// local chat service delivers them on the main thread. It has no read or delivery receipts, recalls, edits
// or command messages, so only onMessageReceived is ever called.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
