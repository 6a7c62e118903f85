/*
 * Binds each RecLandLordVo to a landlord row: an avatar loaded with Glide, the name, the subtitle,
 * and a dimmed look with a contact icon when status is 1. BaseQuickAdapter calls convert once per
 * row, and a null holder or item is skipped.
 */
package com.oblabex.renter.custom.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garmetor.widget.mglineview.LineView
import com.oblabex.renter.common.widget.CircleImageView
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.data.model.RecLandLordVo

class RecLandLordAdapter (private var context: Context) : BaseQuickAdapter<RecLandLordVo, BaseViewHolder>(R.layout.layout_rec_landlord_item) {
    override fun convert(helper: BaseViewHolder?, data: RecLandLordVo?) {
        if (helper != null && data != null) {
            val ivLandlordLogo = helper.getView<CircleImageView>(R.id.iv_landlord_logo)
            val tvLandlordName = helper.getView<TextView>(R.id.tv_landlord_name)
            val tvLandlordArea = helper.getView<TextView>(R.id.tv_landlord_area)
            val lineView = helper.getView<LineView>(R.id.line1)
            val ivContact = helper.getView<ImageView>(R.id.iv_contact)
            // An empty avatar still issues a Glide load, using a null model and the default head
            // icon as placeholder. This resets the reused image view instead of leaving the
            // previous row's picture.
            if (!TextUtils.isEmpty(data.avatar)) Glide.with(context).load(data.avatar).into(ivLandlordLogo)
            else Glide.with(context).load(null as String?).placeholder(R.drawable.aurora_headicon_default).into(ivLandlordLogo)
            tvLandlordName.text = data.landlordName
            tvLandlordArea.text = data.subTitle
            // Both branches set alpha and icon visibility on every view because rows are reused.
            // Status 1 gives alpha 0.5 and a visible icon; any other value gives 1.0 and GONE.
            if (data.status == 1) {
                //联系过
                ivLandlordLogo.alpha = 0.5f
                tvLandlordName.alpha = 0.5f
                tvLandlordArea.alpha = 0.5f
                ivContact.visibility = View.VISIBLE
            } else {
                ivLandlordLogo.alpha = 1f
                tvLandlordName.alpha = 1f
                tvLandlordArea.alpha = 1f
                ivContact.visibility = View.GONE
            }
        }
    }
}
