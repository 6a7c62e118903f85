package com.garmetor.widget.mgmultistatus;

/**
 * Retry listener of a status view in MGMultiStatusRelativeLayout
 */
public interface OnStatusRetryListener {

  /**
   * Called when the retry button is clicked
   *
   * @param statusView current statusView
   */
  void onRetry(StatusView statusView);
}
