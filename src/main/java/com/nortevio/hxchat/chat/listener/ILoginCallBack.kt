/*
 * Callback pair reporting success, or failure with an integer code and message.
 */
package com.nortevio.hxchat.chat.listener

interface ILoginCallBack {

    fun onSuccess()

    fun onError(code: Int, error: String)

}
