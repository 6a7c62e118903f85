package com.garmetor.widget.mgmultistatus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * show loading\error\empty
 */
public class MGMultiStatusRelativeLayout extends RelativeLayout {

  private Context context;

  /**
   * -1 means no status has been shown yet. showContent uses 0 for the content state.
   */
  private int currentStatus = -1;

  private SparseArray<StatusView> statusViews;

  public MGMultiStatusRelativeLayout(Context context) {
    this(context, null);
  }

  public MGMultiStatusRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public MGMultiStatusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    this.statusViews = new SparseArray<>();
    setCenteredLayoutParams();
  }

  /**
   * Registered callbacks are asked in order, and the first non-null view is stored and added. If
   * none supplies one, a default MGStatusView is created.
   */
  private StatusView obtainStatusView(int status, StatusSettings settings) {
    if (StatusManager.getInstance().getCallbacks() != null) {
      for (StatusCallback callback : StatusManager.getInstance().getCallbacks()) {
        StatusView statusView = callback.createView(this, status, settings);
        if (statusView != null) {
          statusViews.put(status, statusView);
          addView(statusView.getView());
          return statusView;
        }
      }
    }
    return createStatusView(status, settings);
  }

  private void setCenteredLayoutParams() {
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    params.addRule(CENTER_HORIZONTAL);
    params.addRule(CENTER_VERTICAL);
    this.setLayoutParams(params);
  }

  /**
   * Adds a custom status view for the specified status. Each status may be added only once.
   *
   * @param status the status the view is shown for
   * @param statusView the view shown for that status
   * @return {this}
   */
  public MGMultiStatusRelativeLayout addStatusView(int status, StatusView statusView) {
    // Throws for any status that already has a view, including one created lazily by show.
    if (statusViews.get(status) != null) {
      throw new IllegalArgumentException("Status:" + status + " has already existed!");
    }
    statusViews.put(status, statusView);
    addView(statusView.getView());
    return this;
  }

  /**
   * Creates a default status view and adds it to this layout.
   *
   * @param status the status the view is shown for
   * @param statusSettings settings bound to the new view
   * @return the created status view
   */
  public StatusView createStatusView(int status, final StatusSettings statusSettings) {
    MGStatusView mgStatusView = new MGStatusView(this.context);
    mgStatusView.setStatus(status);
    mgStatusView.bind(statusSettings);
    statusViews.put(status, mgStatusView);
    addView(mgStatusView);
    return mgStatusView;
  }

  /**
   * @return the status view shown
   */
  public StatusView show(int status) {
    return show(status, null);
  }

  /**
   * @return the status view shown
   */
  public StatusView show(int status, StatusSettings settings) {
    return show(status, settings, false);
  }

  public void showContent() {
    // Acts only when a positive status is shown. Children implementing StatusView are hidden and
    // all other children are made visible.
    if (this.currentStatus > 0) {
      this.currentStatus = 0;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child instanceof StatusView) {
          child.setVisibility(View.GONE);
        } else {
          child.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Shows the status view for the given status and hides every other child.
   * The view is created on first use; unless forced, nothing changes when the status is already shown.
   *
   * @param status the status to show
   * @return the status view shown
   */
  public StatusView show(int status, StatusSettings settings, boolean force) {
    StatusView statusView = statusViews.get(status);
    if (statusView == null) {
      // Created with the manager's settings for this status. The settings argument is applied
      // later by bind.
      statusView = obtainStatusView(status, StatusManager.getInstance().getSettings(status));
    }
    // Without force, repeating the current status skips the callbacks and rebinding, so new
    // settings are not applied.
    if (!force && this.currentStatus == status) {
      return statusView;
    }
    if (StatusManager.getInstance().getCallbacks() != null) {
      for (StatusCallback callback : StatusManager.getInstance().getCallbacks()) {
        callback.onBeforeShow(this, status);
      }
    }
    // Only default views are rebound. Null settings leave the view unchanged, because bind ignores
    // null.
    if (statusView instanceof MGStatusView) {
      ((MGStatusView) statusView).bind(settings);
    }
    // Children are matched by getStatus rather than the map, so a custom view must report the
    // status it is stored under.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof StatusView && ((StatusView) child).getStatus() == status) {
        child.setVisibility(View.VISIBLE);
      } else {
        child.setVisibility(View.GONE);
      }
    }
    this.currentStatus = status;
    if (StatusManager.getInstance().getCallbacks() != null) {
      for (StatusCallback callback : StatusManager.getInstance().getCallbacks()) {
        callback.onAfterShow(this, status);
      }
    }
    return statusView;
  }
}
