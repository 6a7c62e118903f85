/*
 * Copies launch extras into a RoomBDMapActivity. roomInfo is read as a Serializable and tab as a
 * String, both from the "Antipyretic_Bundle" bundle extra. If that bundle is absent, both fields
 * are left as they were.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.oblabex.renter.common.model.RoomInfo;

public class RoomBDMapActivity_Binder<T extends RoomBDMapActivity> {

  public RoomBDMapActivity_Binder(T target) {
      if(target.getIntent().getBundleExtra("Antipyretic_Bundle") == null){

      }else
        target.roomInfo =  (RoomInfo)target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_RoomInfo");

      if(target.getIntent().getBundleExtra("Antipyretic_Bundle") == null){

      }else
        target.tab =  target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Tab");

  }

}
