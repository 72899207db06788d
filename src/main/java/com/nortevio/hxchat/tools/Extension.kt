/*
 * Kotlin extension helpers for Android views, text, intents, JSON, dates and RxJava timing; each
 * works on its own, with no shared state.
 */
package com.nortevio.hxchat.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Only onTextChanged forwards anything, passing the whole current text trimmed of surrounding
 * whitespace on every change.
 */
inline fun EditText.onTextChanged(crossinline onTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s.toString().trim())
        }
    })
}

inline fun <reified T : Activity> Context.startActivity() {
    this.startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity, V> Context.startActivity(vararg params: Pair<String, V?>) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(*params)
    this.startActivity(intent)
}

inline fun <reified T : Activity, V> Fragment.startActivity(vararg params: Pair<String, V?>) {
    val intent = Intent(context, T::class.java)
    intent.putExtras(*params)
    this.startActivity(intent)
}

/**
 * Only Boolean and String values are stored; values of other types, and nulls, are skipped without
 * error.
 */
fun <V> Intent.putExtras(vararg params: Pair<String, V?>) {
    params.forEach { param -> when (param.second) {
        is Boolean -> putExtra(param.first, param.second as Boolean)
        is String -> putExtra(param.first, param.second as String)
    }
    }
}

/**
 * True only for a non-null, non-empty sequence; whitespace alone still counts as non-empty.
 */
fun CharSequence?.isNotEpt(): Boolean {
    if (this != null && this.isNotEmpty()) return true
    return false
}

fun CharSequence?.isEpt(): Boolean {
    return !this.isNotEpt()
}

fun CharSequence.hasNoWord(): Boolean {
    // Removes spaces and CRLF pairs after trimming, so " \r\n " has no word, while an inner lone
    // "\n" or tab still counts as text.
    val str = this.trim().replace(Regex(" "), "").replace(Regex("\r\n"), "")
    return str.isEpt()
}

var View.visible: Boolean
    get() = this.visibility == View.VISIBLE
    set(value) {
        // False hides with GONE, so the view also gives up its layout space.
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.hide(gone: Boolean = true) {
    this.visibility = if (gone) View.GONE else View.INVISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Emits time, time-1, ..., 0, which is time+1 values, the first at once and then one per second;
 * time=3 gives 3, 2, 1, 0 over three seconds, observed on the main thread.
 */
fun CountDown(time: Long = 60) = Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(time + 1)
        .map { time - it }
        .observeOn(AndroidSchedulers.mainThread())

fun Disposable.addIntoComposite(disposable: CompositeDisposable) {
    disposable.add(this)
}

fun Long.toDateString(): String{
    // Formats with the default locale and time zone.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(this)) ?: ""
}

fun Int.toPx(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    // Converts dp to px, rounding to nearest: 10 at density 2.75 gives 27.5 + 0.5 = 28.
    return (this * scale + 0.5f).toInt()
}

fun Any.toJson(): String {
    val gson = Gson()
    return gson.toJson(this)
}

/**
 * Returns null only when Gson throws JsonSyntaxException; other exceptions propagate.
 */
inline fun <reified T> String.toObject(): T? {
    return try {
        val gson = Gson()
        gson.fromJson<T>(this, T::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}

/**
 * Scales both axes by the same factor with filtering, so 0.5 turns 800x600 into 400x300.
 */
fun Bitmap.compress(scale: Float): Bitmap{
    val matrix = Matrix().apply {
        setScale(scale, scale)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
