/*
 * Adapts IMessageListener to AppMessage by claiming only messages whose ext has no "cusid" entry
 * and passing each one through toAppMessage to the abstract handler.
 */
package com.nortevio.ytxaegis.chat.listener

import com.nortevio.data.AppMessage
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.toAppMessage

abstract class AppMessageListener : IMessageListener {

    override fun isShouldHandle(emMsg: EMMessage): Boolean {
        return emMsg.ext()["cusid"] == null
    }

    override fun handleMessage(emMsg: EMMessage) {
        handleMessage(emMsg.toAppMessage())
    }

    abstract fun handleMessage(msg: AppMessage)
}
