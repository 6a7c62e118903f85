/*
 * Adapter that renders one row per contact conversation: avatar, display name, optional tag, last
 * message time and text, unread-count badge and block indicator. onCreateViewHolder inflates each
 * row, and ViewHolder.bind fills it from a ContactMessageInfo. bind also attaches tap and
 * long-press handlers that pass the holder and its item to the listeners kept by BaseAdapter.
 * Every optional view has its visibility set on each bind.
 */
package com.fenrezo.acn.im.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblabex.renter.common.widget.CircleImageView
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions
import com.garmetor.sdk.mgimageloader.ImageLoader2
import com.fenrezo.acn.im.R
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo

class ContactsAdapter : BaseAdapter<ContactMessageInfo, ContactsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ContactsAdapter.ViewHolder, position: Int) {
        val messageInfo = data[position]
        holder.bind(messageInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_contacts, parent, false)


        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : BaseAdapter.ViewHolder<ContactMessageInfo>(view) {

        private val ivAvatar: CircleImageView = view.findViewById(R.id.ivAvatar)
        private val tvMark: TextView = view.findViewById(R.id.tvMark)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val tvRelationship: TextView = view.findViewById(R.id.tvRelationship)
        private val tvMsg: TextView = view.findViewById(R.id.tvMsg)
        private val tvTime: TextView = view.findViewById(R.id.tvTime)
        private val ivBlock: ImageView = view.findViewById(R.id.ivBlock)

        override fun bind(contactMessageInfo: ContactMessageInfo) {

            val image = contactMessageInfo.userAvatarFilePath

            // TextUtils.isEmpty is true for null as well as for an empty string, so the else
            // branch can assert that image is non-null. The loader is given the default head icon
            // as its placeholder.
            if (TextUtils.isEmpty(image)) {
                ivAvatar.setImageResource(R.drawable.aurora_headicon_default)
            } else {
                val options = ImageLoaderOptions.Builder(ivAvatar, image!!)
                    .setPlaceholder(R.drawable.aurora_headicon_default).build()
                ImageLoader2.getInstance().showImage(options)
            }


            tvName.text = contactMessageInfo.getDisplayName()

            val displayTag = contactMessageInfo.getDisplayTag()

            // The tag view is hidden when there is no tag, so a recycled row never shows the
            // previous contact's tag.
            if (displayTag.isNullOrEmpty()){
                tvRelationship.visibility = View.GONE
            } else {
                tvRelationship.visibility = View.VISIBLE
                tvRelationship.text = contactMessageInfo.getDisplayTag()
            }

            tvTime.text = contactMessageInfo.getLastMessageTimeString()

            tvMsg.text = contactMessageInfo.getLastMessageStr()

            // The badge appears only for a positive count. For example, 3 shows "3", while 0 or a
            // negative count hides the badge.
            if (contactMessageInfo.unReadCount > 0) {
                tvMark.visibility = View.VISIBLE
                tvMark.text = contactMessageInfo.unReadCount.toString()
            } else {
                tvMark.visibility = View.GONE
            }


            itemView.setOnClickListener {
                listener?.onItemClick(this, contactMessageInfo)
            }

            // Returning true consumes the long press, so a normal click does not also fire when
            // the finger lifts.
            itemView.setOnLongClickListener {
                onItemLongClickListener?.onItemLongClick(this, contactMessageInfo)
                return@setOnLongClickListener true
            }
            // The block state is applied on every bind, so a recycled row reflects the current
            // contact.
            ivBlock.visibility = if (contactMessageInfo.isBlock()) View.VISIBLE else View.GONE
        }

    }

}
