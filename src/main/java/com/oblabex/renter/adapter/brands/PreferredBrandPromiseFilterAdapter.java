/*
 * Feeds a RecyclerView with one tile per PreferredBrandPromise, each tile having a title, two
 * logos, a mask and a checkbox. It keeps the current selection in a list that the caller reads
 * back with getSelectedPromises. The constructor or updateLists installs both the full list and
 * the starting selection. onCreateViewHolder inflates a row and onBindViewHolder hands it to
 * bindItemView. bindItemView draws the row's checked state from selectedPromises and attaches a
 * checkbox listener that adds or removes that row's promise from the same list.
 */
package com.oblabex.renter.adapter.brands;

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
 * description:入住承诺选择列表
 */
public class PreferredBrandPromiseFilterAdapter extends RecyclerAdapter {


    //入住承诺数据列表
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

    /**
     * Returns the live list, not a copy. It is the object passed in as initialSelected, unless
     * that was null and a check created a new ArrayList. Later checks keep changing it.
     */
    public List<PreferredBrandPromise> getSelectedPromises() {
        return selectedPromises;
    }

    /**
     * selectedPromises is set to the very list passed as initialSelected, so checking and
     * unchecking rows adds to and removes from the caller's list. A null initialSelected is
     * allowed and is replaced by a new list on the first check.
     */
    public PreferredBrandPromiseFilterAdapter(Context context, List<PreferredBrandPromise> initialSelected, List<PreferredBrandPromise> allPromise) {
        super(context);
        this.promiseList = allPromise;
        this.initialSelected = initialSelected;
        selectedPromises = initialSelected;
    }

    /**
     * @param initialSelected 初始化选择
     * @param allPromise      全部入住承诺
     */
    public void updateLists(List<PreferredBrandPromise> initialSelected, List<PreferredBrandPromise> allPromise) {
        // Replaces the full list and the selection, then redraws every row through
        // notifyDataSetChanged. As in the constructor, the selection is the same object as the
        // passed initialSelected list.
        this.promiseList = allPromise;
        this.initialSelected = initialSelected;
        selectedPromises = initialSelected;
        notifyDataSetChanged();
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout params of the item
        // layout's root, while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_promise_filter, parent, false);
        return new ItemViewHolder(view);
    }


    public void bindItemView(final ItemViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // position comes from RecyclerView and stays below getItemCount, so promiseList is
            // non-null here. A null entry skips all view work and leaves the recycled row as it
            // was last bound.
            final PreferredBrandPromise promise = promiseList.get(position);
            if (promise != null) {
                if (!TextUtils.isEmpty(promise.itemName)) {
                    holder.tvTitle.setText(promise.itemName);
                }
                //点击没有选中的图标
                if (TextUtils.isEmpty(promise.itemUncheckedImageUrl)) {
                    // Glide.clear cancels any load still tied to this view from an earlier
                    // binding, so with an empty URL no late image from another row can land here.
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
                //根据原先选择的显示
                holder.cbImgeLogo.setOnCheckedChangeListener(null);
                // The listener is detached just before this line. That way this reset and the
                // setChecked(true) below cannot run the previous row's listener on a recycled
                // holder and add or remove the wrong promise.
                holder.cbImgeLogo.setChecked(false);
                // Rows match the selection by itemId using TextUtils.equals, which treats two null
                // ids as equal. The loop does not break, so a duplicate id only applies the same
                // checked state again. Example: with selection ids A and C, row C binds checked,
                // with its default logo and mask hidden and an orange_light title.
                if (null != selectedPromises && selectedPromises.size() > 0) {
                    for (int i = 0; i < selectedPromises.size(); i++) {
                        if (TextUtils.equals(selectedPromises.get(i).itemId, promise.itemId)) {
                            holder.imgeLogoDefault.setVisibility(View.GONE);
                            holder.viewMask.setVisibility(View.GONE);
                            holder.cbImgeLogo.setChecked(true);
                            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
                        }
                    }
                }
                // Rows that matched nothing reach this branch, including every row when the
                // selection is null or empty. It restores the default logo, the mask and the
                // renttype_item title color, which a recycled checked row may still carry.
                if (!holder.cbImgeLogo.isChecked()) {
                    holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                    holder.viewMask.setVisibility(View.VISIBLE);
                    holder.cbImgeLogo.setChecked(false);
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.renttype_item));
                }
                //cb处理
                holder.cbImgeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @Instrumented
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Passes the event to the VdsAgent hook first. The selection handling
                        // below does not use its result.
                        VdsAgent.onCheckedChanged(this, compoundButton, b);
                        // When the selection is null, a new ArrayList is created here, and from
                        // then on getSelectedPromises returns that list rather than the caller's.
                        if (null == selectedPromises)
                            selectedPromises = new ArrayList<>();
                        if (b) {
                            // contains and remove rely on PreferredBrandPromise.equals, whereas
                            // binding compares itemId. The guards keep repeats out of the list and
                            // skip view changes when the list already agrees with the checkbox.
                            if (!selectedPromises.contains(promise)) {
                                selectedPromises.add(promise);
                                holder.imgeLogoDefault.setVisibility(View.GONE);
                                holder.viewMask.setVisibility(View.GONE);
                                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
                            }
                        } else {
                            if (selectedPromises.contains(promise)) {
                                selectedPromises.remove(promise);
                                holder.imgeLogoDefault.setVisibility(View.VISIBLE);
                                holder.viewMask.setVisibility(View.VISIBLE);
                                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.renttype_item));
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, null gives 0 rows and a list of 5 gives 5.
        return null == promiseList ? 0 : promiseList.size();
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
