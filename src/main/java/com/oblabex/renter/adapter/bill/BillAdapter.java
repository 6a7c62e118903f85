/*
 * Shows one flat list of BillVo rows in which headers and bills are told apart by an empty
 * acctBillId, each kind bound to its own holder. Selection lives on the BillVo objects themselves
 * (isSelected), so it survives scrolling and is shared with whoever holds the list. A checkbox
 * click goes through select. Select updates the clicked row and its section's header or bills,
 * redraws everything and reports whether every mergeable bill is now selected.
 */
package com.oblabex.renter.adapter.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.model.billpay.BillVo;

import java.util.List;

/**
 * The pending bills, flat: a row without a bill id is its section's header, the bills follow it.
 * In select mode, while the list is mergeable, each mergeable bill (and each header, for its
 * section) has a checkbox; every change tells the listener whether all mergeable rows are selected.
 */
public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids, used only to tell the two row kinds apart in onCreateViewHolder.
     */
    private static final int TYPE_SECTION = 3;
    private static final int TYPE_BILL = 1;

    private final Context context;
    /**
     * Fixed at construction. Outside select mode no checkbox is enabled.
     */
    private final boolean selectMode;
    /**
     * setBills and setMergeable only store their values. Call notifyDataSetChanged afterwards to
     * redraw.
     */
    private boolean mergeable;
    private List<BillVo> bills;
    private OnAllSelectedChangeListener onAllSelectedChangeListener;

    public interface OnAllSelectedChangeListener {
        void onAllSelectedChanged(boolean isAll);
    }

    public BillAdapter(Context context, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
    }

    public void setBills(List<BillVo> bills) {
        this.bills = bills;
    }

    public void setMergeable(boolean mergeable) {
        this.mergeable = mergeable;
    }

    public void setOnAllSelectedChangeListener(OnAllSelectedChangeListener listener) {
        this.onAllSelectedChangeListener = listener;
    }

    /**
     * A header has no bill id. Both null and empty acctBillId count, through TextUtils.isEmpty.
     */
    private static boolean isSection(BillVo bill) {
        return TextUtils.isEmpty(bill.acctBillId);
    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(bills.get(position)) ? TYPE_SECTION : TYPE_BILL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.list_item_bill_section_name, parent, false));
        }
        return new BillHolder(inflater.inflate(R.layout.list_item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BillVo bill = bills.get(position);
        CheckBox checkBox;
        boolean selectable;
        // A header's checkbox is also its label. It stays visible in every mode and is enabled
        // only in select mode on a mergeable list.
        if (holder instanceof SectionHolder) {
            checkBox = ((SectionHolder) holder).checkBox;
            checkBox.setText(bill.sectionName);
            selectable = selectMode && mergeable;
        } else {
            BillHolder billHolder = (BillHolder) holder;
            checkBox = billHolder.checkBox;
            billHolder.billTypeText.setText(bill.billTitle);
            billHolder.priceText.setText("¥" + bill.billPrice);
            billHolder.stateDescText.setText(bill.billStateDesc);
            billHolder.deadlineText.setText(bill.deadlineTime);
            billHolder.deadlineText.setVisibility(TextUtils.isEmpty(bill.deadlineTime) ? View.GONE : View.VISIBLE);
            // A bill is selectable only if it is also mergeable itself. For example, in select
            // mode on a mergeable list, a bill with isMerge 0 shows a disabled checkbox.
            selectable = selectMode && mergeable && bill.isMerge != 0;
        }
        // Clears the listener a recycled checkbox kept from an earlier bill. It is set again below
        // only when this row is selectable.
        checkBox.setOnClickListener(null);
        checkBox.setChecked(bill.isSelected);
        checkBox.setEnabled(selectable);
        if (holder instanceof BillHolder) {
            // Only bill checkboxes are hidden outside select-and-merge mode. Header checkboxes
            // carry the section name and stay visible.
            checkBox.setVisibility(selectMode && mergeable ? View.VISIBLE : View.GONE);
        }
        if (selectable) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the model's state rather than the checkbox's, and select then
                    // redraws every row.
                    select(bill, !bill.isSelected);
                }
            });
        }
    }

    /** Selects or clears a bill, or a whole section from its header, and reports the select-all state. */
    private void select(BillVo bill, boolean selected) {
        bill.isSelected = selected;
        // Selecting a header gives every mergeable bill of the same sectionName the same state.
        // Non-mergeable bills keep theirs.
        if (isSection(bill)) {
            for (BillVo item : bills) {
                if (!isSection(item) && item.isMerge != 0 && TextUtils.equals(item.sectionName, bill.sectionName)) {
                    item.isSelected = selected;
                }
            }
        } else {
            // For a bill, its section's header is worked out again: selected only when every
            // mergeable bill of that section is. For example, with mergeable bills A and B,
            // selecting A leaves the header clear, and then selecting B selects it.
            for (BillVo header : bills) {
                if (isSection(header) && TextUtils.equals(header.sectionName, bill.sectionName)) {
                    header.isSelected = isSectionSelected(bill.sectionName);
                }
            }
        }
        // A full redraw, since one click may change many rows.
        notifyDataSetChanged();
        if (onAllSelectedChangeListener != null) {
            // All stays true when no mergeable bill is unselected, so a list with no mergeable
            // bills reports true.
            boolean all = true;
            for (BillVo item : bills) {
                if (!isSection(item) && item.isMerge != 0 && !item.isSelected) {
                    all = false;
                    break;
                }
            }
            onAllSelectedChangeListener.onAllSelectedChanged(all);
        }
    }

    /**
     * True when no mergeable bill of the section is unselected, so a section with no mergeable
     * bills counts as selected.
     */
    private boolean isSectionSelected(String sectionName) {
        for (BillVo item : bills) {
            if (!isSection(item) && item.isMerge != 0 && TextUtils.equals(item.sectionName, sectionName) && !item.isSelected) {
                return false;
            }
        }
        return true;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        SectionHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_section);
        }
    }

    static class BillHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView billTypeText;
        final TextView priceText;
        final TextView stateDescText;
        final TextView deadlineText;

        BillHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select_bill);
            billTypeText = (TextView) itemView.findViewById(R.id.tv_billType);
            priceText = (TextView) itemView.findViewById(R.id.tv_billPrice);
            stateDescText = (TextView) itemView.findViewById(R.id.tv_billStateDesc);
            deadlineText = (TextView) itemView.findViewById(R.id.tv_deadlineTime);
        }
    }
}
