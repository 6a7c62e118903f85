/*
 * Offers static intent factories for starting RoomSearchByTrafficActivity from a Context, a
 * platform Fragment or a support Fragment. Each returns a fresh IntentBuilder for that class, and
 * bind leaves its target untouched.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouterBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class RoomSearchByTrafficActivity_Router implements RouterBinder {
  @Override
  public void bind(Object target, Bundle savedInstanceState) {
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, RoomSearchByTrafficActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, RoomSearchByTrafficActivity.class);
  }

  /**
   * Overload for support-library fragments, so callers using either fragment type get the same
   * builder.
   */
  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment, RoomSearchByTrafficActivity.class);
  }

  /**
   * Passes itself as the type parameter of BaseIntentBuilder and only forwards each constructor to
   * the matching super constructor.
   */
  public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class clazz) {
      super(context, clazz);
    }

    public IntentBuilder(Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
      super(fragment, clazz);
    }
  }
}
