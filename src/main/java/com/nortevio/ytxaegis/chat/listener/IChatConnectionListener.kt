/*
 * Callbacks reporting a chat connection gained, or lost with an error code.
 */
package com.nortevio.ytxaegis.chat.listener

interface IChatConnectionListener {

    fun onConnected()

    fun onDisconnected(errorCode: Int)
}
