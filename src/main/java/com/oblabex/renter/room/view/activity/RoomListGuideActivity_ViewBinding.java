/*
 * Finds the guide's views and assigns them to the activity. It also routes clicks on the
 * constraint layout to clickParent through a debouncing listener. Unbind nulls the fields and
 * detaches that listener.
 */
package com.oblabex.renter.room.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomListGuideActivity_ViewBinding implements Unbinder {

  private RoomListGuideActivity boundActivity;
  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View parentClickView;

  @UiThread public RoomListGuideActivity_ViewBinding(RoomListGuideActivity boundActivity, View view) {
    this.boundActivity = boundActivity;
    boundActivity.guideline1 = Utils.findRequiredViewAsType(view, R.id.guideline1, "field 'guideline1'", Guideline.class);
    boundActivity.imageGuideOne = Utils.findRequiredViewAsType(view, R.id.image_guide_one, "field 'imageGuideOne'", ImageView.class);
    boundActivity.guideline2 = Utils.findRequiredViewAsType(view, R.id.guideline2, "field 'guideline2'", Guideline.class);
    boundActivity.imageGuideTwo = Utils.findRequiredViewAsType(view, R.id.image_guide_two, "field 'imageGuideTwo'", ImageView.class);
    // A single lookup serves both the field and the click target. The description names both so
    // that a missing id produces a clear error.
    View clickView = Utils.findRequiredView(view, R.id.constraint_layout, "field 'constraintLayout' and method 'clickParent'");
    boundActivity.constraintLayout = Utils.castView(clickView, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    parentClickView = clickView;
    // The debouncing listener ignores rapid repeat clicks. A double tap therefore cannot advance
    // to page 2 and then close the screen in one go.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        boundActivity.clickParent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListGuideActivity boundActivity = this.boundActivity;
    // A second unbind throws, because the first cleared the reference.
    if (boundActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;
    boundActivity.guideline1 = null;
    boundActivity.imageGuideOne = null;
    boundActivity.guideline2 = null;
    boundActivity.imageGuideTwo = null;
    boundActivity.constraintLayout = null;

    // Detaching the listener stops a later click from calling clickParent on the released
    // activity.
    parentClickView.setOnClickListener(null);
    parentClickView = null;
  }
}
