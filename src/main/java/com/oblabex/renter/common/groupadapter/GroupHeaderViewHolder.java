/*
 * RecyclerView holder for a section title row. It looks up its title TextView and a top-line view
 * by ids the caller supplies, then sets the title text and shows or hides the line.
 */
package com.oblabex.renter.common.groupadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题
 */
public class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

    protected TextView titleText = null;

    protected View topLine = null;

    /**
     * Both ids must exist in view; otherwise findViewById returns null and render or showTopLine
     * throws later.
     */
    public GroupHeaderViewHolder(View view, @IdRes int titleTextID, @IdRes int topLineID) {
        super(view);

        titleText = view.findViewById(titleTextID);
        topLine = view.findViewById(topLineID);
    }

    public void render(String title) {
        titleText.setText(title);
    }

    public void showTopLine(boolean show) {
        if (show) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden line also gives up its layout space.
            topLine.setVisibility(View.GONE);
        }
    }
}
