/*
 * Binds a MessageInfo carrying a RoomCard in three steps: the common message parts, then the send
 * button's label, then the card's texts and picture. Resending is handed to the adapter's custom
 * click listener rather than done here.
 */
package com.fenrezo.acn.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroria.messagelist.commons.models.IMessage;
import com.calroria.messagelist.messages.BaseMessageViewHolder;
import com.fenrezo.acn.im.R;
import com.fenrezo.acn.im.data.model.msg.MessageInfo;
import com.fenrezo.acn.im.data.model.msg.RoomCard;

/**
 * A room card in a chat: the room's picture, title and subtitle. A failed card is sent again through the
 * adapter's custom click listener, and so is a card not sent yet.
 */
public class RoomCardViewHolder extends BaseMessageViewHolder<MessageInfo> {

    public RoomCardViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }

    @Override
    public void onBind(MessageInfo message) {
        bindCommon(message);
        // A card put into the chat (CREATED) is not sent yet: the same button sends it.
        TextView send = itemView.findViewById(R.id.msg_ib_resend);
        if (send != null) {
            // A CREATED message gets the send label and is made visible; other statuses get the
            // resend label and keep the visibility bindCommon left.
            boolean created = message.getMessageStatus() == IMessage.MessageStatus.CREATED;
            send.setText(created ? R.string.chat_send : R.string.msg_resend);
            if (created) {
                send.setVisibility(View.VISIBLE);
            }
        }
        RoomCard card = message.getRoomCard();
        TextView title = itemView.findViewById(R.id.tv_room_card_title);
        TextView subTitle = itemView.findViewById(R.id.tv_room_card_sub_title);
        // Texts are set to null when there is no card, so a recycled row does not keep the
        // previous card's title.
        title.setText(card == null ? null : card.getTitle());
        subTitle.setText(card == null ? null : card.getSubTitle());
        if (card != null && mImageLoader != null) {
            mImageLoader.loadRoomCardPic((ImageView) itemView.findViewById(R.id.iv_room_card_pic), card.getPictureUrl());
        }
    }

    @Override
    protected void onResend(MessageInfo message) {
        if (mMsgCustomClickListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION while the row has no adapter
            // position, and that value is passed on unchanged.
            mMsgCustomClickListener.onMessageCustomClick(getAdapterPosition(), message);
        }
    }
}
