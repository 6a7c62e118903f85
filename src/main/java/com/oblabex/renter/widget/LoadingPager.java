/*
 * Frame layout that stacks a loading, a retry, an empty and a content view and shows one of them
 * according to a LoadStatus. attachTo takes a target view out of its parent, puts the pager in the
 * same slot with the same layout params, and adopts the target as content. showStatus moves each
 * change onto the main thread, and applyStatus leaves LOADING only for ERROR, EMPTY or SUCCESS, so
 * LOADING must be shown before a result.
 */
package com.oblabex.renter.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblabex.renter.R;

public class LoadingPager extends FrameLayout {

  /**
   * Each constant carries a number from 1 to 4, and applyStatus matches on that number.
   */
  public enum LoadStatus {
    LOADING(1), ERROR(2), EMPTY(3), SUCCESS(4);
    int value = 0;

    LoadStatus(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Starts as SUCCESS because the adopted content view is never hidden, so a first
   * showStatus(SUCCESS) changes nothing.
   */
  private LoadStatus status = LoadStatus.SUCCESS;// 默认显示内容布局
  private View loadingView, retryView, contentView, emptyView;// 加载中、加载失败、加载成功、空数据布局
  private LayoutInflater inflater;

  /**
   * 设置布局
   */
  public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr, int loadingId, int retryId, int emptyId) {
    super(context, attrs, defStyleAttr);
    // The inflater must be set before the setters below, because they inflate each resource into
    // this layout.
    inflater = LayoutInflater.from(context);
    setLoadingView(loadingId);
    setRetryView(retryId);
    setEmptyView(emptyId);
  }

  /**
   * 设置资源
   */
  public LoadingPager(Context context, AttributeSet attrs, int loadingId, int retryId, int emptyId) {
    this(context, attrs, -1, loadingId, retryId, emptyId);
  }

  /**
   * 设置资源
   */
  public LoadingPager(Context context, int loadingId, int retryId, int emptyId) {
    this(context, null, loadingId, retryId, emptyId);
  }

  /**
   * 注入到视图，目标对象是{@link Activity}，{@link Fragment}或者{@link View}以及继承了{@link View}的类对象
   * 会将指定元素注入到拥有它们的父元素内，接管父元素使其在该位置显示本元素。
   *
   * @param dst             目标对象
   * @param onClickListener 重试视图的点击监听
   */
  public void attachTo(Object dst, OnClickListener onClickListener) {
    // The listener is set only when both it and a retry view exist, so a null listener leaves any
    // earlier one in place.
    if (retryView != null && onClickListener != null) {
      retryView.setOnClickListener(onClickListener);
    }
    ViewGroup parent = null;
    if (dst instanceof Activity) {
      parent = (ViewGroup) ((Activity) dst).findViewById(android.R.id.content);
    } else if (dst instanceof Fragment) {
      Fragment fragment = (Fragment) dst;
      // The fragment's view must already exist; from here on its root view is treated as the
      // target.
      parent = (ViewGroup) fragment.getView().getParent();
      dst = fragment.getView();
    } else if (dst instanceof View) {
      parent = (ViewGroup) ((View) dst).getParent();
    }
    int position = 0;
    View contentView = null;
    if (dst instanceof View) {
      contentView = (View) dst;
      // Finds the slot to take over: children [A, B, C] with target B give position 1, and a
      // target that is not found keeps 0.
      for (int i = 0, size = parent.getChildCount(); i < size; i++) {
        if (parent.getChildAt(i) == dst) {
          position = i;
          break;
        }
      }
    } else {
      // For an activity, the first child of the content frame is taken as the content.
      contentView = parent.getChildAt(0);
    }
    // Removing first and then inserting at the same index keeps the slot: [A, B, C] becomes [A,
    // C], then [A, pager, C], and B is then added inside the pager.
    parent.removeView(contentView);
    parent.addView(this, position, contentView.getLayoutParams());
    setContentView(contentView);
  }

  /**
   * 注入到视图，目标对象是{@link Activity}，{@link Fragment}或者{@link View}以及继承了{@link View}的类对象
   * 会将指定元素注入到拥有它们的父元素内，接管父元素使其在该位置显示本元素。
   *
   * @param dst 目标对象
   */
  public void attachTo(Object dst) {
    attachTo(dst, null);
  }

  private boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * 显示布局
   */
  public void showStatus(final LoadStatus status) {
    if (isMainThread()) {
      applyStatus(status);
    } else {
      // A thread without a looper also counts as not main, so the change is queued on this view
      // and may apply after this method returns.
      this.post(new Runnable() {
        @Override
        public void run() {
          applyStatus(status);
        }
      });
    }
  }

