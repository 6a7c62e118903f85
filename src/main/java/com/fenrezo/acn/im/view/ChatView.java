/*
 * Hosts a chat screen made of a message list with pull-to-refresh, a chat input with a more-menu,
 * and an optional common-message panel. initModule must run after the layout is inflated and
 * before any other setter, because it looks up the child views the other methods use. Touching the
 * list closes open input panels and the keyboard. Taps on the more-menu's picture entry and on
 * common messages are routed to listeners set by the host.
 */
package com.fenrezo.acn.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calroria.chatinput.ChatInputView;
import com.calroria.chatinput.emoji.EmoticonsKeyboardUtils;
import com.calroria.chatinput.listener.OnInputListener;
import com.calroria.messagelist.messages.MessageList;
import com.calroria.messagelist.messages.MsgListAdapter;
import com.calroria.messagelist.messages.ptr.PtrDefaultHeader;
import com.calroria.messagelist.messages.ptr.PullToRefreshLayout;
import com.calroria.messagelist.utils.DisplayUtil;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.garmetor.widget.mgchannelview.ChannelItem;
import com.garmetor.widget.mgchannelview.loader.DataLoader;
import com.fenrezo.acn.im.R;
import com.fenrezo.acn.im.data.model.MoreMenuChannelBean;
import com.fenrezo.acn.im.widget.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends RelativeLayout implements OnTouchListener {

    /**
     * Channel id stored as the item view's tag and compared in the click handler to trigger
     * onPicture.
     */
    private static final int MORE_MENU_CHANNEL_PICTURE = 1;

    private MessageList mMsgList;
    private ChatInputView mChatInput;
    private PullToRefreshLayout mPtrLayout;
    private Button btnCommonMsg;
    private OnMoreMenuChannelListener mOnMoreMenuChannelListener;
    private OnInputListener mOnInputListener;
    /**
     * Kept for resource lookups in MoreMenuChannelDataLoader.
     */
    private Context mContext;

    public interface OnMoreMenuChannelListener {
        void onPicture();
    }

    public ChatView(Context context) {
        super(context);
        mContext = context;
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void initChatInputMenu() {
        List<MoreMenuChannelBean> channelBeans = new ArrayList<>();
        // The only channel entry; its icon string is resolved by MoreMenuChannelDataLoader as a
        // mipmap resource name.
        channelBeans.add(new MoreMenuChannelBean(MORE_MENU_CHANNEL_PICTURE, "R.mipmap.ic_menu_channel_item_photo", "相册", null));
        mChatInput.getMoreMenuChannelView().setData(new MoreMenuChannelDataLoader(), channelBeans);
    }

    public ChatInputView getChatInputView() {
        return mChatInput;
    }

    public MessageList getMessageListView() {
        return mMsgList;
    }

    public PullToRefreshLayout getPtrLayout() {
        return mPtrLayout;
    }

    public void initModule() {
        mMsgList = (MessageList) findViewById(R.id.msg_list);
        mMsgList.setOnTouchListener(this);
        mChatInput = (ChatInputView) findViewById(R.id.chat_input);
        mPtrLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);

        btnCommonMsg = (Button) findViewById(R.id.btn_common_msg);
        // Hidden until setCommonMsgAdapter installs an adapter and shows the button.
        btnCommonMsg.setVisibility(GONE);
        PtrDefaultHeader header = new PtrDefaultHeader(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and fits
        // its content height.
        header.setLayoutParams(new LayoutParams(-1, -2));
        header.setPadding(0, DisplayUtil.dp2px(getContext(), 15.0F), 0, DisplayUtil.dp2px(getContext(), 10.0F));
        header.setPtrFrameLayout(mPtrLayout);
        mMsgList.setHasFixedSize(true);

        mPtrLayout.setLoadingMinTime(1000);
        mPtrLayout.setDurationToCloseHeader(1500);
        mPtrLayout.setHeaderView(header);
        mPtrLayout.addPtrUIHandler(header);
        mPtrLayout.setPinContent(true);

        // Needs mChatInput, so it runs last, after the view lookups above.
        initChatInputMenu();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on the message list closes the extra menu and the common-message panel
                // if either is open, then hides the keyboard.
                if (mChatInput.getMenuState() == View.VISIBLE) {
                    mChatInput.dismissMenuLayout();
                }
                if (mChatInput.getCommonMsgState() == View.VISIBLE) {
                    mChatInput.dismissCommonMsgLayout();
                }
                EmoticonsKeyboardUtils.closeSoftKeyboard(v);
                break;
            case MotionEvent.ACTION_UP:
                // The release is reported as a click on the touched list, as Android expects from
                // a touch listener that reacts to touches.
                v.performClick();
                break;
        }
        // Returning false lets the list go on handling the event itself, so scrolling still works.
        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Always reports the click as handled, after super has run any click listener.
        return true;
    }

    public void setAdapter(MsgListAdapter adapter) {
        mMsgList.setAdapter(adapter);
    }

    public void setCommonMsgAdapter(CommonMsgAdapter adapter) {
        // Tapping a common message sends its text through mOnInputListener, so setOnInputListener
        // must be called before the first tap.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseAdapter.ViewHolder<String> holder, String item) {
                mOnInputListener.onSendTextMessage(item);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChatInput.getCommonMsgRecyclerView().setLayoutManager(linearLayoutManager);
        mChatInput.getCommonMsgRecyclerView().setAdapter(adapter);
        // Each call adds another decoration, so calling this more than once stacks decorations on
        // the same RecyclerView.
        mChatInput.getCommonMsgRecyclerView().addItemDecoration(new CustomItemDecoration(getContext()));
        btnCommonMsg.setVisibility(VISIBLE);
        btnCommonMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles the panel according to its current visibility.
                if (mChatInput.getCommonMsgState() == View.VISIBLE) {
                    mChatInput.dismissCommonMsgLayout();
                } else {
                    mChatInput.showCommonMsgLayout();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
        // Also forwarded to the chat input, which needs initModule to have run first.
        mChatInput.setOnInputListener(listener);
    }

    public void setOnMoreMenuChannelListener(OnMoreMenuChannelListener listener) {
        mOnMoreMenuChannelListener = listener;
    }

    /**
     * Binds each more-menu channel item: its name, its icon, an optional mark badge, and a click
     * that maps the channel id to a listener call.
     */
    class MoreMenuChannelDataLoader implements DataLoader<MoreMenuChannelBean> {

        @Override
        public View bindView(ChannelItem.ViewHolder holder, MoreMenuChannelBean data) {
            holder.nameView.setText(data.name);
            // Icons named like "R.drawable.x" / "R.mipmap.x" are local resources, anything else is loaded as an image URL
            if (data.icon.contains("R.drawable")) {
                // Strips the prefix and looks the remaining name up as a drawable in this app's
                // package.
                int holderResId = mContext.getResources().getIdentifier(data.icon.replace("R.drawable.", ""), "drawable", mContext.getPackageName());
                holder.iconView.setImageResource(holderResId);
            } else if (data.icon.contains("R.mipmap")) {
                // For example, R.mipmap.ic_menu_channel_item_photo looks up
                // ic_menu_channel_item_photo of type mipmap; getIdentifier returns 0 when no such
                // resource exists.
                int holderResId = mContext.getResources().getIdentifier(data.icon.replace("R.mipmap.", ""), "mipmap", mContext.getPackageName());
                holder.iconView.setImageResource(holderResId);
            } else {
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.iconView, data.icon)
                        .setPlaceholder(R.drawable.aurora_headicon_default)
                        .build();
                ImageLoader2.getInstance().showImage(options);
            }
            if (TextUtils.isEmpty(data.mark)) {
                // INVISIBLE rather than GONE keeps the mark's space in the layout.
                holder.markView.setVisibility(View.INVISIBLE);
            } else {
                holder.markView.setVisibility(View.VISIBLE);
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.markView, data.mark)
                        .build();
                ImageLoader2.getInstance().showImage(options);
            }
            // The channel id is stored as the tag so the shared click handler can tell channels
            // apart.
            holder.itemView.setTag(data.id);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a host sets OnMoreMenuChannelListener, and ids
                    // other than MORE_MENU_CHANNEL_PICTURE do nothing.
                    if (mOnMoreMenuChannelListener == null) {
                        return;
                    }
                    int id = (int) v.getTag();
                    if (id == MORE_MENU_CHANNEL_PICTURE) {
                        mOnMoreMenuChannelListener.onPicture();
                    }
                }
            });
            return null;
        }

    }
}
