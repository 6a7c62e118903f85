/*
 * Finds the tv_type_text view in an item view and assigns it to the text field of a
 * TextViewHolder, failing if the id is absent. unbind sets the field back to null so the holder
 * stops referring to the view.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class BenefitDetailAdapter$TextViewHolder$$ViewBinder<T extends BenefitDetailAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_text, "field 'text'");
    target.text = finder.castView(view, R.id.tv_type_text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
  }
}
