/*
 * Base for a reusable screen section. attachTo inflates the subclass's layout, hands the new view
 * to bindViews and only then adds it to the parent. getView is null until attachTo has run.
 */
package com.oblabex.renter.room.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A section of a screen built from its own layout: attachTo inflates it into a parent and binds its views,
 * bindData fills it.
 */
public abstract class BaseViewController<T> {
    private final Context context;
    private View view;

    public BaseViewController(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    public abstract void bindData(T data);

    public void attachTo(ViewGroup parent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params, and lets bindViews run before the view joins the hierarchy.
        view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        bindViews(view);
        parent.addView(view);
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }
}
