// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. The messages exchanged with one
// peer, oldest first, as the local chat service keeps them for the life of the process; the "DB" loads
// are reads of that store.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    public enum EMSearchDirection {
        UP, DOWN
    }

    private final List<EMMessage> messages = new ArrayList<>();

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    synchronized int unreadCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.get(index).unread = false;
        }
    }

    /**
     * Up to maxCount messages, oldest first: UP takes the latest ones sent before timeStamp, DOWN the
     * earliest ones sent after it.
     */
    public synchronized List<EMMessage> searchMsgFromDB(long timeStamp, int maxCount, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : messages) {
            boolean older = message.getMsgTime() < timeStamp;
            if (direction == EMSearchDirection.UP ? older : message.getMsgTime() > timeStamp) {
                found.add(message);
            }
        }
        if (found.size() <= maxCount) {
            return found;
        }
        return direction == EMSearchDirection.UP
                ? new ArrayList<>(found.subList(found.size() - maxCount, found.size()))
                : new ArrayList<>(found.subList(0, maxCount));
    }

    /** Up to pageSize messages that came before startMsgId, oldest first; none if that message is unknown. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
