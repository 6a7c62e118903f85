/*
 * Binds one RoomInfo into a room row of a vlayout list built on BaseDelegateAdapter, with a
 * LinearLayoutHelper. On each bind, convert resets every view it touches: the divider, cover
 * image, texts, ad, hot and price label icons, up to four tag icons and a styled rent string.
 * Because rows are recycled, each branch either fills a view or clears or hides it, so no data
 * leaks from an earlier item. A tap on the row passes the item to openRoomDetail, which opens a
 * room-detail route through RouteTable.
 */
package com.oblabex.renter.custom.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.lib.mgutils.DensityUtils
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.widget.view.RoundImageView
import com.oblabex.renter.common.adapter.BaseDelegateAdapter
import com.oblabex.renter.common.model.RoomInfo
import com.oblabex.renter.custom.R

class RoomListAdapter : BaseDelegateAdapter<RoomInfo>(R.layout.room_list_item_new, com.alibaba.android.vlayout.layout.LinearLayoutHelper(), 104) {

    /**
     * Builds a room-detail route from the item's roomId and sourceType, with source fixed to maps,
     * and navigates with the row's context.
     */
    private fun openRoomDetail(info: RoomInfo, context: Context, v: View) {
        val url = "mogorenter:///room/detail?roomId=" + info.roomId + "&sourceType=" + info.sourceType + "&source=maps"
        RouteTable.from(url).build().navigate(context)
    }

