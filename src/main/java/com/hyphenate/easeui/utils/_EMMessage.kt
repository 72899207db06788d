/*
 * Extension accessors read typed values from an EMMessage's ext map and fall back to a default
 * when a key is missing or holds another type; toAppMessage builds an AppMessage from them.
 */
package com.hyphenate.easeui.utils

import com.nortevio.data.AppMessage
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody

/***
 * Accessors for values stored in the ext map of an EMMessage.
 */
val EMMessage.duration: Int
    get() {

        // A value not stored as a String, or a string like "abc", gives 0.
        val duration = ext()?.get("duration") as? String ?: "0"
        return kotlin.runCatching { duration.toInt() }.getOrDefault(0)
    }

val EMMessage.corpId: String
    get() {
        return ext()?.get("corpId") as? String ?: ""
    }

val EMMessage.agentId: Int
    get() {
        return (ext()?.get("agentId") as? String)?.toIntOrNull() ?: 0
    }

val EMMessage.mediaType: String
    get() {
        val type = ext()?.get("mediaType") as? String
        // An empty string also gives "txt".
        return if (type.isNullOrEmpty()) "txt" else type!!
    }

val EMMessage.mediaLength: Int?
    get() {
        // Only an Int value counts, so the string "12" gives 0.
        return ext()?.get("mediaLength") as? Int ?: 0
    }

/**
 * message filled ext properties
 */
fun EMMessage.toAppMessage(): AppMessage {
    // Expects a text body; corpId, chatId, fromNickName and mediaUrl stay empty.
    return AppMessage(
        msgId = msgId,
        msgType = "chat",
        msgTime = msgTime,
        corpId = "",
        from = from,
        fromNickName = "",
        text = (body as EMTextMessageBody).message,
        chatId = "",
        to = to,
        mediaUrl = "",
        mediaType = mediaType,
        length = mediaLength!!
    )
}
