/*
 * Shows past contracts as rows with a title (lease type) and a detail line (date range). The row
 * whose contractId equals selectedContractId is drawn in the highlight colour on both lines. Taps
 * and long presses are forwarded to a listener with the row's current position.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.model.roomorder.HistoryContract;

import java.util.List;

public class ContractHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    class ContractViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView detailView;

        public ContractViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            detailView = (TextView) view.findViewById(R.id.tv_detail);
        }
    }

    public interface OnContractClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    private Context context;
    private List<HistoryContract> contracts;
    /**
     * May be null. A null id highlights any contract whose contractId is also null.
     */
    private String selectedContractId;
    private OnContractClickListener listener;

    public ContractHistoryAdapter(Context context, List<HistoryContract> contractVo) {
        this.context = context;
        this.contracts = contractVo;
    }

    public int getContractCount() {
        return contracts == null ? 0 : contracts.size();
    }

    public void setListener(OnContractClickListener listener) {
        this.listener = listener;
    }

    /**
     * Triggers a full rebind so the old highlighted row reverts and the new one is coloured.
     */
    public void setSelectedContractId(String selectedContractId) {
        this.selectedContractId = selectedContractId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getContractCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContractViewHolder) {
            HistoryContract contract = contracts.get(position);
            // A null entry leaves the row's views as they were and skips attaching listeners.
            if (contract == null) {
                return;
            }

            int blackColor = ContextCompat.getColor(context, R.color.black);
            int lightGreyColor = ContextCompat.getColor(context, R.color.renttype_item);
            int yellowColor = ContextCompat.getColor(context, R.color.orange_light);

            // TextUtils.equals treats two nulls as equal. Example: selected "A12" and contract
            // "A12" give orange text on both lines; selected "A12" and contract "B3" give black
            // title and grey detail.
            if (TextUtils.equals(selectedContractId, contract.contractId)) {
                ((ContractViewHolder) holder).titleView.setTextColor(yellowColor);
                ((ContractViewHolder) holder).detailView.setTextColor(yellowColor);
            } else {
                ((ContractViewHolder) holder).titleView.setTextColor(blackColor);
                ((ContractViewHolder) holder).detailView.setTextColor(lightGreyColor);
            }

            // Empty or null text hides the line entirely rather than leaving a blank gap.
            if (!TextUtils.isEmpty(contract.leaseTermContractType)) {
                ((ContractViewHolder) holder).titleView.setText(contract.leaseTermContractType);
                ((ContractViewHolder) holder).titleView.setVisibility(View.VISIBLE);
            } else {
                ((ContractViewHolder) holder).titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(contract.rentDateRange)) {
                ((ContractViewHolder) holder).detailView.setText(contract.rentDateRange);
                ((ContractViewHolder) holder).detailView.setVisibility(View.VISIBLE);
            } else {
                ((ContractViewHolder) holder).detailView.setVisibility(View.GONE);
            }
        }

        // Listeners are attached only if one is set at bind time; rows bound before setListener
        // get them on their next bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it reflects moves
                    // that happened after binding.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver the normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_contract_display_item, parent, false);
        return new ContractViewHolder(view);
    }
}
