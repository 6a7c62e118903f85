/*
 * Lays out rows like LinearLayoutManager, except that an IndexOutOfBoundsException thrown during a
 * layout pass is caught and its stack trace printed instead of ending the app.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that survives adapter data changed while a layout pass is running: the
 * inconsistency is logged instead of crashing the list.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