    /**
     * Does nothing for a null item, so a recycled row keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: RoomInfo?, position: Int) {
        if (item != null) {
            val context = helper.itemView.context

            val imgIcon = helper.getView<RoundImageView>(R.id.img_icon)
            val txtTitle = helper.getView<TextView>(R.id.txt_title)
            val txtDesc = helper.getView<TextView>(R.id.txt_desc)
            val txtInfo = helper.getView<TextView>(R.id.txt_info)
            val imgLoc = helper.getView<ImageView>(R.id.img_loc)
            val txtSubwayInfo = helper.getView<TextView>(R.id.txt_subway_info)
            val txtPrice = helper.getView<TextView>(R.id.txt_price)
            val flowLayout = helper.getView<LinearLayout>(R.id.flow_layout)
            val ivHotLabel = helper.getView<ImageView>(R.id.iv_hot_label) // 热门标签
            val llPriceLabels = helper.getView<LinearLayout>(R.id.ll_price_labels) //活动标签和活动价标签
            val ivAd = helper.getView<ImageView>(R.id.iv_ad)
            val cslRoom = helper.getView<ConstraintLayout>(R.id.csl_room)
            val cslPCustom = helper.getView<ConstraintLayout>(R.id.csl_p_custom)
            val pCustomBg = helper.getView<ImageView>(R.id.p_custom_bg)
            val pCustomTitle = helper.getView<TextView>(R.id.p_custom_title)
            val pCustomSubTitle = helper.getView<TextView>(R.id.p_custom_sub_title)
            val pCustomAction = helper.getView<TextView>(R.id.p_custom_action)
            // The safe calls below let the layout leave out either divider without a crash.
            val topDividerLine = helper.getView<View>(R.id.top_divider_line) //receive topDividerLine even it is null
            val bottomDividerLine = helper.getView<View>(R.id.bottom_divider_line) //receive bottomDividerLine even it is null
            // Only the last row hides its bottom divider, and INVISIBLE keeps its space so the row
            // height stays the same; for example, with 5 items only position 4 hides it.
            if (position == itemCount - 1) {
                bottomDividerLine?.apply {
                    visibility = View.INVISIBLE
                }
            } else {
                bottomDividerLine?.apply {
                    visibility = View.VISIBLE
                }
            }
            // The p_custom views are looked up, but this method never fills them and always shows
            // the room layout in their place.
            cslRoom.visibility = View.VISIBLE
            cslPCustom.visibility = View.GONE
            //真实房源图片
            if (!TextUtils.isEmpty(item.pictureUrl)) {
                imgIcon.setRectAdius(DensityUtils.dp2px(context, 4f).toFloat())
                Glide.with(context).load(item.pictureUrl).placeholder(R.mipmap.ic_placeholder_normal).into(imgIcon)
            } else {
                // Clearing the recycled row stops a pending or earlier image load from showing
                // another room's picture.
                Glide.with(context).clear(imgIcon)
            }
            //房间类型，几室几厅，卧室面积
            if (!TextUtils.isEmpty(item.title)) {
                txtTitle.visibility = View.VISIBLE
                txtTitle.text = item.title
            } else {
                txtTitle.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.detailDesc)) {
                // The description text is set, but the view is GONE in both branches, so it never
                // shows.
                txtDesc.visibility = View.GONE
                txtDesc.text = item.detailDesc
            } else {
                txtDesc.visibility = View.GONE
            }
            //房间所在区域
            if (!TextUtils.isEmpty(item.subTitle)) {
                txtInfo.visibility = View.VISIBLE
                txtInfo.text = item.subTitle
            } else {
                txtInfo.visibility = View.GONE
            }
            //地铁信息
            if (!TextUtils.isEmpty(item.location)) {
                txtSubwayInfo.text = item.location
                imgLoc.visibility = View.VISIBLE
            } else {
                // Clears the subway text so a recycled row does not keep a stale location.
                txtSubwayInfo.text = ""
                imgLoc.visibility = View.GONE
            }

            // 广告标签
            if (item.adLabel != null) {
                ivAd.visibility = View.VISIBLE
                Glide.with(context)
                        .load(item.adLabel.iconPicUrl)
                        .into(ivAd)
            } else if (!TextUtils.isEmpty(item.adIconUrl)) {
                ivAd.visibility = View.VISIBLE
                Glide.with(context)
                        .load(item.adIconUrl)
                        .into(ivAd)
            } else
                ivAd.visibility = View.GONE

            //热门标签
            item.hotLabel?.let {
                if (!TextUtils.isEmpty(it.iconPicUrl)) {
                    var iconPicUrl = it.iconPicUrl
                    // A URL without a .png ending gets one added; for example, ".../hot" loads
                    // ".../hot.png".
                    if (!iconPicUrl.endsWith(".png")) iconPicUrl += ".png"
                    Glide.with(context).load(iconPicUrl).into(ivHotLabel)
                    ivHotLabel.visibility = View.VISIBLE
                } else {
                    ivHotLabel.visibility = View.GONE
                }
            } ?: run {
                ivHotLabel.visibility = View.GONE
            }

            //活动、活动价标签
            item.priceLabels?.let {
                if (it.isNotEmpty()) {
                    // The row's old icons are removed first, or recycled rows would pile up labels
                    // from earlier binds.
                    llPriceLabels.removeAllViews()
                    for (priceLabel in it) {
                        // The ImageView is built before the URL check, and one is added only when
                        // its label has a URL, so empty entries leave no gap.
                        val iv = ImageView(context).apply {
                            // adjustViewBounds with maxHeight scales each icon to at most 15dp
                            // high and keeps its aspect ratio, with 4dp spacing on the right.
                            maxHeight = DensityUtils.dp2px(context, 15f)
                            adjustViewBounds = true
                            layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { rightMargin = DensityUtils.dp2px(context, 4f) }
                        }
                        var iconPicUrl = priceLabel.iconPicUrl
                        if (iconPicUrl.isNullOrEmpty()) continue
                        if (!iconPicUrl.endsWith(".png")) iconPicUrl += ".png"
                        Glide.with(context).load(iconPicUrl).into(iv)
                        llPriceLabels.addView(iv)
                    }
                } else {
                    llPriceLabels.removeAllViews()
                }
            } ?: run {
                llPriceLabels.removeAllViews()
            }

            //标签列表，最多显示4个
            if (item.labels != null && item.labels.size > 0) {
                flowLayout.removeAllViews()
                val size = item.labels.size
                // Looks at the first four labels only; an entry with an empty URL is skipped
                // without taking in a later one, so six labels with the second one empty show
                // three icons.
                for (i in 0..3) {
                    if (i >= size) break
                    val labelVo = item.labels[i]
                    val ivLabel = ImageView(context).apply {
                        maxHeight = DensityUtils.dp2px(context, 18f)
                        adjustViewBounds = true
                        layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { rightMargin = DensityUtils.dp2px(context, 4f) }
                    }
                    if (labelVo.iconPicUrl.isNullOrEmpty()) continue
                    // The .png suffix is written back into the label object, so binding the same
                    // item again finds it already there.
                    if (!labelVo.iconPicUrl.endsWith(".png")) labelVo.iconPicUrl = labelVo.iconPicUrl + ".png"
                    Glide.with(context).load(labelVo.iconPicUrl).into(ivLabel)
                    flowLayout.addView(ivLabel)
                }

            } else {
                flowLayout.removeAllViews()
            }
            //房租(根据两个字段判断)
            if (!TextUtils.isEmpty(item.showPrice)) {
                val builder = SpannableStringBuilder()
                // The rent text is the integer price followed by a per-month suffix in yuan, and
                // the trailing 起 (starting-from) appears only when isMaxShowPrice is false.
                val result = AppUtil.getIntegerPrice(item.showPrice)
                if (!item.isMaxShowPrice) {
                    builder.append(result).append("元/月起")
                } else {
                    builder.append(result).append("元/月")
                }
                val boldSpan = StyleSpan(Typeface.BOLD)
                // If result is "2500", the bold span covers characters 0 to 4 and the 0.75 size
                // span covers the suffix from index 4 to the end.
                builder.setSpan(boldSpan, 0, result.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                val relativeSizeSpan = RelativeSizeSpan(0.75f)
                builder.setSpan(relativeSizeSpan, result.length, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                txtPrice.text = builder
            } else {
                txtPrice.text = ""
            }
            // The listener is set again on every bind, so a recycled row opens the item it shows
            // now.
            helper.itemView.setOnClickListener { v -> openRoomDetail(item, context, v) }

        }
    }


}
