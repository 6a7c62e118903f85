/*
 * Wires the views of a HomeBenefitDetailAdapter.MyViewHolder to their layout ids and later
 * releases them. The constructor fills the holder's five view fields from the item view, and
 * unbind clears them; unbind may run only once per binding.
 */
package com.oblabex.renter.business.home.adapter;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeBenefitDetailAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  private HomeBenefitDetailAdapter.MyViewHolder target;
  
  public HomeBenefitDetailAdapter$MyViewHolder_ViewBinding(HomeBenefitDetailAdapter.MyViewHolder target, View source)
  {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that message.
    target.text = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'text'", TextView.class));
    target.price = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class));
    target.layoutImgTxt = ((CardView)Utils.findRequiredViewAsType(source, R.id.layout_img_text, "field 'layoutImgTxt'", CardView.class));
    target.bg = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'bg'", ImageView.class));
    target.layoutItems = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", LinearLayout.class));
  }
  
  @Override
  public void unbind()
  {
    HomeBenefitDetailAdapter.MyViewHolder target = this.target;
    // A cleared target means unbind was already called, so a second call is rejected rather than
    // ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.text = null;
    target.price = null;
    target.layoutImgTxt = null;
    target.bg = null;
    target.layoutItems = null;
  }
}
