/*
 * Wraps a screen's content view in a FrameLayout that also holds a loading, a retry and an empty
 * view, and shows one of the four according to a load status. The constructor inflates the three
 * status layouts and adds them hidden. generate then puts the pager in the content's place in its
 * parent and takes the content in as a fourth child. show runs the status change on the main
 * thread, posting it there when called from another thread. The extra enums and alias methods turn
 * other screens' status names into LoadStatus by constant name.
 */
package com.oblabex.renter.base.widget;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblabex.renter.base.R;

public class LoadingPager extends FrameLayout {
    public enum LoadStatus {
        /**
         * The int values are used only for the comparisons in showView; the order of the constants
         * carries no meaning there.
         */
        LOADING(1), ERROR(2), EMPTY(3), SUCCESS(4);

        int value;

        LoadStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;
    private View mContentView;
    private LayoutInflater mInflater;
    /**
     * Starting at SUCCESS means a first show(SUCCESS) returns at once, and ERROR, EMPTY or SUCCESS
     * are ignored until show(LOADING) has run.
     */
    private LoadStatus mCurrentStatus = LoadStatus.SUCCESS;

    public LoadingPager(Context context, int loadingLayoutId, int retryLayoutId, int emptyLayoutId) {
        this(context, null, loadingLayoutId, retryLayoutId, emptyLayoutId);
    }

