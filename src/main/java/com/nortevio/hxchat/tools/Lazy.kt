/*
 * Read-only property delegate that runs its initializer on first read and returns the stored value
 * after that.
 */
package com.nortevio.hxchat.tools

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *  内部私有的惰性委托类
 */
internal class Lazy<in T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = EMPTY

    private object EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V{
        // The EMPTY sentinel, not null, marks the unset state, so a null result is stored too.
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
