/*
 * Butter Knife binding for AMapSearchRoomActivity. The constructor looks up every view by id under
 * source, assigns it to the activity's field and attaches click listeners that all call
 * onViewClicked. It also reads two colours from resources. unbind reverses this by nulling the
 * activity's fields and detaching each listener. It must be created after the layout is inflated
 * and unbound at most once.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.ExpandLayout;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.widget.maploading.MonIndicator;
import com.oblabex.renter.common.widget.SegmentedSeekBar;

public class AMapSearchRoomActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind then fails.
   */
  private AMapSearchRoomActivity target;

  /**
   * Each clickable view is kept here, as well as in the activity, so unbind can still remove its
   * listener after the activity's fields are nulled.
   */
  private View viewLayoutFliter;

  private View viewLayoutRoom;

  private View viewTvBack;

  private View viewLlSelectType;

  private View viewRlDistance;

  private View viewImgClear;

  private View viewLlTitle;

  private View viewFab;

  /**
   * Assigns the target's fields directly, so those fields must not be private. A missing id or a
   * view of the wrong class throws at bind time rather than later at first use.
   */
  public AMapSearchRoomActivity_ViewBinding(final AMapSearchRoomActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the raw View is needed before casting so it can be
    // stored in the matching view* field.
    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.listViewPager = Utils.findRequiredViewAsType(source, R.id.list_viewpager, "field 'listViewPager'", MyViewPager.class);
    target.bottomSheetList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_list, "field 'bottomSheetList'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    viewTvBack = view;
    // The debouncing listener drops a click that arrives too soon after the previous one. All
    // eight clickable views route to the same onViewClicked, which has to tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'icArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_distance, "field 'rlDistance' and method 'onViewClicked'");
    target.rlDistance = Utils.castView(view, R.id.rl_distance, "field 'rlDistance'", RelativeLayout.class);
    viewRlDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.ssb = Utils.findRequiredViewAsType(source, R.id.ssb, "field 'ssb'", SegmentedSeekBar.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.revealLayoutDis = Utils.findRequiredViewAsType(source, R.id.revealLayoutDis, "field 'revealLayoutDis'", FrameLayout.class);
    target.expandLayoutDis = Utils.findRequiredViewAsType(source, R.id.expandLayoutDis, "field 'expandLayoutDis'", ExpandLayout.class);
    target.revealLayoutSub = Utils.findRequiredViewAsType(source, R.id.revealLayoutSub, "field 'revealLayoutSub'", FrameLayout.class);
    target.expandLayoutSub = Utils.findRequiredViewAsType(source, R.id.expandLayoutsub, "field 'expandLayoutSub'", ExpandLayout.class);
    target.progressMap = Utils.findRequiredViewAsType(source, R.id.progress_map, "field 'progressMap'", MonIndicator.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    viewLlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // Looked up without a type, so the field only needs to be a plain View.
    target.imgDividers = Utils.findRequiredView(source, R.id.img_dividers, "field 'imgDividers'");
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtFliter = Utils.findRequiredViewAsType(source, R.id.txt_fliter, "field 'txtFliter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_fliter, "field 'layoutFliter' and method 'onViewClicked'");
    target.layoutFliter = Utils.castView(view, R.id.layout_fliter, "field 'layoutFliter'", RelativeLayout.class);
    viewLayoutFliter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room, "field 'layoutRoom' and method 'onViewClicked'");
    target.layoutRoom = Utils.castView(view, R.id.layout_room, "field 'layoutRoom'", LinearLayout.class);
    viewLayoutRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRoomOut = Utils.findRequiredViewAsType(source, R.id.layout_room_out, "field 'layoutRoomOut'", LinearLayout.class);
    target.txtRoom = Utils.findRequiredViewAsType(source, R.id.txt_room, "field 'txtRoom'", TextView.class);
    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);

    // The colours are resolved once here from the inflated view's context and stored as int colour
    // values, not resource ids.
    Context context = source.getContext();
    target.strokeColor = ContextCompat.getColor(context, R.color.blue_light);
    target.circleColor = ContextCompat.getColor(context, R.color.blue_light_alpha);
  }

  /**
   * Clears the target reference before touching any views, so a second call fails at once instead
   * of working on a released activity.
   */
  @Override
  public void unbind() {
    AMapSearchRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree once it no longer needs it.
    target.parent = null;
    target.mapView = null;
    target.listViewPager = null;
    target.bottomSheetList = null;
    target.tvBack = null;
    target.icArrow = null;
    target.llSelectType = null;
    target.txtTitle = null;
    target.txtDistance = null;
    target.rlDistance = null;
    target.txtType = null;
    target.llTop = null;
    target.ssb = null;
    target.expandLayout = null;
    target.revealLayoutDis = null;
    target.expandLayoutDis = null;
    target.revealLayoutSub = null;
    target.expandLayoutSub = null;
    target.progressMap = null;
    target.imgClear = null;
    target.llTitle = null;
    target.imgArrow = null;
    target.imgDividers = null;
    target.imgLoc = null;
    target.fab = null;
    target.txtFliter = null;
    target.layoutFliter = null;
    target.layoutRoom = null;
    target.layoutRoomOut = null;
    target.txtRoom = null;
    target.imgRoom = null;

    // The anonymous listeners capture target, so each must be detached or the views would keep the
    // activity reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewRlDistance.setOnClickListener(null);
    viewRlDistance = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewLayoutFliter.setOnClickListener(null);
    viewLayoutFliter = null;
    viewLayoutRoom.setOnClickListener(null);
    viewLayoutRoom = null;
  }
}
