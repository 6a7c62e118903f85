/*
 * The adapter copies its loader and listeners into the fields before each onBind, and subclasses
 * call bindCommon for the shared views before filling their own. Click handlers read the fields at
 * click time, so they act on whatever the last bind set.
 */
package com.calroria.messagelist.messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroria.messagelist.R;
import com.calroria.messagelist.commons.ImageLoader;
import com.calroria.messagelist.commons.models.IMessage;

/**
 * One row of a message list. The adapter hands it the loader and listeners before each bind. Rows may
 * hold the common views (time, avatar, resend button, sending progress); bindCommon fills those present.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
    protected final Context mContext;
    protected final boolean mIsSender;
    /**
     * Set by the adapter before each bind; null skips avatar and photo loading.
     */
    protected ImageLoader mImageLoader;
    /**
     * The listener fields may be null; each handler checks before calling.
     */
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    protected MsgListAdapter.OnMsgCustomClickListener<MESSAGE> mMsgCustomClickListener;

    public BaseMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mIsSender = isSender;
    }

    public abstract void onBind(MESSAGE message);

    /** Time, avatar, and for sent messages the sending progress or the resend button. */
    protected void bindCommon(final MESSAGE message) {
        // Views are looked up on every bind, and a layout that lacks one of them simply skips that
        // part.
        TextView time = itemView.findViewById(R.id.msg_tv_time);
        if (time != null) {
            time.setText(message.getTimeString());
            // Only a null time hides the view; an empty string keeps it visible.
            time.setVisibility(message.getTimeString() == null ? View.GONE : View.VISIBLE);
        }
        ImageView avatar = itemView.findViewById(R.id.msg_iv_avatar);
        if (avatar != null) {
            // Without a loader, a user or a non-empty path nothing is loaded, and the view keeps
            // its current image.
            if (mImageLoader != null && message.getFromUser() != null && !TextUtils.isEmpty(message.getFromUser().getAvatarFilePath())) {
                mImageLoader.loadAvatarImage(avatar, message.getFromUser().getAvatarFilePath());
            }
            avatar.setOnClickListener(v -> {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            });
        }
        View sending = itemView.findViewById(R.id.msg_pb_sending);
        if (sending != null) {
            // The progress shows only while sending, and the resend button only after a failed
            // send. Both are hidden for received or delivered messages.
            sending.setVisibility(message.getMessageStatus() == IMessage.MessageStatus.SEND_GOING ? View.VISIBLE : View.GONE);
        }
        View resend = itemView.findViewById(R.id.msg_ib_resend);
        if (resend != null) {
            resend.setVisibility(message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
            // Goes through onResend so subclasses can change what a retry does.
            resend.setOnClickListener(v -> onResend(message));
        }
        itemView.setOnClickListener(v -> {
            if (mMsgClickListener != null) {
                mMsgClickListener.onMessageClick(message);
            }
        });
        // Returns true, consuming the press, only when a listener exists; otherwise the long press
        // is left unhandled.
        itemView.setOnLongClickListener(v -> {
            if (mMsgLongClickListener != null) {
                mMsgLongClickListener.onMessageLongClick(v, message);
                return true;
            }
            return false;
        });
    }

    /** A tap on the resend button of a failed message. */
    protected void onResend(MESSAGE message) {
        // With no status listener the tap does nothing.
        if (mMsgStatusViewClickListener != null) {
            mMsgStatusViewClickListener.onStatusViewClick(message);
        }
    }

    /** Text messages. */
    static class TxtViewHolder<M extends IMessage> extends BaseMessageViewHolder<M> {
        TxtViewHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }

        @Override
        public void onBind(M message) {
            // After the common views, the text goes into msg_tv_text, which the layout must
            // contain, since it is cast and filled without a check.
            bindCommon(message);
            ((TextView) itemView.findViewById(R.id.msg_tv_text)).setText(message.getText());
        }
    }

    /** Photo messages. */
    static class PhotoViewHolder<M extends IMessage> extends BaseMessageViewHolder<M> {
        PhotoViewHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }

        @Override
        public void onBind(M message) {
            bindCommon(message);
            // Photos load only through the loader; without one the photo view is left as it was.
            if (mImageLoader != null) {
                mImageLoader.loadImage((ImageView) itemView.findViewById(R.id.msg_iv_photo), message.getMediaFilePath());
            }
        }
    }

    /** Notices in the middle of the conversation. */
    static class EventViewHolder<M extends IMessage> extends BaseMessageViewHolder<M> {
        EventViewHolder(View itemView, boolean isSender) {
            super(itemView, isSender);
        }

        /**
         * Skips bindCommon, so event rows get no time, avatar or click handling; only msg_tv_event
         * is set.
         */
        @Override
        public void onBind(M message) {
            ((TextView) itemView.findViewById(R.id.msg_tv_event)).setText(message.getText());
        }
    }
}
