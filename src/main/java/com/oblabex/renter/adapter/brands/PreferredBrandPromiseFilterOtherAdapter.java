/*
 * Feeds a RecyclerView with logo-only promise tiles, each having two logos, a mask and a checkbox,
 * with the title hidden. bindItemView draws the checked state from initialSelected. It also
 * attaches a listener that records checks and unchecks in selectedPromises, so the starting
 * selection and the user's changes live in separate fields. No method in this class assigns
 * promiseList or initialSelected, and getItemCount reports 0 while promiseList is null.
 */
package com.oblabex.renter.adapter.brands;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.brands.PreferredBrandPromise;

import java.util.ArrayList;
import java.util.List;

/**
 * description:非入住承诺列表
 */
public class PreferredBrandPromiseFilterOtherAdapter extends RecyclerAdapter {


    //更多入住承诺数据列表
    List<PreferredBrandPromise> promiseList;
    //初始化选择列表
    List<PreferredBrandPromise> initialSelected;
    //选中的入住承诺列表
    protected List<PreferredBrandPromise> selectedPromises;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_promise_filter, parent, false);
        return new ItemViewHolder(view);
    }


    public void bindItemView(final ItemViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null entry skips all view work and leaves the recycled row as it was last bound.
            final PreferredBrandPromise promise = promiseList.get(position);
            if (promise != null) {
                //更多入住承诺使用不用文字
                holder.tvTitle.setVisibility(View.INVISIBLE);
                //点击没有选中的图标
                if (TextUtils.isEmpty(promise.itemUncheckedImageUrl)) {
                    // Glide.clear cancels any load a recycled view still carries, so an empty URL
                    // cannot let an earlier row's image arrive late.
                    Glide.clear(holder.imgeLogoDefault);
                } else {
                    Glide.with(context)
                            .load(promise.itemUncheckedImageUrl)
                            .placeholder(R.color.transparent)
                            .centerCrop()
                            .into(holder.imgeLogoDefault);
                }
                //点击选中的图标
                if (TextUtils.isEmpty(promise.itemCheckedImageUrl)) {
                    Glide.clear(holder.imgeLogoSelected);
                } else {
                    Glide.with(context)
                            .load(promise.itemCheckedImageUrl)
                            .placeholder(R.color.transparent)
                            .centerCrop()
                            .into(holder.imgeLogoSelected);
                }
                // The row is reset first, then only matching rows are set checked. Unlike the
                // titled list, the text color is not changed here.
                holder.cbImgeLogo.setOnCheckedChangeListener(null);
                // The listener is detached first, so these resets and the setChecked calls below
                // cannot fire the listener left by the row this holder showed before.
                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                holder.viewMask.setVisibility(View.VISIBLE);
                holder.cbImgeLogo.setChecked(false);
                // Checked state is read from initialSelected, not from selectedPromises, so every
                // rebind shows the starting selection. Example: with initialSelected ids B and D,
                // row D binds checked, with its default logo and mask hidden. Because the loop
                // does not break, duplicate ids only repeat the same state.
                if (null != initialSelected && initialSelected.size() > 0) {
                    for (int i = 0; i < initialSelected.size(); i++) {
                        if (TextUtils.equals(initialSelected.get(i).itemId, promise.itemId)) {
                            holder.imgeLogoDefault.setVisibility(View.GONE);
                            holder.viewMask.setVisibility(View.GONE);
                            holder.cbImgeLogo.setChecked(true);
                        }
                    }
                } else {
                    // When initialSelected is null or empty, this branch repeats the reset above,
                    // leaving every tile unchecked with its logo and mask shown.
                    holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                    holder.viewMask.setVisibility(View.VISIBLE);
                    holder.cbImgeLogo.setChecked(false);
                }
                holder.cbImgeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @Instrumented
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        VdsAgent.onCheckedChanged(this, compoundButton, b);
                        // No other line in this class assigns selectedPromises, so the first
                        // checkbox event creates the list.
                        if (null == selectedPromises)
                            selectedPromises = new ArrayList<>();
                        if (b) {
                            // contains and remove rely on PreferredBrandPromise.equals, while
                            // binding compares itemId. The guards keep repeats out of the list and
                            // skip view updates when the list already agrees with the checkbox.
                            if (!selectedPromises.contains(promise)) {
                                selectedPromises.add(promise);
                                holder.imgeLogoDefault.setVisibility(View.GONE);
                                holder.viewMask.setVisibility(View.GONE);
                            }
                        } else {
                            if (selectedPromises.contains(promise)) {
                                selectedPromises.remove(promise);
                                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                                holder.viewMask.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null promiseList counts as zero rows.
        return null == promiseList ? 0 : promiseList.size();
    }

    /**
     * Passes null to RecyclerAdapter as the context. None of the three list fields is assigned
     * here, so all of them start null.
     */
    protected PreferredBrandPromiseFilterOtherAdapter() {
        super(null);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imge_logo_default)
        ImageView imgeLogoDefault;
        @Bind(R.id.imge_logo_selected)
        ImageView imgeLogoSelected;
        @Bind(R.id.view_mask)
        View viewMask;
        @Bind(R.id.cb_imge_logo)
        CheckBox cbImgeLogo;
        @Bind(R.id.tv_title)
        TextView tvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
