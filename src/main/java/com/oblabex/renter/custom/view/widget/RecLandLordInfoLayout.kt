/*
 * Shows a fixed landlord layout: a phone tip line, two buttons and a vertical RecyclerView of
 * items. The list uses a generic adapter that binds nothing itself and hands each item and its
 * holder to a BindViewListener. Callers get the buttons and adapter through getters, register a
 * listener, and push items with setData. A shared RecycledViewPool can be set so several instances
 * reuse row views.
 */
package com.oblabex.renter.custom.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager
import com.oblabex.renter.custom.R

class RecLandLordInfoLayout<T> : FrameLayout {

    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    private var historyButton: Button? = null
    private var otherButton: Button? = null
    private var landlordRecyclerView: RecyclerView? = null
    private var bindViewListener: BindViewListener<T>? = null
    private var itemLayoutRes: Int = 0
    private var changePhoneView: TextView? = null
    private var phoneTipView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>? {
        return adapter
    }

    fun getBtnHistory(): Button? {
        return historyButton
    }

    fun getBtnOther(): Button? {
        return otherButton
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_rec_landlord, this)
        itemLayoutRes = R.layout.layout_rec_landlord_item
        phoneTipView = findViewById(R.id.tv_phone_tip)
        changePhoneView = findViewById(R.id.tv_change_phone)
        landlordRecyclerView = findViewById<RecyclerView>(R.id.rv_landlord)
        historyButton = findViewById<Button>(R.id.btn_history)
        otherButton = findViewById<Button>(R.id.btn_other)
        // WrapContentLinearLayoutManager is paired with fixed size and with nested scrolling
        // turned off, so the list is meant to sit inside an outer scrolling parent rather than
        // scroll by itself.
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        landlordRecyclerView?.layoutManager = layoutManager
        landlordRecyclerView?.setHasFixedSize(true)
        landlordRecyclerView?.isNestedScrollingEnabled = false
        // convert reads bindViewListener each time a row is bound, so a listener set after setData
        // still applies to rows bound later. Without a listener, rows show the plain item layout.
        adapter = object : BaseQuickAdapter<T, BaseViewHolder>(itemLayoutRes) {
            override fun convert(helper: BaseViewHolder, item: T) {
                bindViewListener?.onBindView(helper, item)
            }

            // Every position returns the same view type, equal to the item layout id, so all rows
            // share one kind of holder.
            override fun getDefItemViewType(position: Int): Int {
                return itemLayoutRes
            }
        }
        landlordRecyclerView?.adapter = adapter
    }

    fun setData(data: MutableList<T>?) {
        // A null or empty list is ignored, so the rows shown before stay in place rather than
        // being cleared.
        if (data.isNullOrEmpty()) {
            return
        }
        adapter?.setNewData(data)
    }

    fun setExternalRecycledViewPool(viewPool: RecyclerView.RecycledViewPool?) {
        // A null pool leaves the RecyclerView's own pool in place.
        if (viewPool != null) {
            landlordRecyclerView?.setRecycledViewPool(viewPool)
        }
    }

    fun setOnBindViewListener(listener: BindViewListener<T>) {
        bindViewListener = listener
    }

    fun setTitle(title: String?) {
        // The title is appended to a fixed prefix; a null or empty title leaves the current text
        // unchanged.
        if(!TextUtils.isEmpty(title)){
            phoneTipView?.text = "以下房东将会联系你$title"
        }
    }

    interface BindViewListener<T> {
        fun onBindView(helper: BaseViewHolder, item: T)
    }
}
