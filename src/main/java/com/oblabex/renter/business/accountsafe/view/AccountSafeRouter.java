/*
 * Entry point for building a navigation request to the account-safety screen, registered under the
 * path given to ActivityBuilder.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class AccountSafeRouter {
  public static AccountSafeRoute create() {
    return new AccountSafeRoute();
  }

  public static class AccountSafeRoute extends ActivityBuilder<AccountSafeRoute> {
    AccountSafeRoute() {
      super("/x_7");
    }
  }
}
