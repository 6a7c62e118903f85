/*
 * Shows brand promises as checkable logo rows and records which ones the user picks. The
 * constructor and updateData set both the full promise list and the starting selection, and
 * selection is that very list object, so checking and unchecking rows edits the caller's
 * initialSelection list in place. Each bind derives the checkbox state from selection by itemId.
 * It then installs a listener that adds or removes the promise and swaps the logo, mask and title
 * colour to match. getSelection hands back the live list.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;

import java.util.ArrayList;
import java.util.List;

public class PreferredBrandPromiseFilterAdapter extends BaseRecyclerAdapter {

    protected List<PreferredBrandPromise> selection;
    List<PreferredBrandPromise> promises;
    List<PreferredBrandPromise> initialSelection;

    public PreferredBrandPromiseFilterAdapter(Context context, List<PreferredBrandPromise> initialSelection, List<PreferredBrandPromise> promises) {

        super(context);
        this.promises = promises;
        this.initialSelection = initialSelection;
        // This assigns the same reference, not a copy, so while initialSelection is non-null the
        // toggles below mutate it.
        selection = initialSelection;
    }

    /**
     * Replaces both lists and resets selection to the new starting list, so any toggles made since
     * the last reset are dropped; notifyDataSetChanged then rebinds every row.
     */
    public void updateData(List<PreferredBrandPromise> initialSelection, List<PreferredBrandPromise> promises) {
        this.promises = promises;
        this.initialSelection = initialSelection;
        selection = initialSelection;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a snapshot; it is null if no starting selection was given
     * and no row has been toggled yet.
     */
    public List<PreferredBrandPromise> getSelection() {
        return selection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching lets the layout's root parameters come from
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_promise_filter, parent, false);
        PreferredBrandPromiseFilterAdapter.ItemViewHolder holder = new PreferredBrandPromiseFilterAdapter.ItemViewHolder(view);
        return holder;
    }

    public void bindItemView(final ItemViewHolder holder, int position) {

        if (holder instanceof PreferredBrandPromiseFilterAdapter.ItemViewHolder) {
            final PreferredBrandPromise promise = promises.get(position);
            if (promise != null) {
                // An empty name leaves the title text as it was.
                if (!TextUtils.isEmpty(promise.itemName)) {
                    holder.tvTitle.setText(promise.itemName);
                }

                // Clearing the image view when a URL is empty keeps a recycled row from showing
                // the previous promise's logo.
                if (!TextUtils.isEmpty(promise.itemUncheckedImageUrl)) {
                    Glide.with(context).load(promise.itemUncheckedImageUrl).placeholder(R.color.transparent).centerCrop().into(holder.imgeLogoDefault);
                } else {
                    Glide.with(context).clear(holder.imgeLogoDefault);
                }

                if (!TextUtils.isEmpty(promise.itemCheckedImageUrl)) {
                    Glide.with(context).load(promise.itemCheckedImageUrl).placeholder(R.color.transparent).centerCrop().into(holder.imgeLogoSelected);
                } else {
                    Glide.with(context).clear(holder.imgeLogoSelected);
                }

                //初始化选择的详情
                holder.cbImgeLogo.setOnCheckedChangeListener(null);
                // checked becomes true when any selection entry shares this promise's itemId; for
                // example, selection ids {"7","9"} and promise id "9" give true.
                boolean checked = false;
                if (selection != null && selection.size() > 0) {
                    // The selection is matched by itemId here, while the toggles below
                    // match promise objects with equals.
                    for (int index = 0; index < selection.size(); index++) {
                        if (TextUtils.equals(selection.get(index).itemId, promise.itemId)) {
                            checked = true;
                        }
                    }
                }
                // A checked row hides the default logo and the mask and colours the title
                // orange_light, while an unchecked row shows both and uses renttype_item;
                // imgeLogoSelected's visibility is not changed here.
                holder.imgeLogoDefault.setVisibility(checked ? View.GONE : View.VISIBLE);
                holder.viewMask.setVisibility(checked ? View.GONE : View.VISIBLE);
                // setChecked runs while no listener is attached, so restoring the state here never
                // edits selection through a recycled holder's old listener.
                holder.cbImgeLogo.setChecked(checked);
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, checked ? R.color.orange_light : R.color.renttype_item));


                holder.cbImgeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @Instrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        VdsAgent.onCheckedChanged(this, buttonView, isChecked);

                        // The list is created on the first toggle so it works even when the
                        // adapter started with a null selection; that new list is not shared with
                        // the caller.
                        if (selection == null) {
                            selection = new ArrayList<>();
                        }
                        // The contains checks keep duplicates out of selection and make a repeated
                        // event a no-op, and the visuals change only when the list actually
                        // changes.
                        if (!isChecked) {
                            // Remove Item
                            if (selection.contains(promise)) {
                                selection.remove(promise);
                                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                                holder.viewMask.setVisibility(View.VISIBLE);
                                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.renttype_item));
                            }
                        } else {
                            // Add Item
                            if (!selection.contains(promise)) {
                                selection.add(promise);
                                holder.imgeLogoDefault.setVisibility(View.GONE);
                                holder.viewMask.setVisibility(View.GONE);
                                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null promise list shows no rows.
        return promises == null ? 0 : promises.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row's layout at
     * construction.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imge_logo_default)
        ImageView imgeLogoDefault;
        @BindView(R.id.imge_logo_selected)
        ImageView imgeLogoSelected;
        @BindView(R.id.view_mask)
        View viewMask;
        @BindView(R.id.cb_imge_logo)
        CheckBox cbImgeLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
