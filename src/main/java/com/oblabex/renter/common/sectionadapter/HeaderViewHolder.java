/*
 * Holds a section header row and looks up its title TextView once, using the ID passed in. render
 * then only replaces the text.
 */
package com.oblabex.renter.common.sectionadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 模块中的 header 头
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleText = null;


    public HeaderViewHolder(View itemView, @IdRes int itemId) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(itemId);
    }

    public void render(String sectionTitle) {
        this.titleText.setText(sectionTitle);
    }
}
