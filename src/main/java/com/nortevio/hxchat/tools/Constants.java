/*
 * Shared keys and codes: string keys for message attributes, a mutable avatar string, and integer
 * codes for chat rows. The left and right codes serve as view types in the chat adapter, and the
 * other three describe how far a send has got.
 */
package com.nortevio.hxchat.tools;

public class Constants {
    public static final String MESSAGE_ATTR_CSR_ID = "csrId";
    public static final String MESSAGE_ATTR_CUS_ID = "cusId";
    public static final String MESSAGE_ATTR_SERVER_ID = "serverId";
    public static final String MESSAGE_ATTR_PLATFORM = "platform";
    public static final String MESSAGE_ATTR_APP_VERSION = "appVersion";
    public static final String MESSAGE_ATTR_APP_NAME = "appName";
    public static final String MESSAGE_ATTR_MSGID = "easemobMessageId";
    public static final String MESSAGE_ATTR_ORIGINAL_TO = "originalTo";
    public static final String MESSAGE_ATTR_ORIGINAL_FROM = "originalFrom";
    public static final String MESSAGE_ATTR_TIMESTAMP = "timestamp";
    public static final String MESSAGE_MEDIA_TYPE ="mediaType";

    public static String AVATAR = "";

    /**
     * Left and right must stay distinct, because the adapter switches on them to pick a view
     * holder.
     */
    public static final int CHAT_ITEM_TYPE_LEFT = 1;
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;
    public static final int CHAT_ITEM_SENDING = 3;
    public static final int CHAT_ITEM_SEND_ERROR = 4;
    public static final int CHAT_ITEM_SEND_SUCCESS = 5;

    public static final String TAG = "rance";
}
