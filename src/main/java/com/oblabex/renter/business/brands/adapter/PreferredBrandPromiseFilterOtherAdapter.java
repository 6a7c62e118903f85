/*
 * Shows the same promise logo rows as the first filter adapter but hides their titles, and keeps
 * two separate lists. initialSelection, matched by itemId, decides which rows bind as checked,
 * while selection collects only the toggles made in this adapter. Each bind resets the row to
 * unchecked, applies the starting state, then installs a listener that adds or removes the promise
 * and toggles the default logo and mask. The only constructor is protected and passes a null
 * context to the base, and no constructor argument fills promises or initialSelection, which are
 * package-visible fields.
 */
package com.oblabex.renter.business.brands.adapter;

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

public class PreferredBrandPromiseFilterOtherAdapter extends BaseRecyclerAdapter {

    /**
     * Starts null and is created on the first toggle; it never receives the entries of
     * initialSelection.
     */
    protected List<PreferredBrandPromise> selection;
    List<PreferredBrandPromise> promises;
    List<PreferredBrandPromise> initialSelection;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Reuses the first filter adapter's row layout, so the same view ids and binding apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_promise_filter, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public void bindItemView(final ItemViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            final PreferredBrandPromise promise = promises.get(position);
            if (promise != null) {
                // INVISIBLE rather than GONE hides the title while keeping its space in the row.
                holder.tvTitle.setVisibility(View.INVISIBLE);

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

                // Dropping the listener before the setChecked calls below keeps the reset and the
                // restored state from editing selection through a recycled holder's old listener.
                holder.cbImgeLogo.setOnCheckedChangeListener(null);
                // Every row is first put in the unchecked look, so a recycled row never keeps the
                // last promise's checked state.
                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                holder.viewMask.setVisibility(View.VISIBLE);
                holder.cbImgeLogo.setChecked(false);

                //初始化选择的详情
                if (initialSelection != null && initialSelection.size() > 0) {
                    // The loop does not stop at a match; for example, initialSelection ids
                    // {"3","5"} and promise id "5" check the row on the second pass.
                    for (int index = 0; index < initialSelection.size(); index++) {
                        if (TextUtils.equals(initialSelection.get(index).itemId, promise.itemId)) {
                            holder.imgeLogoDefault.setVisibility(View.GONE);
                            holder.viewMask.setVisibility(View.GONE);
                            holder.cbImgeLogo.setChecked(true);
                        }
                    }
                } else {
                    holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                    holder.viewMask.setVisibility(View.VISIBLE);
                    holder.cbImgeLogo.setChecked(false);
                }


                holder.cbImgeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @Instrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        VdsAgent.onCheckedChanged(this, buttonView, isChecked);

                        // Created on the first toggle so it works on an adapter that started with
                        // a null selection.
                        if (selection == null) {
                            selection = new ArrayList<>();
                        }
                        // Unlike the first filter adapter, the title colour is not changed because
                        // the title is hidden; the contains checks keep duplicates out and skip
                        // repeated events.
                        if (!isChecked) {
                            // Remove Item
                            if (selection.contains(promise)) {
                                selection.remove(promise);
                                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                                holder.viewMask.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Add Item
                            if (!selection.contains(promise)) {
                                selection.add(promise);
                                holder.imgeLogoDefault.setVisibility(View.GONE);
                                holder.viewMask.setVisibility(View.GONE);
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null promise list yields zero rows.
        return promises == null ? 0 : promises.size();
    }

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

    protected PreferredBrandPromiseFilterOtherAdapter() {
        super(null);
    }
}
