/*
 * Shows a single header row with a count that lives in the adapter rather than in the bound data.
 * setCount replaces the value and calls notifyDataSetChanged so that convert writes the new number
 * into tv_count.
 */
package com.oblabex.renter.custom.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.oblabex.renter.common.adapter.BaseDelegateAdapter
import com.oblabex.renter.custom.R

class RecRoomHeaderAdapter(private val context: Context, private var count: Int) : BaseDelegateAdapter<String>(R.layout.layout_rec_room_header, SingleLayoutHelper(),103) {


    fun setCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder?, data: String?, position: Int) {
        val tvCount: TextView? = holder?.getView<TextView>(R.id.tv_count)
        if (tvCount != null) {
            tvCount.text = count.toString()
        }
        if (holder != null) {
            holder.itemView?.setOnClickListener {v -> onItemClick(v)  }
        }
    }

    private fun onItemClick(view: View) {

    }

    /**
     * Fixed at one, so the header row appears whether or not items were added. convert ignores its
     * data argument.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
