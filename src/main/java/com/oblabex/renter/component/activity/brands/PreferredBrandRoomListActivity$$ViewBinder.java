/*
 * Connects the activity's view fields to the views of its layout. bind looks up each required view
 * by id in the source, then casts it to the field's type before storing it on the target. unbind
 * sets the same five fields back to null.
 */
package com.oblabex.renter.component.activity.brands;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PreferredBrandRoomListActivity$$ViewBinder<T extends PreferredBrandRoomListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes along with each lookup and cast, so a missing view or a view
        // of the wrong type can be reported by field name.
        view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
        target.toolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolBar'");
        view = (View) finder.findRequiredView(source, R.id.revealLayout, "field 'revealLayout'");
        target.revealLayout = (FrameLayout) finder.castView(view, R.id.revealLayout, "field 'revealLayout'");
        view = (View) finder.findRequiredView(source, R.id.img_loding, "field 'imgLoding'");
        target.imgLoding = (ContentLoadingProgressBar) finder.castView(view, R.id.img_loding, "field 'imgLoding'");
        view = (View) finder.findRequiredView(source, R.id.room_recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.room_recyclerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // These are the same five fields that bind fills. A field added to bind needs its null
        // here too, so the target no longer holds the view after unbinding.
        target.appBarLayout = null;
        target.toolBar = null;
        target.revealLayout = null;
        target.imgLoding = null;
        target.recyclerView = null;
    }
}
