/*
 * Event carrying an image path, posted on the bus by ChatFunctionView after compression.
 */
package com.nortevio.hxchat.tools

class SendImgMessageEvent(var imgPath: String)
