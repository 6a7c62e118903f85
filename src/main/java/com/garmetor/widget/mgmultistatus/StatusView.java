/*
 * The contract a view must meet to be managed by MGMultiStatusRelativeLayout. getView returns the
 * View to add, getStatus is matched against the requested status, and each setter returns a
 * StatusView so calls can chain.
 */
package com.garmetor.widget.mgmultistatus;

import android.view.View;

public interface StatusView {
  View getView();

  int getStatus();

  StatusView setStatus(int status);

  StatusView setIcon(int iconResId);

  StatusView setMessage(String message);

  StatusView setButtonVisible(Boolean visible);

  StatusView setButtonText(String buttonText);

  StatusView setButtonColor(int buttonColor);

  StatusView setButtonBkgResId(int buttonBkgResId);

  StatusView setButtonClickListener(OnStatusRetryListener listener);

  StatusView setProgressVisible(Boolean visible);

  StatusView setProgressBkgResId(int progressBkgResId);

}
