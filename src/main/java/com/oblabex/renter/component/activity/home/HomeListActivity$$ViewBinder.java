/*
 * Binds a HomeListActivity to its views, click handlers and strings. Each required view is looked
 * up by id and cast to its field type. The fab, edit and delete views also get debouncing click
 * listeners that call refreshRooms, edit and delete on the target. Three description strings are
 * read through the source's context. unbind clears the seven view fields and leaves the strings
 * and the attached listeners in place.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class HomeListActivity$$ViewBinder<T extends HomeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The same found view fills the fab field and receives the click binding, so the listener goes
    // on the uncast view.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'refreshRooms'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first one, so a quick double tap runs refreshRooms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshRooms();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_delete, "field 'tvEditDelete' and method 'delete'");
    target.tvEditDelete = finder.castView(view, R.id.tv_edit_delete, "field 'tvEditDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.layout_checkAll, "field 'layoutCheckAll'");
    target.layoutCheckAll = finder.castView(view, R.id.layout_checkAll, "field 'layoutCheckAll'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.type1 = res.getString(R.string.room_desc_type1);
    target.type2 = res.getString(R.string.room_desc_type2);
    target.type3 = res.getString(R.string.room_desc_type3);
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.list = null;
    target.fab = null;
    target.tvEdit = null;
    target.tvEditDelete = null;
    target.cbAll = null;
    target.layoutCheckAll = null;
  }
}
