/*
 * Lists the bank entries from the stored configuration as radio-button rows in a RecyclerView and
 * marks the entry whose numeric code equals the selected code. The constructor reads the bank list
 * once from MetaDataStorage. setSelectedCode moves the mark and redraws the rows, and
 * findPositionByCode turns a code into a row index. Clicks go to BankItemClickListener with the
 * row's current layout position, and the caller maps that position to an entry through getData.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.wallet.R;

import java.util.List;

public class BankSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BankItemClickListener listener;
    private Context context;
    private List<CommDictionary> bankList;
    /**
     * -1 stands for no selection, and every bound row is then drawn unchecked on a white
     * background.
     */
    private int selectedCode = -1;

    public BankSelectAdapter(Context context, int selectedCode) {
        this.context = context;
        this.selectedCode = selectedCode;
        // The list may be null, and getCount then reports zero rows instead of throwing.
        bankList = MetaDataStorage.getConfigs(context).bankList;
    }

    public int getCount() {
        return bankList == null ? 0 : bankList.size();
    }

    /**
     * Each entry code is a string that is parsed with Integer.parseInt on every comparison, so a
     * non-numeric code throws NumberFormatException. A null or empty list, or no match, returns 0,
     * the same index a match in the first row gives. For codes "3" and "7" and a code of 7, the
     * loop returns 1.
     */
    public int findPositionByCode(int code) {

        if (bankList != null && bankList.size() > 0) {
            for (int i=0;i<bankList.size();i++)
            {
                if (code == Integer.parseInt(bankList.get(i).code)){
                    return i;
                }
            }
        }
        return 0;
    }

    public void setOnItemClickListener(BankItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedCode(int selectedCode) {
        this.selectedCode = selectedCode;
        // notifyDataSetChanged rebinds the visible rows, so the old choice is unchecked and the
        // new one is checked.
        notifyDataSetChanged();
    }

    public List<CommDictionary> getData() {
        return bankList;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BankViewHolder) {
            final CommDictionary item = bankList.get(position);

            if (item == null)
                return;

            BankViewHolder bankViewHolder = (BankViewHolder) holder;

            bankViewHolder.radioButton.setText(item.value);
            // Both outcomes are set explicitly because a recycled row view keeps the checked state
            // and background of the row it showed last.
            if (selectedCode != -1){
                if (selectedCode == Integer.parseInt(item.code)){
                    bankViewHolder.radioButton.setChecked(true);
                    bankViewHolder.radioButton.setBackgroundResource(R.color.orange);
                }else {
                    bankViewHolder.radioButton.setChecked(false);
                    bankViewHolder.radioButton.setBackgroundResource(R.color.white);
                }
            }else {
                bankViewHolder.radioButton.setChecked(false);
                bankViewHolder.radioButton.setBackgroundResource(R.color.white);
            }
        }

        // Handlers are attached at bind time, so rows bound before setOnItemClickListener get them
        // only when they are rebound.
        if (listener != null) {

            final RecyclerView.ViewHolder finalHolder = holder;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and not captured from bind, so a row that
                    // has moved since binding reports where it sits now.
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemClick(finalHolder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemLongClick(finalHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view can still run
                    // its normal click handling when the touch ends.
                    return false;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_select_item, parent, false);
        return new BankViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class BankViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public BankViewHolder(View itemView) {

            super(itemView);

            radioButton = itemView.findViewById(R.id.bank_name_radio);
        }
    }

    public interface BankItemClickListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }
}
