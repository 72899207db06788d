package com.nortevio.ytxaegis.chat

import com.hyphenate.chat.EMOptions

/**
 * Options are built once, on first access, and every reader of option shares that one EMOptions
 * instance.
 */
object ChatConfig {
    val option: EMOptions

    init {
        //init HuanXin Options
        val options = EMOptions()
        options.acceptInvitationAlways = true
        options.setRequireAck(true)
        // set if need delivery Ack
        options.requireDeliveryAck = false
        // delete message if exit groups.
        options.isDeleteMessagesAsExitGroup = true
        options.isAutoAcceptGroupInvitation = true
        //set auto Login
        options.autoLogin = true
        // allow the chat room owner to leave the chat room
        options.allowChatroomOwnerLeave(true)

        option = options
    }

}
