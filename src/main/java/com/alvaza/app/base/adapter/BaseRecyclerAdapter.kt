/*
 * Keeps an adapter's items in one list; setData replaces the whole list, and the item count is
 * read from it.
 */
package com.alvaza.app.base.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
    val data = mutableListOf<T>()

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size
}
