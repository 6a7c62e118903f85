/*
 * Copies launch extras into MGWebKitHolderActivity's package-private fields and provides a builder
 * that puts the same extras into a launch intent. The builder and bind use the same four key
 * constants, and that is the only link between the key written and the key read. bind receives the
 * host activity and its extras bundle and assigns only the keys that are present.
 */
package com.oblabex.renter.hybrid;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;

import java.util.ArrayList;

/**
 * Binds the router extras of {@link MGWebKitHolderActivity} and builds intents for it.
 *
 * @see MGWebKitHolderActivity
 */
public class MGWebKitHolderActivity_Router implements com.garmetor.router.binder.ExtraBinder {

  public static final String EXTRA_TITLE = "title";

  public static final String EXTRA_LIST = "list";

  public static final String EXTRA_URL = "url";

  public static final String EXTRA_TYPE = "type";

  /**
   * These three entry points start the activity from a context, a support fragment or a platform
   * fragment; each passes the activity class to the builder.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, MGWebKitHolderActivity.class);
  }

  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment, MGWebKitHolderActivity.class);
  }

  public static IntentBuilder intent(android.app.Fragment appFragment) {
    return new IntentBuilder(appFragment, MGWebKitHolderActivity.class);
  }

  public static class IntentBuilder extends com.garmetor.router.builder.BaseIntentBuilder<IntentBuilder> {

    public IntentBuilder(Context context, Class subClazz) {
      super(context, subClazz);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class subClazz) {
      super(fragment, subClazz);
    }

    public IntentBuilder(android.app.Fragment appFragment, Class subClazz) {
      super(appFragment, subClazz);
    }

    /**
     * Each setter stores its value under the matching EXTRA_ key and returns the result of
     * putExtra as an IntentBuilder, so calls can be chained.
     */
    public IntentBuilder setShareList(ArrayList<ShareInfoBean> mList) {
      return super.putExtra(EXTRA_LIST, mList);
    }

    public IntentBuilder setShareUrl(String mUrl) {
      return super.putExtra(EXTRA_URL, mUrl);
    }

    public IntentBuilder setShareTitle(String mTitle) {
      return super.putExtra(EXTRA_TITLE, mTitle);
    }

    public IntentBuilder setActionType(String mType) {
      return super.putExtra(EXTRA_TYPE, mType);
    }
  }

  @Override
  public void bind(Object host, Bundle bundle) {
    MGWebKitHolderActivity mHost = (MGWebKitHolderActivity) host;
    // A null bundle leaves every field unchanged; the cast above runs first, so a host of the
    // wrong type throws even when the bundle is null.
    if (bundle == null) return;
    // Each field is assigned only when its key is present, so an absent extra keeps the field's
    // current value instead of overwriting it with null.
    if (bundle.containsKey(EXTRA_TYPE)) {
      mHost.actionType = bundle.getString(EXTRA_TYPE);
    }
    if (bundle.containsKey(EXTRA_LIST)) {
      // The unchecked cast throws ClassCastException if the stored value is not an ArrayList, but
      // the element types are not checked until an element is used.
      mHost.shareList = (ArrayList<ShareInfoBean>) bundle.getSerializable(EXTRA_LIST);
    }
    if (bundle.containsKey(EXTRA_TITLE)) {
      mHost.shareTitle = bundle.getString(EXTRA_TITLE);
    }
    if (bundle.containsKey(EXTRA_URL)) {
      mHost.shareUrl = bundle.getString(EXTRA_URL);
    }
  }
}
