/*
 * Shows one placeholder row for error or empty results. The status key decides which spacers,
 * title and change-requirement button are visible, and which message appears. showStatus passes
 * the key to addItem, and convert matches the bound String against six private constants. The
 * button opens the custom-requirement screen through CustomRequireRouter and records an analytics
 * click event.
 */
package com.oblabex.renter.custom.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.oblabex.renter.base.utils.GIOUtil
import com.oblabex.renter.common.adapter.BaseDelegateAdapter
import com.oblabex.renter.common.model.GrowingIOEvent
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.view.activity.CustomRequireRouter

class EmptyStateAdapter(val context: Context) : BaseDelegateAdapter<String>(R.layout.layout_custom_empty, SingleLayoutHelper(), 105) {

    /**
     * EmptyStateAdapter中用的变量
     */
    companion object EmptyStateKeys {
        private val ERROR_ALL = "error_all"
        private val ERROR_ROOM = "error_room"
        private val ERROR_LANDLORD = "error_landlord"

        private val EMPTY_ALL = "empty_all"
        private val EMPTY_ROOM = "empty_room"
        private val EMPTY_LANDLORD = "empty_landlord"

        public val emptyAllKey: String
            get() = EMPTY_ALL
        public val emptyRoomKey: String
            get() = EMPTY_ROOM
        public val errorLandlordKey: String
            get() = ERROR_LANDLORD
        public val errorAllKey: String
            get() = ERROR_ALL
    }

    /**
     * Navigates first, then builds a click event from a key/value pair and passes it to GIOUtil
     * under the same event name. context must be an Activity, because the cast throws for any
     * other Context.
     */
    private fun onChangeRequireClick(v: View) {
        CustomRequireRouter.builder().build().navigate(context)
        //growing io
        val jsonObject = GrowingIOEvent().keyValue("dingzhijieguo", "bangwozhaofang_xiugaixuqiu").click().toJson()
        GIOUtil.getIntance().addGIOEvent(context as Activity?, "bangwozhaofang_xiugaixuqiu", 1, jsonObject)
    }

    fun showStatus(status: String) {

        addItem(status, true)
    }

    override fun convert(helper: BaseViewHolder, data: String, position: Int) {
        val viewTop = helper.getView<View>(R.id.view_top)
        val viewTopEmptyErro = helper.getView<View>(R.id.view_top_empty_erro)
        val tvTitleTip = helper.getView<TextView>(R.id.tv_title_tip)
        val tvStatusMessage = helper.getView<TextView>(R.id.tv_status_message)
        val btnChangeRequire = helper.getView<Button>(R.id.btn_change_require)
        // The listener is attached on every bind. Only EMPTY_ALL makes the button visible, so taps
        // can come only from that state.
        btnChangeRequire.setOnClickListener { onChangeRequireClick(it) }


        // Every branch sets the message text, and every branch sets the visibility of all four
        // optional views. A key that matches no branch changes nothing and keeps the previous
        // bind's state.
        when(data) {
            ERROR_ALL -> {
                viewTop.visibility = View.GONE
                tvTitleTip.visibility = View.GONE
                btnChangeRequire.visibility = View.GONE
                viewTopEmptyErro.visibility = View.VISIBLE
                tvStatusMessage.text = "服务器采蘑菇了"
            }
            ERROR_ROOM -> {
                viewTop.visibility = View.GONE
                tvTitleTip.visibility = View.GONE
                btnChangeRequire.visibility = View.GONE
                viewTopEmptyErro.visibility = View.GONE
                tvStatusMessage.text = "服务器采蘑菇了"
            }
            ERROR_LANDLORD -> {
                viewTop.visibility = View.GONE
                tvTitleTip.visibility = View.GONE
                btnChangeRequire.visibility = View.GONE
                viewTopEmptyErro.visibility = View.GONE
                tvStatusMessage.text = "服务器采蘑菇了"
            }
            EMPTY_ALL -> {
                viewTop.visibility = View.GONE
                tvTitleTip.visibility = View.GONE
                btnChangeRequire.visibility = View.VISIBLE
                viewTopEmptyErro.visibility = View.VISIBLE
                tvStatusMessage.text = "蘑菇尽力了，你换个条件试试吧"
            }
            // This is the only state that shows viewTop and the title, so the title text is set
            // only here.
            EMPTY_ROOM -> {
                viewTopEmptyErro.visibility = View.GONE
                btnChangeRequire.visibility = View.GONE
                viewTop.visibility = View.VISIBLE
                tvTitleTip.visibility = View.VISIBLE
                tvTitleTip.text = "推荐房源"

                tvStatusMessage.text = "没找到符合需求的房源，\n修改需求后再试试吧"
            }
            EMPTY_LANDLORD -> {
                viewTop.visibility = View.GONE
                tvTitleTip.visibility = View.GONE
                btnChangeRequire.visibility = View.GONE
                viewTopEmptyErro.visibility = View.GONE

                tvStatusMessage.text = "没找到符合要求的房东或经纪人，\n修改需求后再试试吧"
            }
        }
    }
}
