// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. The local chat service's messages:
// conversations kept per account and peer for the life of the process, sending with status callbacks, and
// the adviser's side, which answers each message it receives with a reply delivered shortly after to the
// message listeners on the main thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** How long the adviser takes to answer, in milliseconds. */
    static final long REPLY_DELAY_MS = 1000;

    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Every account's conversations by peer: the service's store. */
    private final Map<String, Map<String, EMConversation>> stored = new HashMap<>();
    /** The session's conversations, loaded from the store. */
    private final Map<String, EMConversation> loaded = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /** Loads the logged-in account's conversations. */
    public synchronized void loadAllConversations() {
        loaded.clear();
        Map<String, EMConversation> mine = stored.get(client.currentUser());
        if (mine != null) {
            loaded.putAll(mine);
        }
    }

    synchronized void unloadConversations() {
        loaded.clear();
    }

    /** The loaded conversation with this peer, or null if there is none. */
    public synchronized EMConversation getConversation(String username) {
        return loaded.get(username);
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = loaded.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            loaded.put(username, conversation);
            String user = client.currentUser();
            if (user != null) {
                Map<String, EMConversation> mine = stored.get(user);
                if (mine == null) {
                    mine = new HashMap<>();
                    stored.put(user, mine);
                }
                mine.put(username, conversation);
            }
        }
        return conversation;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : loaded.values()) {
            count += conversation.unreadCount();
        }
        return count;
    }

    /**
     * Stores the message in the conversation with its receiver and reports the result to the message's
     * status callback; the receiver (the adviser) then answers it.
     */
    public void sendMessage(EMMessage message) {
        final EMCallBack callback = message.statusCallback;
        final String user = client.currentUser();
        int error = user == null ? EMClient.ERROR_NOT_LOGGED_IN
                : message.getTo() == null || message.getTo().isEmpty() ? EMClient.ERROR_INVALID_RECIPIENT : 0;
        if (error != 0) {
            client.log("send refused: " + error);
            if (callback != null) {
                client.post(() -> callback.onError(error, "send failed: " + error));
            }
            return;
        }
        message.from = user;
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
        client.log("sent " + message.getMsgId() + " to " + message.getTo());
        if (callback != null) {
            client.post(callback::onSuccess);
        }
        client.postDelayed(() -> answer(user, message), REPLY_DELAY_MS);
    }

    /** The adviser's side: a reply to what it received, delivered while the sender's session lasts. */
    private void answer(String user, EMMessage received) {
        if (!user.equals(client.currentUser())) {
            return;
        }
        String text = "img".equals(received.ext().get("mediaType"))
                ? "已收到您发送的图片"
                : "已收到您的消息：" + ((EMTextMessageBody) received.getBody()).getMessage();
        EMMessage reply = new EMMessage(received.getTo(), user, new EMTextMessageBody(text));
        reply.setAttribute("mediaType", "txt");
        reply.unread = true;
        getConversation(received.getTo(), EMConversation.EMConversationType.Chat, true).add(reply);
        client.log("received " + reply.getMsgId() + " from " + reply.getFrom());
        List<EMMessage> messages = new ArrayList<>();
        messages.add(reply);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
    }
}
