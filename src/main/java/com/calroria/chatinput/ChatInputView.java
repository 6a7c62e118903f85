/*
 * A chat input bar that swaps a menu button for a send button as text appears, hands typed text to
 * an OnInputListener, and slides a menu panel and a common-message panel in and out below the
 * input row. The two panels are kept exclusive: showing one hides the other without animation, and
 * both close the soft keyboard first. Back key and touches on the text field close the menu panel
 * before anything else. The layout's Rect and the screen height stored at init are shared by the
 * distance and keyboard-visibility checks.
 */
package com.calroria.chatinput;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calroria.chatinput.emoji.EmoticonsKeyboardUtils;
import com.calroria.chatinput.emoji.listener.OnExtraOperateListener;
import com.calroria.chatinput.emoji.widget.EmoticonsEditText;
import com.calroria.chatinput.listener.OnInputListener;
import com.calroria.chatinput.utils.SimpleCommonUtils;
import com.garmetor.widget.mgchannelview.ChannelView;

/**
 * ChatInputView
 */

public class ChatInputView extends LinearLayout implements View.OnClickListener, TextWatcher, ViewTreeObserver.OnPreDrawListener {

    private static final String TAG = "ChatInputView";
    /**
     * Fallback returned by getSoftKeyboardHeight whenever mSoftKeyboardHeight is zero or negative;
     * being static and public, one value is shared by every instance.
     */
    public static int sMenuHeight = 831;

    private Context mContext;
    private LinearLayout mChatInputContainer;

    private RecyclerView commonMsgRecyclerView;
    private FrameLayout mMenuContainer;
    private FrameLayout mCommonMsgContainer;
    private EmoticonsEditText mChatInput;

    private ImageButton btnMenu;
    private ImageButton btnExtra;
    private Button btnSend;

    private OnInputListener mOnInputListener;
    private OnExtraOperateListener mOnExtraOperateListener;

    private ChatInputStyle mStyle;
    private CharSequence mInput;
    private int mSoftKeyboardHeight;

    private int mWidth;
    /**
     * Screen height in pixels taken from the display metrics in init; onWindowFocusChanged
     * replaces it with the root view's bottom only if it is zero or negative.
     */
    private int mHeight;
    /**
     * Scratch rect reused by getDistanceFromInputToBottom and onWindowFocusChanged, so its
     * contents are only valid right after the call that filled it.
     */
    private Rect mRect = new Rect();


    /**
     * 底部menu是否显示.
     */
    private boolean showBottomMenu = true;

    //更多样式
    private ChannelView moreMenuChannelView;

    private boolean mPendingShowMenu;

