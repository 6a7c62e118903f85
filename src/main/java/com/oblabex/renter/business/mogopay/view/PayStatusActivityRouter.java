/*
 * Builds navigation to the route path declared on PayStatusActivity. Each value is stored under
 * the key that the matching @Arg field reads, so PayStatusActivityBinder can copy it back. Every
 * setter returns the builder for chaining, and the package-private constructor makes builder() the
 * entry point from outside this package.
 */
package com.oblabex.renter.business.mogopay.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayType;

import java.util.ArrayList;

public class PayStatusActivityRouter {
  public static PayStatusActivityRouter.PayStatusActivityRouterBuilder builder() {
    return new PayStatusActivityRouter.PayStatusActivityRouterBuilder();
  }

  public static class PayStatusActivityRouterBuilder extends ActivityBuilder<PayStatusActivityRouter.PayStatusActivityRouterBuilder> {
    PayStatusActivityRouterBuilder() {
      // This path must equal the @Route value on PayStatusActivity for navigation to reach that
      // screen.
      super("/x_43");
    }

    public PayStatusActivityRouter.PayStatusActivityRouterBuilder bizType(String bizType) {
      super.arg("bizType", bizType);
      return this;
    }

    public PayStatusActivityRouter.PayStatusActivityRouterBuilder payStatusEvent(PayStatusEvent payStatusEvent) {
      super.arg("payStatusEvent", payStatusEvent);
      return this;
    }

    public PayStatusActivityRouter.PayStatusActivityRouterBuilder payType(PayType payType) {
      super.arg("payType", payType);
      return this;
    }

    public PayStatusActivityRouter.PayStatusActivityRouterBuilder price(String price) {
      super.arg("price", price);
      return this;
    }

    /**
     * Takes an ArrayList, the same type as the activity field the binder casts to.
     */
    public PayStatusActivityRouter.PayStatusActivityRouterBuilder tradeLogIdList(ArrayList<String> tradeLogIdList) {
      super.arg("tradeLogIdList", tradeLogIdList);
      return this;
    }
  }
}
