/*
 * Binds the icon and desc fields of HomeFuncAdapter.MyViewHolder to the required img_icon and
 * txt_desc views, casting each to its field type. unbind sets both fields back to null.
 */
package com.oblabex.renter.component.fragment.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeFuncAdapter$MyViewHolder$$ViewBinder<T extends HomeFuncAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.img_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'desc'");
    target.desc = (TextView) finder.castView(view, R.id.txt_desc, "field 'desc'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.desc = null;
  }
}
