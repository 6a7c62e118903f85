/*
 * Builds navigation to a fixed route path with three optional arguments: a PayJson, a
 * PayStatusEvent and a PayType. Each setter stores its value under a key of the same name and
 * returns the builder so calls can be chained.
 */
package com.oblabex.renter.business.mogopay.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;

public class PayJsonRouter {
  public static PayJsonRouter.PayJsonRouterBuilder builder() {
    return new PayJsonRouter.PayJsonRouterBuilder();
  }

  public static class PayJsonRouterBuilder extends ActivityBuilder<PayJsonRouter.PayJsonRouterBuilder> {
    PayJsonRouterBuilder() {
      // The constructor is package-private, so code outside this package has to start from
      // builder().
      super("/x_42");
    }

    public PayJsonRouter.PayJsonRouterBuilder payJson(PayJson payJson) {
      super.arg("payJson", payJson);
      return this;
    }

    public PayJsonRouter.PayJsonRouterBuilder payStatusEvent(PayStatusEvent payStatusEvent) {
      super.arg("payStatusEvent", payStatusEvent);
      return this;
    }

    public PayJsonRouter.PayJsonRouterBuilder payType(PayType payType) {
      super.arg("payType", payType);
      return this;
    }
  }
}
