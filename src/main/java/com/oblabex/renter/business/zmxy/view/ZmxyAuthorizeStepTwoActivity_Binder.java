/*
 * Copies five values from the intent's Antipyretic_Bundle extra into step two's fields: the from
 * and to activity names, the name, the ID number and the identity flag. Without that bundle all
 * five keep their defaults, and initData then falls back to plain extras or to the profile load.
 */
package com.oblabex.renter.business.zmxy.view;

/**
 * Binder类
 *
 */
public class ZmxyAuthorizeStepTwoActivity_Binder<T extends ZmxyAuthorizeStepTwoActivity> {
  public ZmxyAuthorizeStepTwoActivity_Binder(T host) {
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.fromActivity = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_fromActivity");
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.toActivity = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_toActivity");
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.realName = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_name");
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.idCard = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_id");
    if (host.getIntent().getBundleExtra("Antipyretic_Bundle") != null) host.hasIdentity = host.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_hasIdentity");
  }
}
