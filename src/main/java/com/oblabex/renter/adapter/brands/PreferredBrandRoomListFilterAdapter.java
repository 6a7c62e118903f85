/*
 * Shows promises as a list of selectable filters. Each row is a CancelableRadioButton labelled
 * with the promise's itemName. A row is checked when initialPromises holds an entry with the same
 * itemId. Ticking or unticking a row adds the promise to, or removes it from, selectedPromises,
 * which callers read through getSelectedPromises. The constructor makes selectedPromises the same
 * list object as initialPromises, so toggles also change the list that binding reads to decide the
 * checked state.
 */
package com.oblabex.renter.adapter.brands;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.brands.PreferredBrandPromise;
import com.oblabex.renter.widget.CancelableRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 典型房间筛选器
 */
public class PreferredBrandRoomListFilterAdapter extends RecyclerAdapter
{
	List<PreferredBrandPromise> promises;
	List<PreferredBrandPromise> initialPromises;

	public List<PreferredBrandPromise> getSelectedPromises()
	{
		return selectedPromises;
	}

	protected List<PreferredBrandPromise> selectedPromises;//过滤后的数据

	public PreferredBrandRoomListFilterAdapter(Context context,
			List<PreferredBrandPromise> initialPromises, List<PreferredBrandPromise> promises)
	{
		super(context);
		this.promises = promises;
		this.initialPromises = initialPromises;
		// This shares the list rather than copying it. If initialPromises is null,
		// selectedPromises stays null until the first toggle creates an empty list.
		selectedPromises = initialPromises;
	}


	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast assumes every holder came from createItemViewHolder.
		bindItemViewHolder((ItemViewHolder) holder, position);
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_preferred_brand_room_list_high_filter, parent, false);
		return new ItemViewHolder(view);
	}

	public void bindItemViewHolder(final ItemViewHolder holder, final int position)
	{
		if (holder instanceof ItemViewHolder)
		{
			final PreferredBrandPromise promise = promises.get(position);
			if (promise != null)
			{
				if (!TextUtils.isEmpty(promise.itemName))
				{
					holder.crbFilter.setText(promise.itemName);
				}

				// The old listener is detached before setChecked, so resetting a recycled row does
				// not run the previous promise's listener and change selectedPromises.
				holder.crbFilter.setOnCheckedChangeListener(null);
				holder.crbFilter.setChecked(false);
				// Rows are matched by itemId, not by object identity. For example, a row whose
				// itemId appears in initialPromises starts checked even if that entry is a
				// different object.
				if (initialPromises != null && initialPromises.size() > 0)
				{
					for (int i = 0; i < initialPromises.size(); i++)
					{
						if (TextUtils.equals(initialPromises.get(i).itemId, promise.itemId))
						{
							holder.crbFilter.setChecked(true);

						}
					}
				}
				else
				{
					holder.crbFilter.setChecked(false);
				}
				holder.crbFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					@Instrumented
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						VdsAgent.onCheckedChanged(this, buttonView, isChecked);
						if (selectedPromises == null)
						{
							selectedPromises = new ArrayList<>();
						}
						// The listener removes a promise only if it is present and adds one only
						// if it is absent, so these toggles never put the same promise in
						// selectedPromises twice.
						if (!isChecked)
						{
							if (selectedPromises.contains(promise))
							{
								selectedPromises.remove(promise);
							}
						}
						else
						{
							if (!selectedPromises.contains(promise))
							{
								selectedPromises.add(promise);
							}
						}

					}
				});
			}
		}
	}

	@Override
	public int getItemCount()
	{
		// There are zero rows when promises is null.
		return promises == null ? 0 : promises.size();
	}


	public void clearSelection()
	{
		initialPromises.clear();
		selectedPromises.clear();
		f();
	}

	class ItemViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.crb_filter)
		CancelableRadioButton crbFilter;

		public ItemViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
}
