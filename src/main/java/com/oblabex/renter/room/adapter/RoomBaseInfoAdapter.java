/*
 * Shows a list of KeyAndValue pairs as rows, with the key in one TextView and the value in
 * another. onCreateViewHolder inflates room_base_info_item with the stored Context and wraps it in
 * an ItemViewHolder whose views ButterKnife binds. onBindViewHolder then copies the pair at that
 * position into the row. The constructor's list is held by reference, and a null list gives zero
 * rows.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;

import java.util.List;

public class RoomBaseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;

	public RoomBaseInfoAdapter(Context mContext, List<KeyAndValue> mData)
	{
		this.mContext = mContext;
		this.mData = mData;
	}



	private List<KeyAndValue> mData;

	private OnItemClickListener mListener;

	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position) ;
		public void onItemLongClick(View view, int position);
	}

	public int getDataCount()
	{
		// This null-safe count backs getItemCount, so a null list yields 0 and RecyclerView binds
		// nothing.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getItemCount() {
		return getDataCount();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

		if(viewHolder instanceof ItemViewHolder) {
			KeyAndValue keyAndValue = mData.get(i);
			// A null entry leaves the row showing whatever text it last held, and it also skips
			// the click wiring below.
			if (keyAndValue==null) {
				return;
			}
			ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
			itemHolder.mTvKeyName.setText(keyAndValue.key);
			itemHolder.mTvKeyValue.setText(keyAndValue.value);

		}

		//如果设置了回调，则设置点击事件
		if (mListener != null) {
			// The position comes from getLayoutPosition when the click happens rather than from i,
			// so it follows later moves of the row.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = viewHolder.getLayoutPosition();
					mListener.onItemClick(viewHolder.itemView,position);
				}
			});

			viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int position = viewHolder.getLayoutPosition();
					mListener.onItemLongClick(viewHolder.itemView,position);
					// Returning false reports the long press as unconsumed, so the view may still
					// go on to treat it as a regular click.
					return false;
				}
			});

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = null;
		RecyclerView.ViewHolder itemHolder  = null;

		// Passing viewGroup with attachToRoot false gives the root its layout params and leaves
		// adding the row to RecyclerView.
		view =  LayoutInflater.from(mContext).inflate(R.layout.room_base_info_item,viewGroup,false);
		itemHolder = new ItemViewHolder(view);

		return itemHolder;
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.tv_key_name)
		TextView mTvKeyName;
		@BindView(R2.id.tv_key_value)
		TextView mTvKeyValue;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