    private void init(Context context) {
        mContext = context;
        // The layout must be inflated before any findViewById below, or every lookup would return
        // null.
        inflate(context, R.layout.view_chatinput, this);
        mChatInputContainer = findViewById(R.id.aurora_ll_input_container);
        mMenuContainer = findViewById(R.id.aurora_fl_menu_container);
        mMenuContainer.setVisibility(GONE);
        mCommonMsgContainer = findViewById(R.id.aurora_fl_common_msg_container);
        mCommonMsgContainer.setVisibility(GONE);

        commonMsgRecyclerView = findViewById(R.id.rv_common_msg);

        mChatInput = findViewById(R.id.aurora_et_chat_input);
        btnMenu = findViewById(R.id.aurora_btn_menu);
        btnMenu.setOnClickListener(this);

        btnExtra = findViewById(R.id.aurora_btn_extra);
        btnExtra.setVisibility(GONE);

        btnSend = findViewById(R.id.aurora_btn_send);
        btnSend.setOnClickListener(this);

        moreMenuChannelView = findViewById(R.id.channel_type);

        mChatInput.addTextChangedListener(this);
        mChatInput.setOnBackKeyClickListener(new EmoticonsEditText.OnBackKeyClickListener() {

            @Override
            public void onBackKeyClick() {
                // Back closes the menu panel first; only when no menu is open does it close a
                // visible keyboard, so one press undoes one layer.
                if (mMenuContainer.getVisibility() == View.VISIBLE) {
                    dismissMenuLayout();
                } else if (isKeyboardVisible()) {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(mChatInput);
                }
            }
        });
        mChatInput.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mMenuContainer.getVisibility() == View.VISIBLE) {
                    dismissMenuLayout();
                }
                // Returning false leaves the touch unconsumed so the text field still gets focus
                // and cursor placement after the menu closes.
                return false;
            }
        });

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;
        // onPreDraw always returns true, so this listener never cancels a draw; it is removed
        // again in onDetachedFromWindow.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    /**
     * 提交数据.
     */
    private boolean onSubmit() {
        // False when no listener is set or the listener rejects the text; onClick clears the field
        // only on true.
        return mOnInputListener != null && mOnInputListener.onSendTextMessage(mInput);
    }

    private void triggerPanelAnimation(final View targetView,
                                       boolean isShowFlag) {
        // The view is made visible even for an exit animation, since a GONE view would not show
        // the slide-out; the listener sets the final state when it ends.
        targetView.setVisibility(VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), isShowFlag ?
                R.anim.window_bottom_enter : R.anim.window_bottom_exit);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Show ends VISIBLE, exit ends GONE, so a panel hidden with animation stays laid
                // out until the animation completes.
                targetView.setVisibility(isShowFlag ? VISIBLE : GONE);
            }
        });
        targetView.startAnimation(anim);
    }

    private void triggerSendButtonAnimation(boolean show) {
        View showView = null;
        View hiddenView;
        if (show) {
            showView = btnSend;
            hiddenView = btnMenu;
        } else {
            showView = btnMenu;
            hiddenView = btnSend;
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(showView, "alpha",
                new float[]{0.1f, 1});

        // Both fades run together for 100 ms, between alpha 0.1 and 1; the faded view stays at
        // alpha 0.1 and is faded back up the next time it is shown.
        showAnim.setDuration(100);

        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(hiddenView, "alpha",
                new float[]{1, 0.1f});

        hideAnim.setDuration(100);

        set.play(showAnim).with(hideAnim);

        final View finalShowView = showView;
        final View finalHiddenView = hiddenView;

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Making the incoming view visible at the start lets the cross-fade be seen; the
                // outgoing view is only removed from layout once the fade ends.
                finalShowView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finalHiddenView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    public void dismissCommonMsgLayout() {
        dismissCommonMsgLayout(true);
    }

    public void dismissMenuLayout() {
        dismissMenuLayout(true);
    }

    public LinearLayout getChatInputContainer() {
        return mChatInputContainer;
    }

    public RecyclerView getCommonMsgRecyclerView() {
        return commonMsgRecyclerView;
    }

    public int getCommonMsgState() {
        return mCommonMsgContainer.getVisibility();
    }

    /**
     * Measures the menu container when the bottom menu is enabled and on screen, otherwise the
     * input row, or returns 0 when neither is on screen. The result is mHeight minus that rect's
     * bottom, in pixels. mRect is reused across calls.
     */
    public int getDistanceFromInputToBottom() {
        if (!isShowBottomMenu() || !mMenuContainer.getGlobalVisibleRect(mRect)) {
            if (!mChatInputContainer.getGlobalVisibleRect(mRect)) {
                return 0;
            }
        }
        // Example: with mHeight 1920 and the measured rect ending at 1100, the result is 820
        // pixels below the measured view.
        return mHeight - mRect.bottom;
    }

    public FrameLayout getMenuContainer() {
        return mMenuContainer;
    }

    public int getMenuState() {
        return mMenuContainer.getVisibility();
    }

    public ChannelView getMoreMenuChannelView() {
        return moreMenuChannelView;
    }

    public int getSoftKeyboardHeight() {
        // A recorded keyboard height is returned as is; zero or negative falls back to
        // sMenuHeight, for example 0 gives 831.
        return mSoftKeyboardHeight <= 0 ? sMenuHeight : mSoftKeyboardHeight;
    }

    public ChatInputStyle getStyle() {
        return mStyle;
    }

    public boolean isKeyboardVisible() {
        // With the menu hidden, a gap above 300 pixels counts as a keyboard; with the menu shown,
        // the gap must exceed the menu height plus 300. Example: gap 820 with a 600-pixel menu
        // visible gives 820 > 900, false.
        return (getDistanceFromInputToBottom() > 300 && mMenuContainer.getVisibility() == View.GONE)
                || (getDistanceFromInputToBottom() > (mMenuContainer.getHeight() + 300) && mMenuContainer.getVisibility() == View.VISIBLE);
    }

    public boolean isShowBottomMenu() {
        return showBottomMenu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.aurora_btn_menu) {
            if (mMenuContainer.getVisibility() == VISIBLE) {
                dismissMenuLayout();
            } else {
                showMenuLayout();
            }
        } else if (view.getId() == R.id.aurora_btn_send) {
            // The field is cleared only when onSubmit succeeds, so rejected text stays for
            // editing; clearing fires onTextChanged, which swaps the menu button back.
            if (onSubmit()) {
                mChatInput.setText("");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        mInput = charSequence;
        // Example: typing "a" into an empty field gives start 0, before 0, length 1, so the send
        // button fades in; deleting the last character gives length 0 and before 1, so the menu
        // button returns.
        if (charSequence.length() >= 1 && start == 0 && before == 0) {
            triggerSendButtonAnimation(true);
        } else if (charSequence.length() == 0 && before >= 1) {
            triggerSendButtonAnimation(false);
        }
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only a missing height is refreshed, so a positive value from the display metrics is kept
        // on every later focus change.
        if (hasWindowFocus && mHeight <= 0) {
            getRootView().getGlobalVisibleRect(mRect);
            mHeight = mRect.bottom;
            String message = "Window focus changed, height: " + mHeight;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        //Post to the UI queue that a new layout pass is required for us to process.
        post(measureAndLayout);
    }

    /**
     * 在屏幕上直接重新绘制 视图.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            LinearLayout chatInputView = ChatInputView.this;
            // EXACTLY specs with the current width and height keep the size unchanged while
            // children are re-measured.
            chatInputView.measure(MeasureSpec.makeMeasureSpec(chatInputView.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(chatInputView.getHeight(), MeasureSpec.EXACTLY));
            chatInputView.layout(chatInputView.getLeft(), chatInputView.getTop(), chatInputView.getRight(), chatInputView.getBottom());
        }
    };

    public void setOnExtraOperateListener(OnExtraOperateListener onExtraOperateListener) {
        this.mOnExtraOperateListener = onExtraOperateListener;
        // Passing null leaves the extra button and its click handler as they were; the handler
        // re-checks the field, so clicks then do nothing.
        if (this.mOnExtraOperateListener != null) {
            btnExtra.setVisibility(VISIBLE);
            btnExtra.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (ChatInputView.this.mOnExtraOperateListener != null) {
                        ChatInputView.this.mOnExtraOperateListener.extraClick(ChatInputView.this.mContext);
                    }
                }
            });
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.mOnInputListener = onInputListener;
    }

    public void setPendingShowMenu(boolean pendingShowMenu){
        this.mPendingShowMenu = pendingShowMenu;
    }

    /**
     * 设置是否显示底部选项menu.
     *
     * @param isShow 是否显示.
     */
    public void setShowBottomMenu(Boolean isShow) {
        // The Boolean is unboxed here, so null throws NullPointerException; the menu container's
        // visibility is set immediately, without animation.
        this.showBottomMenu = isShow;

        mMenuContainer.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showCommonMsgLayout() {
        if (getMenuState() == View.VISIBLE) {
            // The menu is closed without animation so only the common-message panel animates; this
            // still sends switchMenuMode(false) to the listener.
            dismissMenuLayout(false);
        }

        EmoticonsKeyboardUtils.closeSoftKeyboard(mChatInput);

        triggerPanelAnimation(this.mCommonMsgContainer, true);
    }

    public void showMenuLayout() {
        if (getCommonMsgState() == View.VISIBLE) {
            dismissCommonMsgLayout(false);
        }
        if (null != mOnInputListener) {
            // The listener hears of the switch to menu mode before the keyboard closes and the
            // panel slides in.
            mOnInputListener.switchMenuMode(true);
        }

        EmoticonsKeyboardUtils.closeSoftKeyboard(mChatInput);


        triggerPanelAnimation(this.mMenuContainer, true);
    }

    private void dismissCommonMsgLayout(boolean isSmoothScroll) {
        if (isSmoothScroll) {
            triggerPanelAnimation(mCommonMsgContainer, false);
        } else {
            mCommonMsgContainer.setVisibility(GONE);
        }
    }

    private void dismissMenuLayout(boolean isSmoothScroll) {
        // The listener is notified on every dismissal, even when the menu is already hidden.
        if (null != mOnInputListener) {
            mOnInputListener.switchMenuMode(false);
        }
        if (isSmoothScroll) {
            triggerPanelAnimation(this.mMenuContainer, false);
        } else {
            mMenuContainer.setVisibility(GONE);
        }
    }

    public ChatInputView(Context context) {
        super(context);
        // This constructor skips style parsing, so mStyle stays null and getStyle returns null.
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views and listeners must exist before styling; setting the style's text here also
        // reaches the text watcher from init, so non-empty initial text fades in the send button.
        init(context);
        mStyle = ChatInputStyle.parse(context, attrs);
        mChatInput.setMaxLines(mStyle.getInputMaxLines());
        mChatInput.setHint(mStyle.getInputHint());
        mChatInput.setText(mStyle.getInputText());
        SimpleCommonUtils.initEmoticonsEditText(mChatInput);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
