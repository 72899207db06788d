// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. One chat message: id, time, sender,
// receiver, body, the extension attributes the app sets and reads, and whether it is still unread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final long msgTime;
    String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, Object> ext = Collections.synchronizedMap(new HashMap<>());
    volatile boolean unread;
    EMCallBack statusCallback;

    EMMessage(String from, String to, EMMessageBody body) {
        this.msgId = String.valueOf(NEXT_ID.incrementAndGet());
        this.msgTime = System.currentTimeMillis();
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the logged-in user to {@code username}, to be sent with EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().currentUser(), username, new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String name, String value) {
        ext.put(name, value);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }
}
