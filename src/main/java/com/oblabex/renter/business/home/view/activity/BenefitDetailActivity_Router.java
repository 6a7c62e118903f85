/*
 * Routing helper for BenefitDetailActivity. bind copies a saved contextId back into the activity,
 * and the intent methods create an IntentBuilder for that activity from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.oblabex.renter.business.home.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouterBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class BenefitDetailActivity_Router implements RouterBinder {

  /**
   * Key under which contextId is looked up in the saved state bundle.
   */
  public static final String EXTRA_CONTEXTID = "contextId";

  @Override
  public void bind(Object host, Bundle savedInstanceState) {
    BenefitDetailActivity target = (BenefitDetailActivity)host;
    // With no saved state, or no entry under the key, contextId keeps its current value.
    if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CONTEXTID)) {
      target.contextId = savedInstanceState.getInt(EXTRA_CONTEXTID);
    }
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context, BenefitDetailActivity.class);
  }

  public static IntentBuilder intent(android.app.Fragment fragment) {
    return new IntentBuilder(fragment, BenefitDetailActivity.class);
  }

  public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment, BenefitDetailActivity.class);
  }

  /**
   * Declares only constructors. Every builder method comes from BaseIntentBuilder, which is typed
   * with this class so chained calls keep returning it.
   */
  public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
    public IntentBuilder(Context context, Class cls) {
      super(context, cls);
    }

    public IntentBuilder(android.app.Fragment fragment, Class cls) {
      super(fragment, cls);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class cls) {
      super(fragment, cls);
    }

  }
}
