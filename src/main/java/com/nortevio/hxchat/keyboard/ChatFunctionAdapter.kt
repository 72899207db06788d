/*
 * Feeds a grid with one TextView cell per pair, using the drawable resource first and the label
 * second; positions double as item ids.
 */
package com.nortevio.hxchat.keyboard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Cells of the chat function grid: each function's icon above its label.
 */
class ChatFunctionAdapter(private val context: Context,
                          private val functions: ArrayList<Pair<Int, String>>) : BaseAdapter() {

    override fun getCount(): Int = functions.size

    override fun getItem(position: Int): Pair<Int, String> = functions[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell is reused only when it is a TextView. New cells get centred content and
        // a 4dp gap, e.g. 12px at density 3.
        val cell = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            compoundDrawablePadding = (4 * context.resources.displayMetrics.density).toInt()
        }
        val function = functions[position]
        // Only the top drawable is set, so the icon sits above the label.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, function.first, 0, 0)
        cell.text = function.second
        return cell
    }
}
