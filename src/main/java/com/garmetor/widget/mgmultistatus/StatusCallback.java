/*
 * Hooks used by MGMultiStatusRelativeLayout: createView may supply a status view, and the two show
 * methods run around each visibility switch.
 */
package com.garmetor.widget.mgmultistatus;

public interface StatusCallback {
  StatusView createView(MGMultiStatusRelativeLayout statusRelativeLayout, int status, StatusSettings statusSettings);

  void onBeforeShow(MGMultiStatusRelativeLayout statusRelativeLayout, int status);

  void onAfterShow(MGMultiStatusRelativeLayout statusRelativeLayout, int status);
}
