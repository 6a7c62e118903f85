/*
 * Copies routing arguments from a Bundle into the matching PayStatusActivity fields, using the
 * same key strings as the activity's @Arg annotations.
 */
package com.oblabex.renter.business.mogopay.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayType;

import java.util.ArrayList;

public class PayStatusActivityBinder implements Binder2 {
  private static final String bizType = "bizType";

  private static final String payStatusEvent = "payStatusEvent";

  private static final String tradeLogIdList = "tradeLogIdList";

  private static final String price = "price";

  private static final String payType = "payType";

  @Override
  public void bind(Object activity, Bundle bundle) {

    // The cast assumes a PayStatusActivity; any other object throws ClassCastException.
    PayStatusActivity target = (PayStatusActivity) activity;
    // A null bundle or a missing key leaves the field at its current value, so arguments that were
    // not passed stay null on a fresh activity.
    if(bundle != null){
      if(bundle.containsKey(bizType)){
        target.bizType = bundle.getString(bizType);
      }
      if(bundle.containsKey(payStatusEvent)){
        // Serializable values are cast back to their declared types; a stored value of another
        // type throws at the cast.
        target.payStatusEvent = (PayStatusEvent) bundle.getSerializable(payStatusEvent);
      }
      if(bundle.containsKey(tradeLogIdList)){
        target.tradeLogIdList = (ArrayList<String>) bundle.getSerializable(tradeLogIdList);
      }
      if(bundle.containsKey(price)){
        target.price = bundle.getString(price);
      }
      if(bundle.containsKey(payType)){
        target.payType = (PayType) bundle.getSerializable(payType);
      }
    }
  }
}
