/*
 * Connects the view fields of NewRoomListActivity to views found by resource id under a root view.
 * It also attaches debounced click handlers that call clickGoCarnival on the carnival image and
 * onSearchBarClicked on the search layout. unbind undoes both steps, and a second call throws
 * IllegalStateException. The two clickable views are kept in their own fields so their listeners
 * can still be removed after the activity's fields have been nulled.
 */
package com.oblabex.renter.business.roomlist.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;
import com.oblabex.renter.widget.view.CircleImageView;

public class NewRoomListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private NewRoomListActivity target;

  /**
   * Kept separately because unbind nulls target.ivCarnival before it removes the listener from
   * this view.
   */
  private View carnivalView;

  /**
   * The search layout has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View searchLayoutView;

  public NewRoomListActivity_ViewBinding(final NewRoomListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and uses the quoted description in the error message. Every id listed here
    // must therefore exist in the activity's layout.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.revealLayout = Utils.findRequiredViewAsType(source, R.id.revealLayout, "field 'revealLayout'", FrameLayout.class);
    target.rrBrokerTop = Utils.findRequiredViewAsType(source, R.id.rr_broker_top, "field 'rrBrokerTop'", RelativeLayout.class);
    target.ivBrokerIcon = Utils.findRequiredViewAsType(source, R.id.broker_icon, "field 'ivBrokerIcon'", CircleImageView.class);
    target.tvBrokerName = Utils.findRequiredViewAsType(source, R.id.tv_broker_name, "field 'tvBrokerName'", TextView.class);
    target.ivLableIcon = Utils.findRequiredViewAsType(source, R.id.iv_lable_icon, "field 'ivLableIcon'", ImageView.class);
    target.tvZhiMaFen = Utils.findRequiredViewAsType(source, R.id.tv_zhimafen, "field 'tvZhiMaFen'", TextView.class);
    target.tvRoomTotal = Utils.findRequiredViewAsType(source, R.id.tv_room_total, "field 'tvRoomTotal'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.rlPerferredBrandLayout = Utils.findRequiredViewAsType(source, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'", RelativeLayout.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.properRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'properRatingBar'", ProperRatingBar.class);
    target.btnGoBrand = Utils.findRequiredViewAsType(source, R.id.btn_go_brand, "field 'btnGoBrand'", Button.class);
    target.imgeClose = Utils.findRequiredViewAsType(source, R.id.imge_close, "field 'imgeClose'", ImageView.class);
    target.keywordView = Utils.findRequiredViewAsType(source, R.id.key_word_view, "field 'keywordView'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves as both the field and
    // the click source. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_carnival, "field 'ivCarnival' and method 'clickGoCarnival'");
    target.ivCarnival = Utils.castView(view, R.id.iv_carnival, "field 'ivCarnival'", ImageView.class);
    carnivalView = view;
    // The debouncing listener filters out rapid repeated taps, so clickGoCarnival is not called
    // several times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler captures the final target, so it keeps calling into the activity until
        // unbind removes the listener.
        target.clickGoCarnival();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchBarClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through as the argument to onSearchBarClicked.
        target.onSearchBarClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    NewRoomListActivity target = this.target;
    // unbind may succeed only once per binding, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views after unbind.
    target.toolBar = null;
    target.appBar = null;
    target.revealLayout = null;
    target.rrBrokerTop = null;
    target.ivBrokerIcon = null;
    target.tvBrokerName = null;
    target.ivLableIcon = null;
    target.tvZhiMaFen = null;
    target.tvRoomTotal = null;
    target.tvBusiness = null;
    target.rlPerferredBrandLayout = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.properRatingBar = null;
    target.btnGoBrand = null;
    target.imgeClose = null;
    target.keywordView = null;
    target.ivCarnival = null;

    // Listeners are removed through the saved references, because the activity fields no longer
    // point to these views.
    carnivalView.setOnClickListener(null);
    carnivalView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
