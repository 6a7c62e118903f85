/*
 * Finds the three views of one bill-info row by resource id and stores them in the holder's
 * fields. unbind nulls the same fields so the holder stops referencing the row's views.
 */
package com.oblabex.renter.adapter.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class TradeRecordDetailBillInfoAdapter$ItemViewHolder$$ViewBinder<T extends TradeRecordDetailBillInfoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent from the row view,
    // so each of these ids must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.view_dotted_line, "field 'viewDottedLine'");
    // The dotted line is kept as a plain View, so it needs no cast.
    target.viewDottedLine = view;
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  @Override public void unbind(T target) {
    target.tvTop = null;
    target.viewDottedLine = null;
    target.tvBottom = null;
  }
}
