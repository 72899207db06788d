/*
 * Filter-then-handle contract for EMMessages, plus a callback that takes a finished message list.
 */
package com.nortevio.ytxaegis.chat.listener

import com.hyphenate.chat.EMMessage

interface IMessageListener {

    fun isShouldHandle(emMsg: EMMessage) : Boolean

    fun handleMessage(emMsg: EMMessage)

    fun onFinish(emMsgs: List<EMMessage>)
}
