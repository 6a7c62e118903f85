/*
 * Binds HomeFuncAdapter.MyViewHolder's icon, tip image and description text to their layout ids,
 * and releases them in unbind. Each lookup throws if its view is missing or has another type.
 * unbind may run once, since a cleared target makes a repeat call throw IllegalStateException.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeFuncAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  private HomeFuncAdapter.MyViewHolder target;
  
  public HomeFuncAdapter$MyViewHolder_ViewBinding(HomeFuncAdapter.MyViewHolder target, View source)
  {
    this.target = target;
    target.icon = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'icon'", ImageView.class));
    target.tip = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'tip'", ImageView.class));
    target.desc = ((TextView)Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'desc'", TextView.class));
  }
  
  @Override
  public void unbind()
  {
    HomeFuncAdapter.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.icon = null;
    target.tip = null;
    target.desc = null;
  }
}
