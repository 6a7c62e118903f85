/*
 * Shows brand promises and facilities as logo tiles with a checkbox. Each row loads an unchecked
 * and a checked image with Glide, and a mask view sits over the default logo. A tile starts
 * selected when initialPromises holds the same itemId. Selected tiles hide the default logo and
 * the mask, while unselected tiles show them. Toggling the checkbox updates selectedPromises,
 * creating it on the first toggle if it is null, and flips the same visibilities.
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
 * 品牌承诺&配套设施
 */
public class PreferredBrandRoomListFilterOtherAdapter extends RecyclerAdapter
{
	List<PreferredBrandPromise> promises;
	List<PreferredBrandPromise> initialPromises;
	protected List<PreferredBrandPromise> selectedPromises;

	protected PreferredBrandRoomListFilterOtherAdapter()
	{
		super(null);
	}


	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItemViewHolder((ItemViewHolder) holder, position);
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_preferred_brand_promise_filter, parent, false);
		return new ItemViewHolder(view);
	}

	public void bindItemViewHolder(final ItemViewHolder holder, final int position)
	{
		if (holder instanceof ItemViewHolder)
		{
			final PreferredBrandPromise promise = promises.get(position);
			if (promise != null)
			{
				// The title is hidden with INVISIBLE, so it still keeps its space in the layout.
				holder.tvTitle.setVisibility(View.INVISIBLE);
				holder.viewMask.setBackgroundResource(R.color.window_bg);
				// Each image view is cleared when its URL is empty, so a recycled row does not
				// keep the previous promise's logo.
				if (!TextUtils.isEmpty(promise.itemUncheckedImageUrl))
				{
					Glide.with(context).load(promise.itemUncheckedImageUrl).a(R.color.transparent).c().into(holder.imgeLogoDefault);
				}
				else
				{
					Glide.clear(holder.imgeLogoDefault);
				}
				if (!TextUtils.isEmpty(promise.itemCheckedImageUrl))
				{
					Glide.with(context).load(promise.itemCheckedImageUrl).a(R.color.transparent).c().into(holder.imgeLogoSelected);
				}
				else
				{
					Glide.clear(holder.imgeLogoSelected);
				}

				// The listener is detached first, so the reset and the preselection below do not
				// run the previous row's listener and edit selectedPromises.
				holder.cbImgeLogo.setOnCheckedChangeListener(null);
				// Each row starts from the unselected look, with the default logo and mask visible
				// and the box unchecked. The loop then switches matching rows to the selected
				// look.
				holder.imgeLogoDefault.setVisibility(View.VISIBLE);
				holder.viewMask.setVisibility(View.VISIBLE);
				holder.cbImgeLogo.setChecked(false);
				if (initialPromises != null && initialPromises.size() > 0)
				{
					for (int i = 0; i < initialPromises.size(); i++)
					{
						// Rows are compared by itemId. For example, if initialPromises holds an
						// entry whose itemId equals this promise's, the default logo and mask are
						// removed from the layout and the box is checked.
						if (TextUtils.equals(initialPromises.get(i).itemId, promise.itemId))
						{
							holder.imgeLogoDefault.setVisibility(View.GONE);
							holder.viewMask.setVisibility(View.GONE);
							holder.cbImgeLogo.setChecked(true);

						}
					}
				}
				else
				{
					holder.imgeLogoDefault.setVisibility(View.VISIBLE);
					holder.viewMask.setVisibility(View.VISIBLE);
					holder.cbImgeLogo.setChecked(false);
				}

				holder.cbImgeLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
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
						// Visibility changes only when the list changes. Unchecking a promise that
						// is not in selectedPromises, or checking one that is already in it,
						// leaves the logo and mask as they are.
						if (!isChecked)
						{
							if (selectedPromises.contains(promise))
							{
								selectedPromises.remove(promise);
								holder.imgeLogoDefault.setVisibility(View.VISIBLE);
								holder.viewMask.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							if (!selectedPromises.contains(promise))
							{
								selectedPromises.add(promise);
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
	public int getItemCount()
	{
		return promises == null ? 0 : promises.size();
	}

	class ItemViewHolder extends RecyclerView.ViewHolder
	{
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

		public ItemViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
}
