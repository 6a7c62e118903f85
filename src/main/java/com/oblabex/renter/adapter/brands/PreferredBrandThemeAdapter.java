/*
 * Shows one card per brand. Each row sets the brand name and loads the brand cover image with
 * Glide, sized to the screen width by 180dp. Rows come from the superclass's data list, which the
 * constructor sets, and each element is cast to PreferredBrand.
 */
package com.oblabex.renter.adapter.brands;

import android.app.Activity;
import android.content.Context;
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
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.util.CommonUtils;

import java.util.List;

public class PreferredBrandThemeAdapter extends RecyclerAdapter
{
	private Activity activity;

	class ItemViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.icon)
		ImageView icon;

		@Bind(R.id.title)
		TextView title;

		public ItemViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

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

	/**
	 * The context must be an Activity, since the cast throws ClassCastException otherwise. The
	 * activity is then used to work out the image size.
	 */
	public PreferredBrandThemeAdapter(Context context, List data)
	{
		super(context);
		this.data = data;
		this.activity = (Activity) context;
	}

	public void bindItemViewHolder(ItemViewHolder holder, int position)
	{
		// Each element of the raw list must be a PreferredBrand. A null element leaves the row
		// unbound.
		PreferredBrand bean = (PreferredBrand) data.get(position);
		if (bean != null)
		{
			// The name is set only when it is non-empty; otherwise the title keeps whatever text
			// it already shows.
			if (!TextUtils.isEmpty(bean.brandName))
				holder.title.setText(bean.brandName);
			// full screen width, 180dp high
			Glide.with(context).load(bean.brandCoverImageUrl)
					.override(CommonUtils.getScreenWidth(activity), CommonUtils.dp2px(activity, 180.0F))
					.a(R.mipmap.ic_no_img)
					.b(R.mipmap.ic_no_img)
					.into(holder.icon);
		}

	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_preferred_brand_theme, parent, false);
		ItemViewHolder holder = new ItemViewHolder(view);
		return holder;
	}
}
