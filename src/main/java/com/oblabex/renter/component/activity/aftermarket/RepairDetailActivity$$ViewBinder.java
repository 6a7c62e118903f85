/*
 * Binds the five views of RepairDetailActivity's layout to its fields, and later clears them. bind
 * looks up each id in the given source through the Finder. It requires each view to exist and
 * casts it to the field's type. unbind nulls the same fields so the views are no longer held.
 */
package com.oblabex.renter.component.activity.aftermarket;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RepairDetailActivity$$ViewBinder<T extends RepairDetailActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails, naming the field in its message, when the id is absent. A layout
        // missing any of these ids therefore stops binding at that field.
        target.toolBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
        target.llContentInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_contentInfo, "field 'llContentInfo'"), R.id.ll_contentInfo, "field 'llContentInfo'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        // viewPlaceHolder is declared as a plain View, so this line takes the found view without
        // the cast used above.
        target.viewPlaceHolder = (View) finder.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
    }

    public void unbind(T target) {

        target.toolBar = null;
        target.llContentInfo = null;
        target.llContent = null;
        target.llBottom = null;
        target.viewPlaceHolder = null;
    }
}
