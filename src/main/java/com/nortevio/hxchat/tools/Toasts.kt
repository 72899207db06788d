/*
 * Extension functions that let any Context or support Fragment show a short or long toast from a
 * string resource id or from text. Each one forwards to ToastInstance.show with the matching Toast
 * duration.
 */
package com.nortevio.hxchat.tools

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.Toast

/**
 * 扩展方法,toast文案
 */
fun Context.toast(msg: Int) = ToastInstance.show(this, msg, Toast.LENGTH_SHORT)

fun Context.toast(msg: CharSequence) = ToastInstance.show(this, msg, Toast.LENGTH_SHORT)

fun Context.toastLong(msg: Int) = ToastInstance.show(this, msg, Toast.LENGTH_LONG)

fun Context.toastLong(msg: CharSequence) = ToastInstance.show(this, msg, Toast.LENGTH_LONG)

/**
 * context!! throws when the fragment is not attached, so the Fragment variants work only while it
 * is attached.
 */
fun Fragment.toast(msg: Int) = ToastInstance.show(context!!, msg, Toast.LENGTH_SHORT)

fun Fragment.toast(msg: CharSequence) = ToastInstance.show(context!!, msg, Toast.LENGTH_SHORT)

fun Fragment.toastLong(msg: Int) = ToastInstance.show(context!!, msg, Toast.LENGTH_LONG)

fun Fragment.toastLong(msg: CharSequence) = ToastInstance.show(context!!, msg, Toast.LENGTH_LONG)
