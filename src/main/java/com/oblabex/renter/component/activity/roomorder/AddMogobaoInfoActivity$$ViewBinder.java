/*
 * Binder that finds the required tool_bar view in the source, casts it to Toolbar and stores it in
 * the activity's toolBar field on bind, then sets that field back to null on unbind.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

/**
 * Binder for AddMogobaoInfoActivity.
 */
public class AddMogobaoInfoActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.roomorder.AddMogobaoInfoActivity>
  
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.toolBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
  }

  @Override
  public void unbind(T target) {

    target.toolBar = null;

  }
}
