package com.nortevio.data

/**
 * 消息发送状态
 */
enum class MessageSendState {
    SENDING,        //发送中
    SUCCESS,        //发送成功
    /**
     * Send failure, kept apart from ERROR_UPLOAD_IMG so image upload failures can be told apart.
     */
    ERROR_SEND,     //消息发送失败
    ERROR_UPLOAD_IMG    //图片上传失败
}
