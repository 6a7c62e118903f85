/*
 * Builds navigation to the screen registered at the given route path, storing an optional phone
 * number and title as arguments under the keys PhoneNumber and Title.
 */
package com.oblabex.renter.business.login.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class LoginRouter {

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ActivityNavigator.ActivityBuilder<Builder> {

    Builder() {
        super("/x_35");
    }

        public Builder phoneNumber(String phoneNumber) {
            super.arg("PhoneNumber", phoneNumber);return this;
        }

        public Builder title(String title) {
      super.arg("Title", title);return this;
    }
  }
}
