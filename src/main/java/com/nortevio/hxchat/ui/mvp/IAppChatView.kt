/*
 * Tells a chat screen about loaded agent or history messages, load errors, failures with default
 * values, and progress visibility.
 */
package com.nortevio.hxchat.ui.mvp

import com.nortevio.data.AppMessage

interface IAppChatView {
    //加载服务器消息错误
    fun onLoadMessageFailure(msg: String)

    //加载坐席消息
    fun onLoadServiceMessageSuccess(msgs: List<AppMessage>)

    //加载历史消息
    fun onLoadPreviousMessagesSuccess(msgs: List<AppMessage>)

    //消息错误
    fun failure(msg: String = "服务器错误...", code: Int = -100)

    fun toggleProgress(isShow: Boolean = true)
}
