/*
 * Single callback reporting a read event, identified by hxUserName.
 */
package com.nortevio.ytxaegis.chat.listener

interface IMessageReadListener {
    fun onRead(hxUserName: String)
}
