/*
 * Keeps at most one toast on screen, because each show cancels the previous one before making and
 * showing a new one.
 */
package com.nortevio.hxchat.tools

import android.content.Context
import android.widget.Toast

object ToastInstance {

    var toast : Toast? = null

    fun show(context: Context, msg: Int, duration: Int) {
        cancel()
        toast = Toast.makeText(context, msg, duration)
        toast?.show()
    }

    fun show(context: Context, msg: CharSequence, duration: Int) {
        cancel()
        toast = Toast.makeText(context, msg, duration)
        toast?.show()
    }

    /**
     * Clears the reference even when nothing was showing, so every show starts fresh.
     */
    fun cancel() {
        if (toast != null) {
            toast?.cancel()
        }
        toast = null
    }
}
