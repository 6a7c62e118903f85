/*
 * Fills rows from key–value entries: each shows a Glide-loaded logo, plus name and value texts
 * that are hidden when empty. The value's color depends on whether the row has a key and on the
 * entry's highlight flag. When a listener is present, each row reports taps and long presses with
 * its current layout position. A null list counts as zero rows.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.common.model.KeyAndValue;

import java.util.List;

public class RoomServiceProtectDailogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<KeyAndValue> keyValues;
    /**
     * Tap receiver; while null, rows get no click handlers.
     */
    private DailogItemListener listener;

    /** The rows to show, in the screen that shows the dialog. */
    public RoomServiceProtectDailogAdapter(Activity activity, List<KeyAndValue> keyValues) {
        this.activity = activity;
        this.keyValues = keyValues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.room_service_protect_dailog_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            KeyAndValue keyValue = keyValues.get(position);
            // A null entry returns before any view or listener is set.
            if (null == keyValue) return;

            // '.png' is appended unconditionally, so a logo of 'x/key' loads 'x/key.png'.
            Glide.with(activity)
                    .load(keyValue.keyLogo + ".png")
                    .into(((ItemViewHolder) holder).mImageKeyLogo);
            // Visibility is set in both branches, so a recycled row that hid the name shows it
            // again when the new entry has one.
            if (TextUtils.isEmpty(keyValue.key)) {
                ((ItemViewHolder) holder).mTvKeyName.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).mTvKeyName.setText(keyValue.key);
                ((ItemViewHolder) holder).mTvKeyName.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(keyValue.value)) {
                ((ItemViewHolder) holder).mTvKeyValue.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).mTvKeyValue.setText(keyValue.value);
                ((ItemViewHolder) holder).mTvKeyValue.setVisibility(View.VISIBLE);

                // A value with no key and no highlight takes the light hint color; with a key or
                // with highlight set, it takes gray. So an empty key with highlight false gives
                // the hint color, and an empty key with highlight true gives gray.
                if (TextUtils.isEmpty(keyValue.key) && !keyValue.highlight) {
                    ((ItemViewHolder) holder).mTvKeyValue.setTextColor(ContextCompat.getColor(activity, R.color.tx_color_hint_light));
                } else {
                    ((ItemViewHolder) holder).mTvKeyValue.setTextColor(ContextCompat.getColor(activity, R.color.tx_color_gray));
                }
            }
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at tap time, so it follows the row if items move.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // The long press is reported but not marked as consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Null-safe size that getItemCount returns.
     */
    public int getKeyValueCount() {
        return null == keyValues ? 0 : keyValues.size();
    }

    @Override
    public int getItemCount() {
        return getKeyValueCount();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_key_logo)
        ImageView mImageKeyLogo;
        @BindView(R.id.tv_key_name)
        TextView mTvKeyName;
        @BindView(R.id.tv_key_value)
        TextView mTvKeyValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row taps and long presses, receiving the row view and its layout position.
     */
    public interface DailogItemListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