  private void applyStatus(LoadStatus status) {

    if (this.status == status) {
      return;
    }
    int value = status.getValue();

    // LOADING is accepted from any other status, and the other three statuses only while LOADING;
    // anything else is dropped. Example: SUCCESS then ERROR does nothing, but SUCCESS, LOADING,
    // ERROR shows the retry view.
    if (value == 1) {//加载中显示
      this.status = status;
      loadingView.setVisibility(View.VISIBLE);
      if (retryView != null) {
        retryView.setVisibility(View.GONE);
      }
      if (contentView != null) {
        contentView.setVisibility(View.GONE);
      }
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    } else if (value == 2 && this.status == LoadStatus.LOADING) {//failure
      this.status = status;
      retryView.setVisibility(View.VISIBLE);
      if (loadingView != null) {
        loadingView.setVisibility(View.GONE);
      }
      if (contentView != null) {
        contentView.setVisibility(View.GONE);
      }
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    } else if (value == 3 && this.status == LoadStatus.LOADING) {// empty
      this.status = status;
      emptyView.setVisibility(View.VISIBLE);
      if (loadingView != null) {
        loadingView.setVisibility(View.GONE);
      }
      if (retryView != null) {
        retryView.setVisibility(View.GONE);
      }
      if (contentView != null) {
        contentView.setVisibility(View.GONE);
      }
    } else if (value == 4 && this.status == LoadStatus.LOADING) {// success
      this.status = status;
      contentView.setVisibility(View.VISIBLE);
      if (loadingView != null) {
        loadingView.setVisibility(View.GONE);
      }
      if (retryView != null) {
        retryView.setVisibility(View.GONE);
      }
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 设置加载视图资源
   */
  public void setLoadingView(int id) {
    setLoadingView(inflater.inflate(id, this, false));
  }

  /**
   * 设置加载失败重试资源
   */
  public void setRetryView(int id) {
    setRetryView(inflater.inflate(id, this, false));
  }

  /**
   * 设置空数据视图
   */
  public void setEmptyView(int id) {
    setEmptyView(inflater.inflate(id, this, false));
  }

  /**
   * 设置加载视图
   */
  public void setLoadingView(View view) {
    // Replaces any earlier loading view, so only one is a child at a time; the new one stays
    // hidden until LOADING is applied.
    removeView(loadingView);
    addView(view);
    loadingView = view;
    loadingView.setVisibility(View.GONE);
  }

  /**
   * 设置加载失败重试视图
   */
  public void setRetryView(View view) {
    // Same swap; this view stays hidden until ERROR is applied while LOADING.
    removeView(retryView);
    addView(view);
    retryView = view;
    retryView.setVisibility(View.GONE);
  }

  /**
   * 设置空数据视图
   */
  public void setEmptyView(View view) {
    removeView(emptyView);
    addView(view);
    emptyView = view;
    emptyView.setVisibility(View.GONE);
  }

  /**
   * 设置元素布局
   */
  public void setContentView(View view) {
    // Unlike the other setters, this one leaves the content visible, which matches the initial
    // SUCCESS status.
    removeView(contentView);
    addView(view);
    contentView = view;
  }

  /**
   * 获取加载中布局
   */
  public View getLoadingView() {
    return loadingView;
  }

  /**
   * 获取加载失败重试布局
   */
  public View getRetryView() {
    return retryView;
  }

  public View getEmptyView() {
    return emptyView;
  }

  public void setEmptyText(String tips) {
    // Null or empty tips are ignored, and the text is set only if the R.id.tv_empty_tips child
    // exists and is a TextView; setErrorText does the same for R.id.tv_retry_tips.
    if (!TextUtils.isEmpty(tips) && emptyView != null) {
      View textView = emptyView.findViewById(R.id.tv_empty_tips);
      if (textView != null && textView instanceof TextView) {
        ((TextView) textView).setText(tips);
      }
    }
  }

  public void setErrorText(String tips) {
    if (!TextUtils.isEmpty(tips) && retryView != null) {
      View textView = retryView.findViewById(R.id.tv_retry_tips);
      if (textView != null && textView instanceof TextView) {
        ((TextView) textView).setText(tips);
      }
    }
  }

  /**
   * 获取加载成功后内容布局
   */
  public View getContentView() {
    return contentView;
  }

  /**
   * Changes only the recorded status, not what is visible: setting LOADING here lets a following
   * showStatus(SUCCESS) show the content.
   */
  public void setCurrentStatus(LoadStatus status){
    this.status = status;
  }
}
