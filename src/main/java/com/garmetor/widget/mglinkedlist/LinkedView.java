/*
 * Holds one RecyclerView per column and tracks them in columns from left to right. The caller adds
 * each column with addGroupDataList. A tap in a column updates the chosen flags of that column's
 * Level objects, rebinds the column and reports the tap to the listener; a single-choice tap first
 * drops all columns to its right so the caller can add the next one.
 */
package com.garmetor.widget.mglinkedlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Columns of entries side by side (column 1 on the left). Tapping an entry of a single-choice
 * column chooses it alone and drops the columns after it; in a multi-choice column it toggles.
 */
public class LinkedView extends LinearLayout {

    /** Click listener: OnItemClick(view, level, column, chosen). */
    public interface c_2 {
        void OnItemClick(View view, Level level, int type, boolean isCheck);

        void OnItemLinkClick(View view, Map<String, ?> map, int i);
    }

    private final List<RecyclerView> columns = new ArrayList<>();
    private c_2 listener;
    private boolean isReset;

    public LinkedView(Context context) {
        this(context, null);
    }

    public LinkedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIsReset(boolean isReset) {
        this.isReset = isReset;
    }

    public void setOnLinkedViewClickListener(c_2 listener) {
        this.listener = listener;
    }

    /** Shows levels as column `column`, dropping any columns after it. */
    public void addGroupDataList(List<Level> levels, int column, boolean multiChoice, boolean last, int colorRes) {
        // Keeping column - 1 columns lets a new column replace whatever was at its place and
        // beyond: with three shown, adding column 2 removes columns 2 and 3 first, and adding
        // column 1 clears them all.
        removeViews(column - 1);
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        // The adapter keeps the given list itself, so taps change the caller's Level objects.
        view.setAdapter(new ColumnAdapter(levels == null ? new ArrayList<Level>() : levels, column, multiChoice));
        // Zero width with weight 1 gives every column an equal share of the width.
        addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        columns.add(view);
    }

    /** Keeps the first `count` columns. */
    public void removeViews(int count) {
        // A count of zero or less removes every column; views added to the layout by other means
        // are never touched.
        while (columns.size() > Math.max(0, count)) {
            removeView(columns.remove(columns.size() - 1));
        }
    }

    /** The column views, left to right. */
    public List<RecyclerView> getColumns() {
        // Returns the live list, not a copy.
        return columns;
    }

    private class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Level> levels;
        private final int column;
        private final boolean multiChoice;

        ColumnAdapter(List<Level> levels, int column, boolean multiChoice) {
            this.levels = levels;
            this.column = column;
            this.multiChoice = multiChoice;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // The padding is 12 dp in pixels, so at density 2 it is 24 px.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, which is why an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Level level = levels.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(level.b);
            // The color, icon and click handler are set on every bind, so a recycled view never
            // keeps the previous entry's state; a null g clears the icon.
            text.setTextColor(level.f ? Color.rgb(0xF5, 0x7B, 0x1F) : Color.rgb(0x33, 0x33, 0x33));
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, level.g, null);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiChoice) {
                        level.f = !level.f;
                    } else {
                        // With single choice, only the tapped entry stays chosen, even if it was
                        // already chosen.
                        for (Level other : levels) {
                            other.f = other == level;
                        }
                        // Drops the columns after this one so the listener can add the next column
                        // for the new choice.
                        removeViews(column);
                    }
                    // Rebinds all rows so the text colors show the new chosen flags.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The column number goes in the type argument and the entry's new chosen
                        // flag in isCheck.
                        listener.OnItemClick(v, level, column, level.f);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return levels.size();
        }
    }
}
