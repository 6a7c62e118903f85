/*
 * Carries launch arguments into NewRoomListActivity. The static intent(...) factories return an
 * IntentBuilder whose setters write string extras under the EXTRA_ keys. Later, bind copies each
 * key that is present in a Bundle into the matching field of the activity. Both sides use the same
 * constants, so changing one key value changes both the writer and the reader. The builder has
 * setters for sourceType, payTypes, brokerId and brandId, and bind reads all eight keys.
 */
package com.oblabex.renter.business.roomlist.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.oblabex.renter.room.data.model.ShowRoomListPara;

public class NewRoomListActivity_Router implements com.garmetor.router.binder.RouterBinder {
  /**
   * The key strings must match whatever the activity was launched with, because bind looks each
   * one up by exact name.
   */
  public static final String EXTRA_BRANDID = "brandId";
  public static final String EXTRA_BROKERID = "brokerId";
  public static final String EXTRA_FLATSTAGS = "flatsTags";
  public static final String EXTRA_FROM = "from";
  public static final String EXTRA_PAYTYPES = "payTypes";
  public static final String EXTRA_RENTTYPES = "rentTypes";
  public static final String EXTRA_ROOMLISTPARA = "roomListPara";
  public static final String EXTRA_SOURCETYPE = "sourceType";
  /**
   * The target is cast before the bundle is checked, so passing any object other than a
   * NewRoomListActivity throws ClassCastException even when the bundle is null.
   */
  @Override
  public void bind(Object target, Bundle bundle) {
    com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity t = (com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity) target;
    // A null bundle leaves every field at whatever value it already holds.
    if (bundle == null) {
      return;
    }
    // Each containsKey guard means an absent key keeps the field's current value, while a key that
    // is present but holds null overwrites the field with null.
    if (bundle.containsKey(EXTRA_ROOMLISTPARA)) {
      // The cast throws ClassCastException if something other than a ShowRoomListPara was stored
      // under roomListPara.
      t.roomListPara = (ShowRoomListPara) bundle.getSerializable(EXTRA_ROOMLISTPARA);
    }
    if (bundle.containsKey(EXTRA_FROM)) {
      // Bundle.getString returns null when the stored value is not a String, so a wrongly typed
      // extra turns into null rather than an exception.
      t.from = bundle.getString(EXTRA_FROM);
    }
    if (bundle.containsKey(EXTRA_SOURCETYPE)) {
      t.sourceType = bundle.getString(EXTRA_SOURCETYPE);
    }
    if (bundle.containsKey(EXTRA_RENTTYPES)) {
      t.rentTypes = bundle.getString(EXTRA_RENTTYPES);
    }
    if (bundle.containsKey(EXTRA_FLATSTAGS)) {
      t.flatsTags = bundle.getString(EXTRA_FLATSTAGS);
    }
    if (bundle.containsKey(EXTRA_PAYTYPES)) {
      t.payTypes = bundle.getString(EXTRA_PAYTYPES);
    }
    if (bundle.containsKey(EXTRA_BROKERID)) {
      t.brokerId = bundle.getString(EXTRA_BROKERID);
    }
    if (bundle.containsKey(EXTRA_BRANDID)) {
      t.brandId = bundle.getString(EXTRA_BRANDID);
    }
  }

  /**
   * Creates a builder for starting com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity
   */
  public static IntentBuilder intent(Context context) {
    // All three overloads build the same target class and differ only in the launching host they
    // pass to BaseIntentBuilder.
    return new IntentBuilder(context, com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity.class);
  }

  /**
   * Creates a builder for starting com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity
   */
  public static IntentBuilder intent(android.app.Fragment fragment) {
    return new IntentBuilder(fragment, com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity.class);
  }

  /**
   * Creates a builder for starting com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity
   */
  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment, com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity.class);
  }

  /**
   * The builder used to start com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity via {@link Context}
   * or {@link Fragment} or v4 {@link android.support.v4.app.Fragment}
   */
  public static class IntentBuilder extends com.garmetor.router.builder.BaseIntentBuilder<IntentBuilder> {
    /**
     * The self-typed base class lets the inherited putExtra return IntentBuilder, so the setters
     * can be chained.
     */
    public IntentBuilder(Context context, Class<?> cls) {
      super(context, cls);
    }

    public IntentBuilder(Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class<?> cls) {
      super(fragment, cls);
    }

    /**
     * Each setter returns the builder from putExtra, so calls chain. For example,
     * setBrokerId("7").setBrandId("3") writes the brokerId and brandId keys, and bind later copies
     * them into t.brokerId and t.brandId.
     */
    public IntentBuilder setSourceType(String str) {
      return super.putExtra(EXTRA_SOURCETYPE, str);
    }

    public IntentBuilder setPayTypes(String str) {
      return super.putExtra(EXTRA_PAYTYPES, str);
    }

    public IntentBuilder setBrokerId(String str) {
      return super.putExtra(EXTRA_BROKERID, str);
    }

    public IntentBuilder setBrandId(String str) {
      return super.putExtra(EXTRA_BRANDID, str);
    }
  }
}
