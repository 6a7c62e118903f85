/*
 * Binds five views of the feedback layout to FeedBackActivity's fields and clears them again. bind
 * finds each id through the Finder as a required view, so a missing id raises an error that names
 * the field, and then casts it to the field's type. unbind sets the same five fields to null so
 * the activity stops holding the views.
 */
package com.oblabex.renter.component.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class FeedBackActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.setting.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the text passed with each id only labels the field
        // in error messages.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
        target.contentEt = finder.castView(view, R.id.content_et, "field 'contentEt'");
        view = finder.findRequiredView(source, R.id.ll_add_photo, "field 'llAddPhoto'");
        target.llAddPhoto = finder.castView(view, R.id.ll_add_photo, "field 'llAddPhoto'");
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
        target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    }

    @Override
    public void unbind(final T target) {
        target.title = null;
        target.toolbar = null;
        target.contentEt = null;
        target.llAddPhoto = null;
        target.commitBtn = null;
    }
}
