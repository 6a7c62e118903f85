/*
 * Lists PreferredBrandPromise entries, each row showing a logo image and the item's name.
 * onCreateViewHolder inflates room_brand_promise_item and binds its views through ItemViewHolder.
 * onBindViewHolder starts a Glide load of itemUncheckedImageUrl into the logo and sets itemName as
 * the text. The list is kept by reference from the constructor, and a null list counts as empty.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;

import java.util.List;

public class RoomBrandPromiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;

	public RoomBrandPromiseAdapter(Context mContext, List<PreferredBrandPromise> mData)
	{
		this.mContext = mContext;
		this.mData = mData;
	}



	private List<PreferredBrandPromise> mData;

	private OnItemClickListener mListener;

	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position) ;
		public void onItemLongClick(View view, int position);
	}

	public int getDataCount()
	{
		// A null list yields 0, which getItemCount passes to RecyclerView.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getItemCount() {
		return getDataCount();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

		if(viewHolder instanceof ItemViewHolder) {
			PreferredBrandPromise brandPromise = mData.get(i);
			// For a null entry the row keeps its previous image and text, and no click listeners
			// are attached.
			if (brandPromise==null) {
				return;
			}

			// Glide.with(mContext) ties the request to that Context's lifecycle. Calling into() on
			// a recycled ImageView cancels any load still pending for the row's earlier item.
			RequestBuilder<Drawable> logoRequst = Glide.with(mContext).load(brandPromise.itemUncheckedImageUrl);

			ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
			logoRequst.into(itemHolder.mImageKeyLogo);
			itemHolder.mTvKeyValue.setText(brandPromise.itemName);

		}

		//如果设置了回调，则设置点击事件
		if (mListener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reading getLayoutPosition at click time reports where the row is now, not
					// where it was when bound.
					int position = viewHolder.getLayoutPosition();
					mListener.onItemClick(viewHolder.itemView,position);
				}
			});

			viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int position = viewHolder.getLayoutPosition();
					mListener.onItemLongClick(viewHolder.itemView,position);
					// A false return leaves the long press unconsumed, so the view may also handle
					// it as a click.
					return false;
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = null;
		RecyclerView.ViewHolder itemHolder  = null;

		view =  LayoutInflater.from(mContext).inflate(R.layout.room_brand_promise_item,viewGroup,false);
		itemHolder = new ItemViewHolder(view);

		return itemHolder;
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R2.id.image_key_logo)
		ImageView mImageKeyLogo;

		@BindView(R2.id.tv_key_value)
		TextView mTvKeyValue;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
