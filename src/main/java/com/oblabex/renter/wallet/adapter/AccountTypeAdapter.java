/*
 * Shows account-type labels, personal and company, as radio-button rows in a RecyclerView. The
 * constructor fills the list with those two labels. Each bind checks a row only when its label
 * equals the selected type string, so setSelectedType must pass one of the exact labels. Clicks
 * and long presses go to one listener with the row's current layout position. The listener is
 * attached during binding, so it must be set before rows are bound, or the rows must be rebound
 * afterwards.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.wallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户类型适配器
 */
public class AccountTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Row index equals list index, so position 0 is the personal-account label and position 1 the
     * company-account label.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Label of the checked row, matched by exact string equality; null or empty leaves every row
     * unchecked.
     */
    private String selectedType;
    private OnItemClickListener listener;

    public AccountTypeAdapter(Context context, String selectedType) {
        this.context = context;
        this.selectedType = selectedType;

        data.add("个人账户");
        data.add("公司账户");
    }

    public int getSize() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int pos);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        // Full refresh, so every row works out its checked state again against the new label.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so a caller that changes it must also notify the adapter for
     * the rows to update.
     */
    public List<String> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return getSize();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountTypeViewHolder) {
            String bankCard = data.get(position);
            ((AccountTypeViewHolder) holder).radioButton.setText(bankCard);
            // Example: with selectedType "公司账户", row 0 gets false and row 1 gets true. setChecked
            // is called in every branch because a recycled holder would otherwise keep the
            // previous row's state.
            if (!TextUtils.isEmpty(selectedType)) {
                if (selectedType.equals(bankCard)) {
                    ((AccountTypeViewHolder) holder).radioButton.setChecked(true);
                } else {
                    ((AccountTypeViewHolder) holder).radioButton.setChecked(false);
                }
            } else {
                ((AccountTypeViewHolder) holder).radioButton.setChecked(false);
            }
        }
        // The listener is read at bind time, so one set later reaches only rows bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind, so
                    // the callback gets the row's present place even if items moved without a
                    // rebind.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false marks the long press as not consumed by this listener.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row proper layout params while
        // leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_card_type_select_item, parent, false);
        AccountTypeViewHolder viewHolder = new AccountTypeViewHolder(itemView);
        return viewHolder;
    }

    class AccountTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public AccountTypeViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.bankCardType_name_radio);
        }
    }

}
