/*
 * Builds a navigation request for the phone-verification screen: callers get a route from create()
 * and may attach a phone number before navigating.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class PhoneVerifyRouter {
  public static PhoneVerifyRoute create() {
    return new PhoneVerifyRoute();
  }

  public static class PhoneVerifyRoute extends ActivityBuilder<PhoneVerifyRoute> {
    PhoneVerifyRoute() {
      super("/x_9");
    }

    /**
     * Stored as a string extra under the key "PhoneNumber", and the target screen has to read that
     * exact key.
     */
    public PhoneVerifyRoute setPhoneNumber(String phoneNumber) {
      super.putString("PhoneNumber", phoneNumber);
      return this;
    }
  }
}
