/*
 * Builds a navigation request for the SMS-verification screen, carrying an optional phone number
 * and SMS code as string extras through chained setters.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class SmsVerifyRouter {
  public static SmsVerifyRoute create() {
    return new SmsVerifyRoute();
  }

  public static class SmsVerifyRoute extends ActivityBuilder<SmsVerifyRoute> {
    SmsVerifyRoute() {
      super("/x_14");
    }

    public SmsVerifyRoute setPhoneNumber(String phoneNumber) {
      super.putString("phoneNumber", phoneNumber);
      return this;
    }

    /**
     * The key "smsCode" must match what the target screen reads.
     */
    public SmsVerifyRoute setSmsCode(String smsCode) {
      super.putString("smsCode", smsCode);
      return this;
    }
  }
}
