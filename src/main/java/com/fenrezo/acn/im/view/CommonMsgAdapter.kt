/*
 * Adapter that shows a list of strings, one per row. A tap on a row's text is forwarded, together
 * with that string, to the item-click listener held by the base adapter.
 */
package com.fenrezo.acn.im.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenrezo.acn.im.R

class CommonMsgAdapter : BaseAdapter<String, CommonMsgAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: CommonMsgAdapter.ViewHolder, position: Int) {
        val s = data[position]
        holder.bind(s)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_common_msg, parent, false )

        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : BaseAdapter.ViewHolder<String>(view) {

        private val tvContent: TextView = view.findViewById(R.id.tv_content)

         override fun bind(text: String) {

             tvContent.text = text

             // The click listener is set again on every bind and replaces the one left from the
             // row's previous item, so a recycled holder reports its current string.
             tvContent.setOnClickListener {
                 listener?.onItemClick(this, text)
             }
        }
    }

}
