/*
 * Receives the clicked view and the position of its row.
 */
package com.oblabex.renter.base.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
