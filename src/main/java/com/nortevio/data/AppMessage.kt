package com.nortevio.data

/**
 * One chat message as the chat screens show it: text or media source in [msg], kind in [type]
 * ("txt", "img", "voice", ...), and the display helpers the list computes.
 */
class AppMessage() {
    var msgid: String? = null
    var chatType: String? = null
    var createTime: Long = 0
    var from: String? = null
    var fromheadimgurl: String? = null
    var to: String? = null
    var msg: String = ""
    var type: String? = null
    var mediaLength: Int = 0
    var sendState: MessageSendState? = null
    var corpId: String? = null
    var fromNickName: String? = null
    var chatId: String? = null
    var mediaUrl: String? = null

    /** The time the list last printed a time label for, and that label. */
    var tempMaskTime: Long = 0
    var tempDisplayTime: String? = null

    constructor(msgId: String?, msgType: String?, msgTime: Long, corpId: String?, from: String?,
                fromNickName: String?, text: String, chatId: String?, to: String?, mediaUrl: String?,
                mediaType: String?, length: Int) : this() {
        this.msgid = msgId
        this.chatType = msgType
        this.createTime = msgTime
        this.corpId = corpId
        this.from = from
        this.fromNickName = fromNickName
        this.msg = text
        this.chatId = chatId
        this.to = to
        this.mediaUrl = mediaUrl
        this.type = mediaType
        this.mediaLength = length
    }
}
