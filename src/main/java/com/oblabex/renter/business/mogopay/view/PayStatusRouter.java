/*
 * Builds navigation to its own route path with a single payStatusEvent argument; builder() is the
 * entry point, and the setter returns the builder for chaining.
 */
package com.oblabex.renter.business.mogopay.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.event.PayStatusEvent;

public class PayStatusRouter {
  public static PayStatusRouter.PayStatusRouterBuilder builder() {
    return new PayStatusRouter.PayStatusRouterBuilder();
  }

  public static class PayStatusRouterBuilder extends ActivityBuilder<PayStatusRouter.PayStatusRouterBuilder> {
    PayStatusRouterBuilder() {
      super("/x_41");
    }

    public PayStatusRouter.PayStatusRouterBuilder payStatusEvent(PayStatusEvent payStatusEvent) {
      super.arg("payStatusEvent", payStatusEvent);
      return this;
    }
  }
}
