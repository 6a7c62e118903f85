/*
 * Links each view field of the detail list's row holder to the view with the matching id inside a
 * row's root view, and clears those links again in unbind. The constructor looks up all seven ids
 * under the given source view through the ButterKnife helper. That helper throws when a view is
 * missing or has the wrong type, and puts the quoted field name in the message. unbind may be
 * called only once per binder.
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
import com.oblabex.renter.widget.FullTextView;

public class HomeRecDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeRecDetailAdapter.MyViewHolder target;

  public HomeRecDetailAdapter$MyViewHolder_ViewBinding(HomeRecDetailAdapter.MyViewHolder target,
      View source) {
    // The holder is kept so that unbind can later null the same fields it filled here.
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'img'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", FullTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTextView'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'descLayout'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.view, "field 'cardView'", CardView.class);
    target.layoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'layoutAttrType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecDetailAdapter.MyViewHolder target = this.target;
    // A null target marks a binder that was already unbound, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binder stops holding
    // on to the holder even though the fields are nulled afterwards.
    this.target = null;

    target.img = null;
    target.titleTextView = null;
    target.priceTextView = null;
    target.descTextView = null;
    target.descLayout = null;
    target.cardView = null;
    target.layoutAttrType = null;
  }
}
