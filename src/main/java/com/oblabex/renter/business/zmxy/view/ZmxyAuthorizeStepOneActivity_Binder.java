/*
 * Copies fromActivity and toActivity from the intent's Antipyretic_Bundle extra into the activity;
 * when that bundle is absent, both fields keep their previous values.
 */
package com.oblabex.renter.business.zmxy.view;

/**
 * Binder类
 *
 */
public class ZmxyAuthorizeStepOneActivity_Binder<T extends ZmxyAuthorizeStepOneActivity> {
  public ZmxyAuthorizeStepOneActivity_Binder(T host) {
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.fromActivity = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_fromActivity");
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.toActivity = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_toActivity");
  }
}
