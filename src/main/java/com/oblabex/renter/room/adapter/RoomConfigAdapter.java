/*
 * Shows a list of KeyAndValue entries in a RecyclerView, one row per entry with a text label and a
 * logo image. onCreateViewHolder inflates the row and caches its two views in
 * RoomConfigViewHolder. onBindViewHolder styles the label by the entry's highlight flag and loads
 * the logo through Glide. Clicks and long clicks are passed to OnConfigItemClickListener with the
 * row's current layout position.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;

import java.util.List;

public class RoomConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<KeyAndValue> items;
    private OnConfigItemClickListener itemClickListener;

    public RoomConfigAdapter(Context context, List<KeyAndValue> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A null list counts as empty, so getItemCount returns 0 rather than throwing before data is
     * supplied.
     */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoomConfigViewHolder) {

            // A null entry returns early, so that row gets no label, no logo and no click
            // listeners on this bind.
            KeyAndValue keyAndValue = items.get(position);
            if (keyAndValue == null) return;
            // highlight true means the configuration is present: darker text and the plain value.
            if (keyAndValue.highlight) {//有无状态
                //有此配置
                ((RoomConfigViewHolder) holder).nameView.setTextColor(ContextCompat.getColor(context, R.color.font_light_dark));
                ((RoomConfigViewHolder) holder).nameView.setText(keyAndValue.value);
            } else {
                //无此配置，value 显示为灰色并加删除线
                ((RoomConfigViewHolder) holder).nameView.setTextColor(ContextCompat.getColor(context, R.color.font_light));
                // The strikethrough span runs from 0 to the full length, so the whole value is
                // struck; an empty value gets a zero-length span.
                SpannableString ss = new SpannableString(keyAndValue.value);
                StrikethroughSpan hs = new StrikethroughSpan();
                ss.setSpan(hs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((RoomConfigViewHolder) holder).nameView.setText(ss);
            }
            // A logo string ending in "png" is loaded as it is; anything else gets ".png"
            // appended, so "icons/wifi" loads "icons/wifi.png" and an empty string loads ".png".
            if (!TextUtils.isEmpty(keyAndValue.keyLogo) && keyAndValue.keyLogo.endsWith("png")) {
                Glide.with(context).load(keyAndValue.keyLogo).into(((RoomConfigViewHolder) holder).logoView);
            } else {
                Glide.with(context).load(keyAndValue.keyLogo + ".png").into(((RoomConfigViewHolder) holder).logoView);
            }
        }
        // Listeners are attached again on every bind; getLayoutPosition is read at click time, so
        // the reported position follows the row's current place, not the bind-time position
        // argument.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, adapterPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int adapterPosition = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, adapterPosition);
                    // Returning false leaves the long click unconsumed, so Android also performs
                    // the normal click when the finger lifts, calling onItemClick after
                    // onItemLongClick.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes the RecyclerView's layout params while
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.room_detail_config_item, parent, false);
        RoomConfigViewHolder viewholder = new RoomConfigViewHolder(view);
        return viewholder;
    }

    /**
     * Looks up the logo and label views once per created row, so binding does not call
     * findViewById again.
     */
    class RoomConfigViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView nameView;

        public RoomConfigViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.config_imageview);
            nameView = (TextView) itemView.findViewById(R.id.config_name_tv);
        }
    }

    /**
     * Both callbacks receive the whole row view and its layout position.
     */
    public interface OnConfigItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
