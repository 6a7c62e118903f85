/*
 * Callback a list adapter uses to report which row was tapped and where.
 */
package com.oblabex.renter.room.listadapter;

import android.view.View;

import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseDelegateAdapter adapter, View view, int position);
}
