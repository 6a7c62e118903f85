/*
 * Shows KeyAndValue price options as radio buttons in room_detail_room_item rows, checking the one
 * equal to the price passed at construction. Nothing in this class changes that selection
 * afterwards. Row taps go to a PriceClickListener, which is attached while binding and receives
 * the row's position at tap time.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.model.KeyAndValue;

import java.util.List;

public class PriceSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KeyAndValue> prices;
    /**
     * Matched to rows by both key and value. Null means no row is checked.
     */
    private KeyAndValue selectedPrice;

    public PriceSelectAdapter(Context context, KeyAndValue selectedPrice, List<KeyAndValue> prices) {
        this.context = context;
        this.prices = prices;
        this.selectedPrice = selectedPrice;
    }

    private PriceClickListener listener;


    public int getDataSize() {
        return prices == null ? 0 : prices.size();
    }

    public void setOnItemClickListener(PriceClickListener listener) {
        this.listener = listener;
    }

    public List<KeyAndValue> getData() {
        return prices;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PriceViewHolder) {
            // A null entry returns before the label, check state or handlers are touched.
            KeyAndValue singleRoom = prices.get(position);
            if (singleRoom == null) {
                return;
            }
            ((PriceViewHolder) holder).radioButton.setText("¥" + AppUtil.getIntegerPrice(singleRoom.value));
            // The check is set on every bind, true or false, so a reused button never keeps its
            // earlier state. A row matches only if both key and value are equal, so the same value
            // under another key stays unchecked.
            if (selectedPrice != null) {
                if (TextUtils.equals(singleRoom.key, selectedPrice.key) && TextUtils.equals(singleRoom.value, selectedPrice.value)) {
                    ((PriceViewHolder) holder).radioButton.setChecked(true);
                } else {
                    ((PriceViewHolder) holder).radioButton.setChecked(false);
                }
            } else {
                ((PriceViewHolder) holder).radioButton.setChecked(false);
            }
        }

        // Only rows bound after setOnItemClickListener get handlers.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false does not consume the long press.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_detail_room_item, parent, false);
        return new PriceViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public PriceViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.roomName_radio);
        }
    }

    public interface PriceClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
