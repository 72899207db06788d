package com.nortevio.hxchat.tools

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that look a view up by id on first read and keep it. A missing view throws
 * IllegalStateException naming the id and the property.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
        required(id) { findViewById<V>(it) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
        required(id) { view?.findViewById<V>(it) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
        required(id) { itemView.findViewById<V>(it) }

private fun <T, V : View> required(id: Int, finder: T.(Int) -> V?): ReadOnlyProperty<T, V> =
        Lazy { t: T, desc: KProperty<*> ->
            t.finder(id) ?: throw IllegalStateException("View ID $id for '${desc.name}' not found.")
        }
