/*
 * Connects a MGChoicestRoomsLayout.MyViewHolder to the views of its room card and disconnects them
 * again. The constructor looks up each required view by id inside source and assigns it, already
 * cast, to the holder's matching field. unbind nulls those fields and drops the holder, so it can
 * succeed only once per binding.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class MGChoicestRoomsLayout$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is what makes a second unbind throw.
   */
  private MGChoicestRoomsLayout.MyViewHolder target;

  @UiThread
  public MGChoicestRoomsLayout$MyViewHolder_ViewBinding(final MGChoicestRoomsLayout.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from source or the
    // view is not of the requested class.
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.ivRoom, "field 'ivRoom'", RoundImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGChoicestRoomsLayout.MyViewHolder target = this.target;
    // This guard rejects a second unbind on the same binding, because target was cleared by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoom = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tagView = null;
  }
}
