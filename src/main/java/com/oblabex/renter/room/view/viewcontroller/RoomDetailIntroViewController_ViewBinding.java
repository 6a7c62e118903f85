/*
 * Binds the intro controller's expandable text view, its expand/collapse toggle and the
 * placeholder from the source view, and clears them on unbind.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.base.widget.ExpandableTextView;
import com.oblabex.renter.room.R;

public class RoomDetailIntroViewController_ViewBinding implements Unbinder {
  private RoomDetailIntroViewController target;

  @UiThread
  public RoomDetailIntroViewController_ViewBinding(RoomDetailIntroViewController target,
      View source) {
    this.target = target;

    // The text view and the toggle must both exist with the stated types or the lookup fails,
    // naming the field.
    target.tvRoomIntro = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvRoomIntro'", ExpandableTextView.class);
    target.tvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'tvExpandCollapse'", TextView.class);
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailIntroViewController target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the controller's views be released with the layout.
    target.tvRoomIntro = null;
    target.tvExpandCollapse = null;
    target.viewPlaceHolder = null;
  }
}
