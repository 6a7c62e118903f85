package com.oblabex.renter.custom.adapter

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.oblabex.renter.common.adapter.BaseDelegateAdapter
import com.oblabex.renter.custom.R

/**
 * Static footer; the layout needs no data, so convert binds nothing.
 */
class NoMoreAdapter : BaseDelegateAdapter<String>(R.layout.layout_no_more, LinearLayoutHelper(), 106) {
    override fun convert(holder: BaseViewHolder?, data: String?, position: Int) {
    }
}
