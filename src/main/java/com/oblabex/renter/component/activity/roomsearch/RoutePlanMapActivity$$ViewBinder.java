/*
 * Fills the activity's toolbar, map view and route list fields by looking up each required view by
 * id, and clears the same three fields on unbind so the activity no longer holds them.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoutePlanMapActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.roomsearch.RoutePlanMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    /**
     * Only drops the three references; the views themselves are left untouched.
     */
    @Override public void unbind(T target) {
        target.toolBar = null;
        target.mMapView = null;
        target.mRecyclerView = null;
    }
}
