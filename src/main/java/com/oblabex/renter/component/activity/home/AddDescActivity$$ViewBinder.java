/*
 * Looks up the toolbar, the three description-type radio buttons and the text input of
 * AddDescActivity by id, assigns them to its fields, and clears them on unbind.
 */
package com.oblabex.renter.component.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class AddDescActivity$$ViewBinder<T extends AddDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup stops binding with an error naming the quoted field if the view is missing or
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cb_desc_type_1, "field 'cbDescType1'");
    target.cbDescType1 = finder.castView(view, R.id.cb_desc_type_1, "field 'cbDescType1'");
    view = finder.findRequiredView(source, R.id.cb_desc_type_2, "field 'cbDescType2'");
    target.cbDescType2 = finder.castView(view, R.id.cb_desc_type_2, "field 'cbDescType2'");
    view = finder.findRequiredView(source, R.id.cb_desc_type_3, "field 'cbDescType3'");
    target.cbDescType3 = finder.castView(view, R.id.cb_desc_type_3, "field 'cbDescType3'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields leaves the activity holding no view references.
    target.toolbar = null;
    target.cbDescType1 = null;
    target.cbDescType2 = null;
    target.cbDescType3 = null;
    target.etInput = null;
  }
}
