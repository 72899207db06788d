/*
 * Event type with no fields; only its class carries meaning.
 */
package com.nortevio.hxchat.tools

class RemoveRedDotEvent()
