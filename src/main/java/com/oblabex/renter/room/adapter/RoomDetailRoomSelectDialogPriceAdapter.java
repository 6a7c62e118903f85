/*
 * Lists RoomSelectPayType entries as price rows in a dialog. The number part of each price is
 * drawn larger than the rest. onCreateViewHolder inflates
 * dailog_room_detail_room_select_price_item from the parent's context. onBindViewHolder turns
 * payPrice into styled text, adding the yuan_per_month string when the price has no "元". setData
 * replaces the list and redraws all rows, and a null list counts as empty.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.model.RoomSelectPayType;

import java.util.List;

public class RoomDetailRoomSelectDialogPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;

	public RoomDetailRoomSelectDialogPriceAdapter(Context mContext, List<RoomSelectPayType> mData)
	{
		this.mContext = mContext;
		this.mData = mData;
	}


	private List<RoomSelectPayType> mData;

	private OnItemClickListener mListener;

	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position) ;
		public void onItemLongClick(View view, int position);
	}

	public int getDataCount()
	{
		// getItemCount relies on this count, so a null list shows no rows.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getItemCount() {
		return getDataCount();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

		if(viewHolder instanceof ItemViewHolder) {
			RoomSelectPayType payType = mData.get(i);
			if (payType==null) {
				// A null entry returns before the text or click listeners are touched, so the row
				// keeps its earlier content.
				return;
			}


			// An empty price clears whatever text the recycled row showed before.
			if(!TextUtils.isEmpty(payType.payPrice)) {

				String price =payType.payPrice;
				// A price without "元" gets the R.string.yuan_per_month suffix, and a price that
				// already contains "元" is used as given.
				if(!price.contains("元")){
					price = price+mContext.getString(R.string.yuan_per_month);
				}
				SpannableStringBuilder ssb = new SpannableStringBuilder(price);
				// The size span runs from the start up to the first "元". For example, "1500元/月"
				// gives sep 4, so "1500" is drawn at 1.3 times the normal size.
				int sep = price.indexOf("元");
				RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.3f);
				// With SPAN_INCLUSIVE_INCLUSIVE, text later inserted at either edge of the span
				// would also be enlarged.
				ssb.setSpan(sizeSpan1, 0, sep, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


				ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
				itemHolder.tvPriceTitle.setText(ssb);
			} else {
				((ItemViewHolder) viewHolder).tvPriceTitle.setText("");
			}

			//如果设置了回调，则设置点击事件
			if (mListener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getLayoutPosition at click time gives the row's current position, not
						// the i it was bound with.
						int position = viewHolder.getLayoutPosition();
						mListener.onItemClick(viewHolder.itemView,position);
					}
				});

				viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int position = viewHolder.getLayoutPosition();
						mListener.onItemLongClick(viewHolder.itemView,position);
						// Returning false leaves the long press unconsumed, so the view may still
						// process it as a click.
						return false;
					}
				});

			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view ;
		RecyclerView.ViewHolder itemHolder  ;

		// This uses the parent's context for inflation, while the price suffix above uses the
		// stored mContext.
		view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dailog_room_detail_room_select_price_item,viewGroup,false);
		itemHolder = new ItemViewHolder(view);

		return itemHolder;
	}

	/**
	 * The new list is kept by reference, and every row is rebound because notifyDataSetChanged
	 * reports no finer changes.
	 */
	public void setData(List<RoomSelectPayType> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	/**
	 * This is a non-static inner class, so each holder keeps a reference to its adapter.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.tv_price_title)
		TextView tvPriceTitle;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
