/*
 * Copies groupType, unread and groupName from the Antipyretic_Bundle extra of the activity's
 * intent into its fields, but only when that bundle exists. Missing ints default to 0, and a
 * missing groupName comes back as null.
 */
package com.oblabex.renter.business.messagecenter.view;

public class MsgTypeListActivity_Binder<T extends MsgTypeListActivity> {
  public MsgTypeListActivity_Binder(T activity) {
    if (activity.getIntent().getBundleExtra("Antipyretic_Bundle") != null) activity.groupType =  activity.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_groupType", 0);if (activity.getIntent().getBundleExtra("Antipyretic_Bundle") != null) activity.unread =  activity.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_unread", 0);if (activity.getIntent().getBundleExtra("Antipyretic_Bundle") != null) activity.groupName =  activity.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_groupName");
  }
}
