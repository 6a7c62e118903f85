/*
 * Lists the brands of one theme below a header. Row 0 shows the theme's name and long description,
 * and each later row shows one brand's name, brief, price range and cover image. getItemViewType
 * and onCreateViewHolder choose the header or item layout, and onBindViewHolder maps position p to
 * brands.get(p - 1). When an ItemActionListener is set at bind time, the row forwards clicks and
 * long clicks to it with the item view and a position read from the holder.
 */
package com.oblabex.renter.adapter.brands;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;

import java.util.List;

public class PreferredBrandThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	List<PreferredBrand> brands;
	PreferredBrandTheme theme;

	private Activity activity;

	@Override
	public int getItemViewType(int position)
	{
		// Type 0 is the header at position 0, and every other position is type 1. When brands is
		// null the count is zero, so no row is ever requested.
		if (brands != null)
		{
			if (position == 0)
			{
				return 0;
			}
		}
		return 1;

	}

	@Override
	public int getItemCount()
	{
		// One extra row is added for the header. For example, 3 brands give 4 rows, with positions
		// 1 to 3 holding brands 0 to 2. A null list gives no rows, not even the header.
		return brands == null ? 0 : brands.size() + 1;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder;
		switch (viewType)
		{
			case 0:
				View headerLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme_list_header, parent, false);
				holder = new HeaderViewHolder(headerLayout);
				break;
			case 1:
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme_list, parent, false);
				holder = new ItemViewHolder(view);
				break;
			// Unknown view types fall back to the item layout.
			default:
				View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme_list, parent, false);
				holder = new ItemViewHolder(defaultView);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
	{
		// Position 0 is assumed to hold a HeaderViewHolder, matching getItemViewType, and theme
		// must be non-null here.
		if (position == 0)
		{
			if (!TextUtils.isEmpty(theme.themeName))
				((HeaderViewHolder) holder).tvPreferredBrandThemeTitle.setText(theme.themeName);
			if (!TextUtils.isEmpty(theme.themeLongDesc))
				((HeaderViewHolder) holder).tvPreferredBrandThemeContent.setText(theme.themeLongDesc);

		}
		else
		{
			final PreferredBrand brand = brands.get(position - 1);
			// A null brand returns before any listener is attached, so that row gets no click
			// handling.
			if (brand == null) return;
			// Each text is set only for a non-empty field; otherwise the view keeps the text it
			// already shows.
			if (!TextUtils.isEmpty(brand.brandName))
				((ItemViewHolder) holder).tvTitle.setText(brand.brandName);
			if (!TextUtils.isEmpty(brand.brandBrief))
				((ItemViewHolder) holder).tvContent.setText(brand.brandBrief);
			if (!TextUtils.isEmpty(brand.roomPriceRange))
				((ItemViewHolder) holder).tvPrice.setText(brand.roomPriceRange);
			Glide.with(holder.itemView.getContext()).load(brand.brandCoverImageUrl).
					a(R.mipmap.ic_no_img).
					b(R.mipmap.ic_no_img)
					.into(((ItemViewHolder) holder).imgeIcon);
		}

		// Listeners are attached only if one is set at bind time. The handlers read the listener
		// field when they fire, so a later setItemListener call also applies to rows that already
		// have handlers.
		if (listener != null)
		{
			holder.itemView.setOnClickListener
					(new View.OnClickListener()
					{
						@Override
						@Instrumented
						public void onClick(View v)
						{
							VdsAgent.onClick(this, v);
							int position = holder.e();
							listener.onItemClick(holder.itemView, position);
						}
					});

			holder.itemView.setOnLongClickListener
					(new View.OnLongClickListener()
					{
						@Override
						public boolean onLongClick(View v)
						{
							int position = holder.e();
							listener.onItemLongClick(holder.itemView, position);
							// Returning false leaves the long press unconsumed.
							return false;
						}
					});
		}
	}


	public interface ItemActionListener
	{
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	private ItemActionListener listener;

	public void setItemListener(ItemActionListener listener)
	{
		this.listener = listener;
	}

	static class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.tv_preferred_brand_theme_title)
		TextView tvPreferredBrandThemeTitle;
		@Bind(R.id.tv_preferred_brand_theme_content)
		TextView tvPreferredBrandThemeContent;

		public HeaderViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.imge_icon)
		ImageView imgeIcon;
		@Bind(R.id.tv_room_num)
		TextView tvRoomNum;
		@Bind(R.id.rb_stars)
		ProperRatingBar rbStars;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_content)
		TextView tvContent;
		@Bind(R.id.tv_price)
		TextView tvPrice;

		public ItemViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