    public LoadingPager(Context context, AttributeSet attrs, int loadingLayoutId, int retryLayoutId, int emptyLayoutId) {
        this(context, attrs, -1, loadingLayoutId, retryLayoutId, emptyLayoutId);
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr, int loadingLayoutId, int retryLayoutId, int
            emptyLayoutId) {
        // mInflater must be set before the three setters below, because each setter inflates its
        // layout with it.
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        setLoadingView(loadingLayoutId);
        setRetryView(retryLayoutId);
        setEmptyView(emptyLayoutId);
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // LOADING can be entered from any state; the other states only from LOADING.
    private void showView(LoadStatus loadStatus) {
        // Repeating the current status returns at once, so the views are not touched twice. For
        // example, from SUCCESS a call with ERROR matches no branch and changes nothing; LOADING
        // followed by ERROR shows the retry view.
        if (mCurrentStatus == loadStatus) return;
        int status = loadStatus.getValue();
        if (status == LoadStatus.LOADING.getValue()) {
            mCurrentStatus = loadStatus;
            // Each branch makes its own target view visible with no null check but checks the
            // other three, so SUCCESS needs generate or setContentView to have set a content view
            // first.
            mLoadingView.setVisibility(View.VISIBLE);
            if (mRetryView != null)
                mRetryView.setVisibility(View.GONE);
            if (mContentView != null)
                mContentView.setVisibility(View.GONE);
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
        } else if (status == LoadStatus.ERROR.getValue() && mCurrentStatus == LoadStatus.LOADING) {
            mCurrentStatus = loadStatus;
            mRetryView.setVisibility(View.VISIBLE);
            if (mLoadingView != null)
                mLoadingView.setVisibility(View.GONE);
            if (mContentView != null)
                mContentView.setVisibility(View.GONE);
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
        } else if (status == LoadStatus.EMPTY.getValue() && mCurrentStatus == LoadStatus.LOADING) {
            mCurrentStatus = loadStatus;
            mEmptyView.setVisibility(View.VISIBLE);
            if (mLoadingView != null)
                mLoadingView.setVisibility(View.GONE);
            if (mRetryView != null)
                mRetryView.setVisibility(View.GONE);
            if (mContentView != null)
                mContentView.setVisibility(View.GONE);
        } else if (status == LoadStatus.SUCCESS.getValue() && mCurrentStatus == LoadStatus.LOADING) {
            mCurrentStatus = loadStatus;
            mContentView.setVisibility(View.VISIBLE);
            if (mLoadingView != null)
                mLoadingView.setVisibility(View.GONE);
            if (mRetryView != null)
                mRetryView.setVisibility(View.GONE);
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
        }
    }

    // Puts this pager in place of the target view (the Fragment's view, or the first child of the
    // Activity's content container) and makes that view the content view.
    public void generate(Object viewOrId, View.OnClickListener retryListener) {
        if (mRetryView != null && retryListener != null)
            mRetryView.setOnClickListener(retryListener);
        ViewGroup mParent = null;
        if (viewOrId instanceof Activity) {
            mParent = (ViewGroup) ((Activity) viewOrId).findViewById(android.R.id.content);
        } else if (viewOrId instanceof Fragment) {
            // The fragment's getView() must already exist, so this branch works only once the
            // fragment has created its view.
            mParent = ((ViewGroup) ((Fragment) viewOrId).getView().getParent());
            viewOrId = ((Fragment) viewOrId).getView();
        } else if (viewOrId instanceof View) {
            mParent = ((ViewGroup) ((View) viewOrId).getParent());
        }

        // For an Activity, the first child of the content container becomes the content, and index
        // stays 0.
        View orginalView = viewOrId instanceof View ? (View) viewOrId : mParent.getChildAt(0);
        int index = 0;
        if(viewOrId instanceof View){
            int count = mParent.getChildCount();
            // The loop finds the view's position so that the pager takes the same slot among its
            // siblings.
            for (int i = 0; i < count; i++) {
                if (mParent.getChildAt(i) == viewOrId) {
                    index = i;
                    break;
                }
            }
        }
        // The original view has to leave its parent before setContentView can add it to this
        // pager. Its layout params are reused so that the pager fills the space the view had.
        mParent.removeView(orginalView);
        mParent.addView(LoadingPager.this, index, orginalView.getLayoutParams());
        setContentView(orginalView);
    }


    public void generate(int viewId, View.OnClickListener retryListener) {
        // The id is looked up with this pager's own findViewById, so it is searched among the
        // pager's descendants, not the screen's.
        generate(findViewById(viewId), retryListener);
    }

    public void generate(int viewId) {
        generate(viewId, null);
    }

    public void generate(Object viewOrId) {
        generate(viewOrId, null);
    }

    public View getContentView() {
        return mContentView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getRetryView() {
        return mRetryView;
    }

    public void setContentView(final View mContentView) {
        // Unlike the status setters, this one leaves the new view's visibility unchanged, so the
        // content stays as it was until the next showView.
        removeView(this.mContentView);
        addView(mContentView);
        this.mContentView = mContentView;
    }

    public void setCurrentStatus(LoadStatus mCurrentStatus) {
        // Changes only the recorded status, with no visibility change and no thread hop. It
        // decides which transitions showView will accept next.
        this.mCurrentStatus = mCurrentStatus;
    }

    public void setEmptyText(String emptyText) {
        // Null or empty text is ignored, so the layout keeps the text it already had.
        if (TextUtils.isEmpty(emptyText)) return;
        if (mEmptyView != null) {
            View tv = mEmptyView.findViewById(R.id.tv_empty_tips);
            // If the empty layout has no tv_empty_tips TextView, the call does nothing.
            if (tv != null && tv instanceof TextView) {
                ((TextView) tv).setText(emptyText);
            }
        }
    }

    public void setEmptyView(final int emptyViewId) {
        // The layout is inflated with this pager as parent only to get matching layout params.
        // attachToRoot is false because the View overload does the adding.
        setEmptyView(mInflater.inflate(emptyViewId, this, false));
    }

    public void setErrorText(String errorText) {
        if (TextUtils.isEmpty(errorText)) return;
        if (mRetryView != null) {
            // Same lookup as setEmptyText, but in the retry layout with tv_retry_tips.
            View tv = mRetryView.findViewById(R.id.tv_retry_tips);
            if (tv != null && tv instanceof TextView) {
                ((TextView) tv).setText(errorText);
            }
        }
    }

    public void setLoadingView(final int loadingViewId) {
        setLoadingView(mInflater.inflate(loadingViewId, this, false));
    }

    public void setRetryView(final int retryViewId) {
        setRetryView(mInflater.inflate(retryViewId, this, false));
    }

    public void show(final LoadStatus loadStatus) {
        if (isMainThread()) {
            showView(loadStatus);
        } else {
            // The posted Runnable reads mCurrentStatus when it runs, not when show was called, so
            // several posts apply in the order they were queued.
            post(new Runnable() {
                @Override
                public void run() {
                    showView(loadStatus);
                }
            });
        }
    }

    public void setEmptyView(final View emptyView) {
        // The previous empty view is removed first so that only one empty view is ever a child.
        // The new one starts GONE whatever the current status is, and only a later transition into
        // EMPTY shows it.
        removeView(this.mEmptyView);
        addView(emptyView);
        this.mEmptyView = emptyView;
        mEmptyView.setVisibility(View.GONE);
    }

    public void setLoadingView(final View loadingView) {
        // Same replace-then-hide steps as setEmptyView, for the loading view.
        removeView(this.mLoadingView);
        addView(loadingView);
        this.mLoadingView = loadingView;
        mLoadingView.setVisibility(View.GONE);
    }

    public void setRetryView(final View retryView) {
        // Same replace-then-hide steps, for the retry view. A click listener set earlier by
        // generate stays on the old view.
        removeView(this.mRetryView);
        addView(retryView);
        this.mRetryView = retryView;
        mRetryView.setVisibility(View.GONE);
    }


    /**
     * The status names of the older screens (MessageListActivity), one for one with LoadStatus.
     */
    public enum LoadingStatus {
        LOADING, ERROR, EMPTY, SUCCESS
    }

    /** The older screens' name for generate(Object, OnClickListener). */
    public void attachView(Object viewOrId, View.OnClickListener retryListener) {
        generate(viewOrId, retryListener);
    }

    public void setCurrentStatus(LoadingStatus status) {
        // valueOf(name()) maps by constant name, so renaming a constant in either enum makes this
        // throw IllegalArgumentException when called.
        setCurrentStatus(LoadStatus.valueOf(status.name()));
    }

    public void showStatus(LoadingStatus status) {
        // Goes through show, so the same thread handling and transition rules apply.
        show(LoadStatus.valueOf(status.name()));
    }

    /**
     * The state names of the older after-sales screens (AftermarketListActivity), one for one with
     * LoadStatus.
     */
    public enum LoadingState {
        LOADING, ERROR, EMPTY, SUCCESS
    }

    /** The after-sales screens' name for generate(Object, OnClickListener). */
    public void attach(Object viewOrId, View.OnClickListener retryListener) {
        generate(viewOrId, retryListener);
    }

    /** The after-sales screens' name for show(LoadStatus). */
    public void setState(LoadingState state) {
        // Maps by constant name like the LoadingStatus aliases, then goes through show.
        show(LoadStatus.valueOf(state.name()));
    }

    /**
     * The state names of the older favourites screen (AccountFavoritesActivity), one for one with
     * LoadStatus.
     */
    public enum State {
        LOADING, ERROR, EMPTY, SUCCESS
    }

    /** The favourites screen's name for generate(Object, OnClickListener). */
    public void bindContent(Object viewOrId, View.OnClickListener retryListener) {
        generate(viewOrId, retryListener);
    }

    public void setCurrentStatus(State state) {
        // Sets the status without changing visibility, as setCurrentStatus(LoadStatus) does.
        setCurrentStatus(LoadStatus.valueOf(state.name()));
    }

    /** The favourites screen's name for show(LoadStatus). */
    public void showState(State state) {
        show(LoadStatus.valueOf(state.name()));
    }

    /** The contract screens' names for generate(View) and show(LoadStatus). */
    public void bindContentView(View contentView) {
        // With a View argument this resolves to generate(Object), so the View branch is taken with
        // no retry listener.
        generate(contentView);
    }

    public void setLoadStatus(LoadStatus loadStatus) {
        // Goes through show, unlike setCurrentStatus, so the views change and the call is moved to
        // the main thread when needed.
        show(loadStatus);
    }
}
