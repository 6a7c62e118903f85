package com.garmetor.widget.mgmultistatus;

import android.view.View;

/**
 * getStatus must return the key the layout matches on.
 */
public interface StatusView {
  View getView();

  int getStatus();

}
