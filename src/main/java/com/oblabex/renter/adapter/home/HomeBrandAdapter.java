/*
 * Shows a list of brands, each as an image beside a title and subtitle. getItemViewType turns the
 * base type 1 into 17 or 16 by position parity. newViewHolder maps 17 to the image-on-right layout
 * and anything else to the image-on-left layout, so rows alternate sides. bindHolder loads the
 * brand photo with Glide and sets the two texts.
 */
package com.oblabex.renter.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.homepage.BrandInfo;

public class HomeBrandAdapter extends RecyclerAdapter<BrandInfo> {
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((MyViewHolder) holder, position);
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.img)
		ImageView img;

		@Bind(R.id.title)
		TextView title;

		@Bind(R.id.subtitle)
		TextView subtitle;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected HomeBrandAdapter() {super(null);}

	public void bindHolder(MyViewHolder holder, int position) {
		Logger.log(TAG, "pos = " + position);
		final BrandInfo item = items.get(position);
		// The drawable handed to a is a loading-rectangle resource. The photo URL comes from
		// item.brandPhoto.
		Glide.with(context).load(item.brandPhoto).a(R.drawable.ic_img_loading_rect)
				.into(holder.img);
		holder.title.setText(item.brandName);
		holder.subtitle.setText(item.brandDesc);
	}

	public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
		View v;
		// View type 17 (0x11) comes from odd positions in getItemViewType. Every other type,
		// including 16 and any type the base class returns, uses the left layout.
		if(viewType == 17) {
			v = View.inflate(parent.getContext(), R.layout.item_img_right, null);
		} else {
			v = View.inflate(parent.getContext(), R.layout.item_img_left, null);
		}
		MyViewHolder myViewHolder = new MyViewHolder(v);
		return myViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = super.getItemViewType(position);
		// For example, positions 0, 1 and 2 with base type 1 become 16, 17 and 16, giving left,
		// right and left rows. Types other than 1 pass through unchanged.
		if(viewType == 1) {
			// 奇数左右，偶数右左
			viewType = position % 2 == 1 ? 0x11 : 0x10;
		}
		return viewType;
	}
}
