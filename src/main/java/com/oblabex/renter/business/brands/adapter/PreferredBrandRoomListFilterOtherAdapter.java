/*
 * Shows brand-promise filter options as image tiles with check boxes and collects the ones the
 * user ticks. On each bind a tile loads its unchecked and checked images with Glide. It then looks
 * checked when its itemId appears in checkedPromises: the default image and the mask are hidden,
 * while imgeLogoSelected is never hidden by this code. Ticking or unticking a tile adds or removes
 * its promise in selectedPromises and hides or shows the default image and mask to match. Only a
 * protected no-argument constructor is declared, so the lists are filled from outside this class.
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

/**
 * 品牌优选房源列表筛选项（图片）
 *
 */

public class PreferredBrandRoomListFilterOtherAdapter extends BaseRecyclerAdapter {

    /**
     * Options in row order; null gives zero rows.
     */
    List<PreferredBrandPromise> promises;
    /**
     * Read on every bind to set each tile's checked look; toggles do not change it.
     */
    List<PreferredBrandPromise> checkedPromises;
    /**
     * Not set in this class; it is created on the first toggle and holds the promises ticked since
     * then.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_promise_filter, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            final PreferredBrandPromise promise = promises.get(position);
            if(promise == null){
                return;
            }
            // INVISIBLE hides the title on every tile but keeps its space in the layout.
            holder.tvTitle.setVisibility(View.INVISIBLE);
            holder.viewMask.setBackgroundResource(R.color.window_bg);
            // An empty URL clears the view, so a recycled tile does not keep the image of the row
            // it showed before.
            if(!TextUtils.isEmpty(promise.itemUncheckedImageUrl)){
                Glide.with(context)
                        .load(promise.itemUncheckedImageUrl)
                        .placeholder(R.color.transparent)
                        .centerCrop()
                        .into(holder.imgeLogoDefault);
            }else {
                Glide.with(context).clear(holder.imgeLogoDefault);
            }
            if(!TextUtils.isEmpty(promise.itemCheckedImageUrl)){
                Glide.with(context)
                        .load(promise.itemCheckedImageUrl)
                        .placeholder(R.color.transparent)
                        .centerCrop()
                        .into(holder.imgeLogoSelected);
            }else {
                Glide.with(context).clear(holder.imgeLogoSelected);
            }
            // Detached before setChecked so the old listener, which holds another row's promise
            // and holder, is not fired by the reset.
            holder.cbImgeLogo.setOnCheckedChangeListener(null);
            // Every tile is reset to the unchecked look first, then switched to checked on an
            // itemId match.
            holder.imgeLogoDefault.setVisibility(View.VISIBLE);
            holder.viewMask.setVisibility(View.VISIBLE);
            holder.cbImgeLogo.setChecked(false);
            if(checkedPromises != null && checkedPromises.size()>0){
                for(int i=0; i< checkedPromises.size(); i++){
                    PreferredBrandPromise checkedpromise = checkedPromises.get(i);
                    if(TextUtils.equals(checkedpromise.itemId, promise.itemId)){
                        holder.imgeLogoDefault.setVisibility(View.GONE);
                        holder.viewMask.setVisibility(View.GONE);
                        holder.cbImgeLogo.setChecked(true);
                    }
                }
            }else {
                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                holder.viewMask.setVisibility(View.VISIBLE);
                holder.cbImgeLogo.setChecked(false);
            }


            holder.cbImgeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    if(selectedPromises == null){
                        selectedPromises = new ArrayList<>();
                    }
                    // Each branch first tests contains, so a promise is held at most once and the
                    // views change only when the list does.
                    if(!isChecked){
                        if(selectedPromises.contains(promise)){
                            selectedPromises.remove(promise);
                            holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                            holder.viewMask.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (!selectedPromises.contains(promise)) {
                            selectedPromises.add(promise);
                            holder.imgeLogoDefault.setVisibility(View.GONE);
                            holder.viewMask.setVisibility(View.GONE);
                        }
                    }

                }
            });

        }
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

    @Override
    public int getItemCount() {
        return promises == null ? 0 : promises.size();
    }

    /**
     * Sets no lists, so getItemCount() stays 0 until promises is assigned.
     */
    protected PreferredBrandRoomListFilterOtherAdapter() {
        super(null);
    }
}
