/*
 * Connects HomeBrandAdapter.MyViewHolder's image, title and subtitle fields to their views by id
 * when the holder is built, and clears them on unbind. A missing or wrongly typed view makes the
 * lookup throw, and a second unbind throws IllegalStateException because the target is already
 * cleared.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeBrandAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  private HomeBrandAdapter.MyViewHolder target;
  
  public HomeBrandAdapter$MyViewHolder_ViewBinding(HomeBrandAdapter.MyViewHolder target, View source)
  {
    this.target = target;
    target.img = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class));
    target.title = ((TextView)Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class));
    target.subtitle = ((TextView)Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class));
  }
  
  @Override
  public void unbind()
  {
    HomeBrandAdapter.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.img = null;
    target.title = null;
    target.subtitle = null;
  }
}
