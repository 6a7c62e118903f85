/*
 * Bundles an int id, an int index and a ReqServiceEvaluate into one object with public, mutable
 * fields.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.common.call.model.ReqServiceEvaluate;

public class AddDescEvent {
  public int id;
  public int index;
  public ReqServiceEvaluate desc;

  /**
   * The empty form leaves id and index at 0 and desc null.
   */
  public AddDescEvent() {
  }
  public AddDescEvent(int id,int index,ReqServiceEvaluate desc){
    this.id = id;
    this.index = index;
    this.desc = desc;
  }
}
