/*
 * Keeps the messages in one newest-first list and turns each into a row. onCreateViewHolder picks
 * a registered custom holder or a built-in one by view type, and onBindViewHolder hands the holder
 * the current loader and listeners before binding. The adapter learns its layout manager and
 * context only when attached, then asks for older pages when the oldest message scrolls into view.
 * New messages go in at position 0 and older pages at the end.
 */
package com.calroria.messagelist.messages;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroria.messagelist.R;
import com.calroria.messagelist.commons.ImageLoader;
import com.calroria.messagelist.commons.models.IMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a conversation, newest first (position 0 is drawn at the bottom by MessageList). Text,
 * photo and event messages have their own rows; other view types come from addCustomMsgType.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    /** Item layouts of the built-in message rows. */
    public static class HoldersConfig {
        /**
         * The fields are package-private, so only this package can swap the layouts; the defaults
         * are this library's own items.
         */
        int sendTextLayout = R.layout.item_msg_send_text;
        int receiveTextLayout = R.layout.item_msg_receive_text;
        int sendPhotoLayout = R.layout.item_msg_send_photo;
        int receivePhotoLayout = R.layout.item_msg_receive_photo;
        int eventLayout = R.layout.item_msg_event;
    }

    public interface OnLoadMoreListener {
        /**
         * page is the loaded count divided by 20, and totalCount is the loaded count.
         */
        void onLoadMore(int page, int totalCount);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnMsgCustomClickListener<MESSAGE extends IMessage> {
        void onMessageCustomClick(int position, MESSAGE message);
    }

    /**
     * Divisor for the page number passed to onLoadMore.
     */
    private static final int PAGE_SIZE = 20;

    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    /**
     * Custom rows by view type, looked up before the built-in types.
     */
    private final SparseArray<CustomMsgConfig> mCustomMsgList = new SparseArray<>();
    /**
     * One player for the adapter's lifetime, also handed to ViewHolderController and exposed by
     * getMediaPlayer.
     */
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Null until the adapter is attached to a RecyclerView; scrolling and audio routing do nothing
     * before that.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    private OnMsgCustomClickListener<MESSAGE> mMsgCustomClickListener;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.mHolders = holders;
        this.mImageLoader = imageLoader;
        ViewHolderController.getInstance().setMediaPlayer(mMediaPlayer);
    }

    public void addCustomMsgType(int viewType, CustomMsgConfig config) {
        // Keyed by the viewType argument. A second call for the same type replaces the first, and
        // a number from 0 to 6 overrides its built-in row.
        mCustomMsgList.put(viewType, config);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        // The layout manager is read only once, here, so it must be set before the adapter is
        // attached, as MessageList does.
        mLayoutManager = recyclerView.getLayoutManager();
        // Reaching the oldest loaded message asks for the page before it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Runs on each scroll callback while the oldest item is visible, not once per
                // page. With 45 messages and position 44 on screen it passes page 2 and total 45;
                // with no items both sides are -1, so it passes 0 and 0.
                if (mOnLoadMoreListener != null && mLayoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == mItems.size() - 1) {
                    mOnLoadMoreListener.onLoadMore(mItems.size() / PAGE_SIZE, mItems.size());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The message's own type is the view type, so custom types and MessageType ordinals share
        // one number space.
        return mItems.get(position).getType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A custom row is built by reflection through its (View, boolean) constructor, using the
        // configured side. A missing or failing constructor ends in an IllegalStateException.
        CustomMsgConfig custom = mCustomMsgList.get(viewType);
        if (custom != null) {
            View view = inflater.inflate(custom.getResourceId(), parent, false);
            try {
                return custom.getClazz().getConstructor(View.class, boolean.class).newInstance(view, custom.getIsSender());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Holder " + custom.getClazz() + " needs a (View, boolean) constructor", e);
            }
        }
        // Numbers outside the enum fall back to EVENT. An unregistered 9 and SEND_CUSTOM (5) both
        // reach the default branch and get an event row.
        IMessage.MessageType type = viewType >= 0 && viewType < IMessage.MessageType.values().length
                ? IMessage.MessageType.values()[viewType] : IMessage.MessageType.EVENT;
        switch (type) {
            case SEND_TEXT:
                return new BaseMessageViewHolder.TxtViewHolder<>(inflater.inflate(mHolders.sendTextLayout, parent, false), true);
            case RECEIVE_TEXT:
                return new BaseMessageViewHolder.TxtViewHolder<>(inflater.inflate(mHolders.receiveTextLayout, parent, false), false);
            case SEND_IMAGE:
                return new BaseMessageViewHolder.PhotoViewHolder<>(inflater.inflate(mHolders.sendPhotoLayout, parent, false), true);
            case RECEIVE_IMAGE:
                return new BaseMessageViewHolder.PhotoViewHolder<>(inflater.inflate(mHolders.receivePhotoLayout, parent, false), false);
            default:
                // Event rows are always built with isSender false.
                return new BaseMessageViewHolder.EventViewHolder<>(inflater.inflate(mHolders.eventLayout, parent, false), false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder<MESSAGE> holder, int position) {
        // Because these are copied on every bind, a listener set later reaches a row only when
        // that row is bound again.
        holder.mImageLoader = mImageLoader;
        holder.mMsgClickListener = mMsgClickListener;
        holder.mMsgLongClickListener = mMsgLongClickListener;
        holder.mAvatarClickListener = mAvatarClickListener;
        holder.mMsgStatusViewClickListener = mMsgStatusViewClickListener;
        holder.mMsgCustomClickListener = mMsgCustomClickListener;
        holder.onBind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** Adds the newest message at the bottom, and scrolls to it when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Inserting at 0 shifts every loaded index up by one.
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll && mLayoutManager != null) {
            // Skipped before attach, when there is no layout manager.
            mLayoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages, given oldest first, above the loaded ones. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        int start = mItems.size();
        // Walking the input backwards keeps the list newest-first: [a, b, c], given oldest first,
        // is stored as c, b, a after the current items.
        for (int i = messages.size() - 1; i >= 0; i--) {
            mItems.add(messages.get(i));
        }
        // An empty input notifies an empty range at the end.
        notifyItemRangeInserted(start, messages.size());
    }

    /** Replaces the loaded message with the same id. */
    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < mItems.size(); i++) {
            // Loaded items need a non-null id, since equals is called on it. Only the first match
            // is replaced, and an unknown id changes nothing.
            if (mItems.get(i).getMsgId().equals(message.getMsgId())) {
                mItems.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** 0 plays voice clips on the speaker, 2 on the earpiece. */
    public void setAudioPlayByEarPhone(int state) {
        // Does nothing before attach, when no context is known.
        if (mContext == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Any value other than 2 selects the speaker, not only 0.
        boolean earPhone = state == 2;
        // Communication mode with the speaker off sends playback to the earpiece; normal mode with
        // the speaker on restores loudspeaker output.
        audioManager.setMode(earPhone ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earPhone);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Null stops load-more requests.
        mOnLoadMoreListener = listener;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        mMsgStatusViewClickListener = listener;
    }

    public void setOnMsgCustomClickListener(OnMsgCustomClickListener<MESSAGE> listener) {
        mMsgCustomClickListener = listener;
    }
}
