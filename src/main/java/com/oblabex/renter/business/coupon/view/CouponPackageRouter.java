/*
 * Builds launch requests for the route "/x_23". newBuilder returns a fresh builder, and each
 * with-method stores one string argument under a fixed key and returns the same builder, so calls
 * chain before the inherited ActivityBuilder logic runs.
 */
package com.oblabex.renter.business.coupon.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class CouponPackageRouter {

    public static CouponPackageBuilder newBuilder() {
        return new CouponPackageBuilder();
    }

    public static class CouponPackageBuilder extends ActivityBuilder<CouponPackageBuilder> {

        /**
         * The constructor is package-private, so callers outside this package obtain a builder
         * through newBuilder.
         */
        CouponPackageBuilder() {
            super("/x_23");
        }

        public CouponPackageBuilder withPackageId(String couponPackageId) {
            super.arg("coupPkgId", couponPackageId);
            return this;
        }

        public CouponPackageBuilder withPackageStatus(String couponPackageStatus) {
            super.arg("coupPkgStatus", couponPackageStatus);
            return this;
        }

        public CouponPackageBuilder withPackageName(String couponPackageName) {
            super.arg("coupPkgName", couponPackageName);
            return this;
        }
    }
}
