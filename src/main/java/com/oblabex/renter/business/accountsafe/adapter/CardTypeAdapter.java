/*
 * Binds a list of CommDictionary entries to radio buttons that show each entry's value, checking
 * the row whose 1-based position equals selectedType. The adapter never changes the selection
 * itself: clicks and long clicks go to the CardTypeClickListener with the 0-based adapter
 * position. The check moves only when setSelectedType is called, which then rebinds every row.
 */
package com.oblabex.renter.business.accountsafe.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.CommDictionary;

import java.util.List;

/**
 * The credential types of the ID number screen, one radio button each. The selected type is
 * 1-based (position + 1), as the screen counts it.
 */
public class CardTypeAdapter extends RecyclerView.Adapter<CardTypeAdapter.ViewHolder> {

    private final Context context;
    private final List<CommDictionary> types;
    /**
     * 1-based, so 0 or any value above the item count leaves every button unchecked.
     */
    private int selectedType;
    private CardTypeClickListener listener;

    public CardTypeAdapter(Context context, List<CommDictionary> types, int selectedType) {
        this.context = context;
        this.types = types;
        this.selectedType = selectedType;
    }

    public void setCardTypeClickListener(CardTypeClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        // notifyDataSetChanged rebinds every row, so the old check clears and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bank_card_type_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(types.get(position).getValue());
        // Set on every bind because rows are recycled; a reused row would otherwise keep the
        // previous row's check.
        holder.name.setChecked(position + 1 == selectedType);
        // Listeners are set anew on each bind and read the position at click time through
        // getAdapterPosition, which follows moves but can be NO_POSITION (-1) while an update is
        // pending.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long click, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return types == null ? 0 : types.size();
    }

    public interface CardTypeClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bankCardType_name_radio);
        }
    }
}
