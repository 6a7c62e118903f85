/*
 * Shows brand-promise filter options as text radio buttons in a RecyclerView and records which
 * ones the user picks. Each row's checked state comes from checkedPromises, matched by itemId.
 * Each toggle adds or removes the row's promise in selectedPromises, which getSelectedItems()
 * returns. The public constructor makes both fields one list, so a toggle also changes what later
 * binds show as checked; clearSelection() empties that list and redraws.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.common.widget.CancelableRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌优选房源列表筛选项（文字）
 *
 */

public class PreferredBrandRoomListFilterAdapter extends BaseRecyclerAdapter {

    /**
     * All options in row order; null gives zero rows.
     */
    List<PreferredBrandPromise> promises;
    /**
     * Options drawn as checked; a row matches when its itemId equals one of theirs.
     */
    List<PreferredBrandPromise> checkedPromises;
    /**
     * Toggled options; if still null on the first toggle, a new empty list is made.
     */
    protected List<PreferredBrandPromise> selectedPromises;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder)holder,position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_room_list_high_filter, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            final PreferredBrandPromise promise = promises.get(position);
            if(promise == null){
                return;
            }
            // An empty itemName leaves whatever text a recycled row showed before.
            if(!TextUtils.isEmpty(promise.itemName)){
                holder.crbFilter.setText(promise.itemName);
            }
            // The old listener is detached first: it holds the promise of the row this view last
            // showed, and setChecked below would otherwise add or remove that promise.
            holder.crbFilter.setOnCheckedChangeListener(null);
            if(checkedPromises != null && checkedPromises.size()>0){
                // Unchecked first, then checked on any itemId match; TextUtils.equals also counts
                // two null ids as equal.
                holder.crbFilter.setChecked(false);
                for(int i=0; i< checkedPromises.size(); i++){
                    PreferredBrandPromise checkedpromise = checkedPromises.get(i);
                    if(TextUtils.equals(checkedpromise.itemId, promise.itemId)){
                        holder.crbFilter.setChecked(true);
                    }
                }
            }else {
                holder.crbFilter.setChecked(false);
            }


            holder.crbFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // When the checked list passed in was null, this new list is separate from
                    // checkedPromises, so toggles then do not change what later binds show.
                    if(selectedPromises == null){
                        selectedPromises = new ArrayList<>();
                    }
                    // Both branches test contains first, so a promise is never added twice or
                    // removed when absent.
                    if(!isChecked){
                        if(selectedPromises.contains(promise)){
                            selectedPromises.remove(promise);
                        }
                    }else {
                        if (!selectedPromises.contains(promise)) {
                            selectedPromises.add(promise);
                        }
                    }

                }
            });

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.crb_filter)
        CancelableRadioButton crbFilter;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return promises == null ? 0 : promises.size();
    }

    /**
     * Passes a null context up and sets no lists, so getItemCount() is 0 until promises is
     * assigned.
     */
    protected PreferredBrandRoomListFilterAdapter() {
        super(null);
    }

    /**
     * The options, with those already picked shown checked; the selection starts as (and is kept
     * in) the list of picked options.
     */
    public PreferredBrandRoomListFilterAdapter(Context context, List<PreferredBrandPromise> checkedPromises, List<PreferredBrandPromise> promises) {
        super(context);
        this.promises = promises;
        this.checkedPromises = checkedPromises;
        this.selectedPromises = checkedPromises;
    }

    public List<PreferredBrandPromise> getSelectedItems() {
        return selectedPromises;
    }

    /** Unchecks every option. */
    public void clearSelection() {
        if (checkedPromises != null) {
            checkedPromises.clear();
        }
        if (selectedPromises != null) {
            selectedPromises.clear();
        }
        // Rebinds every row so each button redraws unchecked.
        notifyDataSetChanged();
    }
}
