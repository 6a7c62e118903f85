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
            super.withString("PhoneNumber", phoneNumber);return this;
        }

        public Builder title(String title) {
      super.withString("Title", title);return this;
    }
  }
}
