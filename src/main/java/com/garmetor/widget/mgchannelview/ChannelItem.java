/*
 * Builds one channel cell. ItemView, a RelativeLayout, inflates the item layout into itself
 * through create. ViewHolder then looks up the name, icon and mark views and applies the size,
 * padding, text size and colour passed down from ChannelView. bind hands the holder and one data
 * item to the DataLoader, which fills in the content.
 */
package com.garmetor.widget.mgchannelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.widget.mgchannelview.loader.DataLoader;

public class ChannelItem {
    ViewHolder holder;

    private ChannelItem(ViewHolder holder) {
        this.holder = holder;
    }

    static ChannelItem create(Context context, ViewGroup parent, int iconWH,
                              int nameTopPadding, float textSize, int textColor) {
        // With a non-null parent, inflate attaches the layout to it and returns the parent itself,
        // so itemView here is the ItemView, not the layout's own root.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mg_channel_view_item, parent);
        return new ChannelItem(new ViewHolder(itemView, iconWH, nameTopPadding, textSize, textColor));
    }

    public static class ViewHolder {
        public View itemView;
        public TextView nameView;
        public ImageView iconView;
        public ImageView markView;

        ViewHolder(View itemView, int iconWH, int nameTopPadding, float textSize, int textColor) {
            this.itemView = itemView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // ChannelView replaces these params with a fixed-width LayoutParams right after bind.
            params.weight = 1;
            itemView.setLayoutParams(params);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            nameView.setPadding(0, nameTopPadding, 0, 0);
            // Pixels match the pixel size ChannelView reads with getDimension.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            nameView.setTextColor(textColor);

            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            // The icon is square: iconWH pixels on both sides, written into its existing params.
            iconView.getLayoutParams().height = iconWH;
            iconView.getLayoutParams().width = iconWH;

            markView = (ImageView) itemView.findViewById(R.id.iv_mark);
            // INVISIBLE keeps the mark's space in the layout, and a DataLoader can show it per
            // item.
            markView.setVisibility(View.INVISIBLE);
        }
    }

    public static class ItemView<T> extends RelativeLayout {
        ChannelItem item;
        DataLoader<T> dataLoader;

        public ItemView(Context context, DataLoader<T> dataLoader, int iconWH,
                        int nameTopPadding, float textSize, int textColor) {
            super(context);
            item = ChannelItem.create(context, this, iconWH, nameTopPadding, textSize, textColor);
            this.dataLoader = dataLoader;
        }

        /**
         * Returns this so ChannelView can create, bind and set params in one expression.
         */
        public ItemView bind(T t) {
            dataLoader.bindView(item.holder, t);
            return this;
        }
    }
}
