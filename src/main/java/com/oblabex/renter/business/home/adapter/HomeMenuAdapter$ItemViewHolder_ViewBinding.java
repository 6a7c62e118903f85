/*
 * Attaches HomeMenuAdapter.ItemViewHolder's icon and name fields to imge_icon and tv_name in the
 * item view, and nulls them in unbind. Lookups throw if a view is absent or has another type, and
 * unbind throws IllegalStateException when called a second time.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeMenuAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
  private HomeMenuAdapter.ItemViewHolder target;
  
  public HomeMenuAdapter$ItemViewHolder_ViewBinding(HomeMenuAdapter.ItemViewHolder target, View source)
  {
    this.target = target;
    target.imgeIcon = ((ImageView)Utils.findRequiredViewAsType(source, R.id.imge_icon, "field 'imgeIcon'", ImageView.class));
    target.tvName = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class));
  }
  
  @Override
  public void unbind()
  {
    HomeMenuAdapter.ItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.imgeIcon = null;
    target.tvName = null;
  }
}
