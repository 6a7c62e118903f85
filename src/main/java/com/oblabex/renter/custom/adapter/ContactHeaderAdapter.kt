/*
 * Renders one header row whose content is chosen by a status key. The four possible panels are
 * "contact me", "contact me again", an empty result, and a result that shows a day count. Callers
 * set a ContactListener, then call showStatus with a ContactKeys string. showStatus stores the
 * days and hands the key to addItem. convert then compares the bound String with the keys and
 * shows exactly one panel. Button taps go back to the caller through ContactListener.
 */
package com.oblabex.renter.custom.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.common.adapter.BaseDelegateAdapter
import com.oblabex.renter.custom.R

class ContactHeaderAdapter(private val context: Context) : BaseDelegateAdapter<String>(R.layout.layout_custom_common_header, SingleLayoutHelper(),107) {
    private var listener: ContactListener? = null
    /**
     * Holds the day count for the result panel. showStatus writes it and only convert reads it, so
     * it must be set before the row is bound.
     */
    private var contactDays: Int?  = 0

    /**
     * 联系房东界面的点击事件
     */
    interface ContactListener {
        fun onContactMe()

        fun onContactMeAgain()
    }

    /**
     * convert compares these keys by string equality. customResultEmptyKey is private, so outside
     * code can name only the other three.
     */
    companion object ContactKeys {
        public val contactMeKey: String = "contact_me"
        public val contactMeAgainKey: String = "contact_me_again"
        public val customResultKey: String = "custom_result"
        private val customResultEmptyKey: String = "custom_result_empty"
    }

    fun setListener(listener: ContactListener) {
        this.listener = listener
    }

    /**
     * 显示 展示状态
     */
    fun showStatus(status: String, days: Int?) {
        // The days are stored before addItem so that any bind triggered by that call reads the new
        // value. For example, showStatus(customResultKey, 3) ends with tv_contact_day showing "3".
        contactDays = days
        addItem(status, true)
    }

    private fun onContactMeClick(view: View) {
        // The tap is ignored when no listener is set or when AppUtil.isFastDoubleClick() returns
        // true.
        if (listener != null && !AppUtil.isFastDoubleClick()) {
            listener?.onContactMe()
        }
    }

    private fun onContactMeAgainClick(view: View) {
        if (listener != null && !AppUtil.isFastDoubleClick()) {
            listener?.onContactMeAgain()
        }
    }

    override fun convert(helper: BaseViewHolder, data: String, position: Int) {
        val llContactMe = helper.getView<View>(R.id.ll_contact_me)
        val btnContactMe = helper.getView<Button>(R.id.btn_contact_me)
        val llContactMeAgain = helper.getView<View>(R.id.ll_contact_me_again)
        val btnContactMeAgain = helper.getView<Button>(R.id.btn_contact_me_again)

        val llCustomResultEmpty = helper.getView<View>(R.id.ll_custom_result_empty)
        val llCustomResult = helper.getView<View>(R.id.ll_custom_result)
        val tvContactDay = helper.getView<TextView>(R.id.tv_contact_day)

        // Each branch sets all four panels because the holder's views may be reused. A key that
        // matches no branch leaves the visibilities from the previous bind. A click listener is
        // attached only in a branch whose button is visible.
        if (data == ContactKeys.contactMeKey) {
            llContactMe.visibility = View.VISIBLE
            llContactMeAgain.visibility = View.GONE
            llCustomResultEmpty.visibility = View.GONE
            llCustomResult.visibility = View.GONE
            btnContactMe.setOnClickListener { this@ContactHeaderAdapter.onContactMeClick(it) }
        } else if (data == ContactKeys.contactMeAgainKey) {
            llContactMe.visibility = View.GONE
            llContactMeAgain.visibility = View.VISIBLE
            llCustomResultEmpty.visibility = View.GONE
            llCustomResult.visibility = View.GONE
            btnContactMeAgain.setOnClickListener { this@ContactHeaderAdapter.onContactMeAgainClick(it) }
        } else if (data == ContactKeys.customResultEmptyKey) {
            llContactMe.visibility = View.GONE
            llContactMeAgain.visibility = View.GONE
            llCustomResultEmpty.visibility = View.VISIBLE
            llCustomResult.visibility = View.GONE
        } else if (data == ContactKeys.customResultKey) {
            llContactMe.visibility = View.GONE
            llContactMeAgain.visibility = View.GONE
            llCustomResultEmpty.visibility = View.GONE
            llCustomResult.visibility = View.VISIBLE
            // When days is null, the text view is left alone and keeps whatever it showed before.
            if (contactDays != null) {
                tvContactDay.text = contactDays!!.toString()
            }
        }
    }
}
