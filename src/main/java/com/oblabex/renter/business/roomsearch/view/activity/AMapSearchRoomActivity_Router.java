/*
 * Static entry points for building an Intent that opens AMapSearchRoomActivity. Each intent
 * overload wraps a Context, a platform Fragment or a support Fragment in an IntentBuilder, whose
 * behaviour all comes from BaseIntentBuilder. bind is empty, so this binder copies no extras into
 * the activity.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouterBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class AMapSearchRoomActivity_Router implements RouterBinder {
  @Override
  public void bind(Object target, Bundle bundle) {
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, AMapSearchRoomActivity.class);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment, AMapSearchRoomActivity.class);
  }

  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment, AMapSearchRoomActivity.class);
  }

  /**
   * Passes itself as BaseIntentBuilder's type argument and only forwards each launcher type to the
   * matching super constructor.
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
