/*
 * Shows room feature options as selectable chips in a dialog, using a RoomDetailDataDeal to decide
 * each option's state. For each row, onBindViewHolder builds a RoomFeatureFilterKey from the
 * option. The deal decides whether the key is usable, and the deal's filter list decides whether
 * it is selected. The row is then styled as selected, normal or unusable. The result is written
 * back onto the GroupValueRoomFeature and passed to the deal, so the shared data and the deal both
 * reflect the latest bind. updateData swaps both the list and the deal together and redraws every
 * row.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.detail.GroupValueRoomFeature;
import com.oblabex.renter.room.data.detail.RoomDetailDataDeal;
import com.oblabex.renter.room.data.detail.RoomFeatureFilterKey;

import java.util.List;

public class RoomDetailRoomSelectDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<GroupValueRoomFeature> mData;
	private RoomDetailDataDeal mDataDeal;
	public RoomDetailRoomSelectDialogAdapter(Context mContext, List<GroupValueRoomFeature> mData, RoomDetailDataDeal deal)
	{
		// Stable ids must be enabled before the adapter is attached to a RecyclerView, which is
		// why this happens in the constructor.
		setHasStableIds(true);
		this.mContext = mContext;
		this.mData = mData;
		this.mDataDeal = deal;
	}

	private OnItemClickListener mListener;

	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position) ;
	}

	public int getDataCount()
	{
		return mData == null ? 0 : mData.size();
	}

	/**
	 * The list and the deal are replaced together because binding reads option states from the
	 * deal against entries in the list.
	 */
	public void updateData( List<GroupValueRoomFeature> data,RoomDetailDataDeal deal )
	{
		this.mData = data;
		mDataDeal = deal;
		notifyDataSetChanged();
	}
	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.mListener = listener;
	}

	public List<GroupValueRoomFeature> getData()
	{
		return mData;
	}
	@Override
	public int getItemCount() {
		return getDataCount();
	}

	@Override
	public long getItemId(int i) {
		// The id is simply the position, so item 3 always has id 3 whatever option sits there.
		return i;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

		if(viewHolder instanceof ItemViewHolder) {
			final GroupValueRoomFeature featureDisplay = mData.get(i);
			if (featureDisplay==null) {
				return;
			}
			// The three colors are resolved from resources on every bind, matching the selected,
			// normal and unusable styles below.
			int colorSelected =  ContextCompat.getColor(mContext,R.color.font_orange_new);
			int colorNormal = ContextCompat.getColor(mContext,R.color.font_light_dark);
			int colorUnable = ContextCompat.getColor(mContext,R.color.font_light);

			ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
			itemHolder.tvName.setText(featureDisplay.detailName);

			// The key copies every identifying field of the option. Matching against the filter
			// list relies on RoomFeatureFilterKey.equals over these values.
			RoomFeatureFilterKey key = new RoomFeatureFilterKey();
			key.featureId = featureDisplay.featureId;
			key.featureName = featureDisplay.featureName;
			key.supportMultiChoice = featureDisplay.supportMultiChoice;
			key.detailId= featureDisplay.detailId;
			key.detailName = featureDisplay.detailName;

			boolean useAble = mDataDeal.isUseable(key);
			// The usability result is stored on the option itself as well as being used to style
			// the row.
			featureDisplay.useable=useAble;
			if(useAble) {

				boolean hasSelected =false;

				// The option counts as selected if any key in the deal's filter list equals this
				// one. The loop stops at the first match.
				if(!mDataDeal.getRoomFeatureKeysFilterList().isEmpty()) {
					for (RoomFeatureFilterKey tempKey : mDataDeal.getRoomFeatureKeysFilterList()) {
						if (tempKey.equals(key)) {
							hasSelected = true;
							break;
						}
					}
				}
				if(hasSelected) {
					//选中
					itemHolder.tvName.setBackgroundResource(R.drawable.bg_room_select_selected);
					itemHolder.tvName.setTextColor(colorSelected);
					featureDisplay.isChecked = true;

				}else {
					//未选中
					itemHolder.tvName.setBackgroundResource(R.drawable.bg_room_select_unselect);
					itemHolder.tvName.setTextColor(colorNormal);
					featureDisplay.isChecked = false;

				}
			}else {
				//不可用
				itemHolder.tvName.setBackgroundResource(R.drawable.bg_room_select_unable);
				itemHolder.tvName.setTextColor(colorUnable);
			}
			// The deal receives the option after useable and isChecked are updated, so it sees
			// this bind's state.
			mDataDeal.updateRoomFeatureGroupDisplay(featureDisplay);
			//如果设置了回调，则设置点击事件
			if (mListener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read when the tap happens, so it matches the row's
						// current place in the list.
						int position = viewHolder.getLayoutPosition();
						mListener.onItemClick(viewHolder.itemView,position);
					}
				});
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view;
		RecyclerView.ViewHolder itemHolder;

		// The row is inflated with viewGroup as parent but not attached, leaving the adding to
		// RecyclerView.
		view =  LayoutInflater.from(mContext).inflate(R.layout.room_detail_room_select_dialog_item,viewGroup,false);
		itemHolder = new ItemViewHolder(view);

		return itemHolder;
	}

	/**
	 * This is a non-static inner class, so each holder keeps a reference to its adapter.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.tv_name)
		TextView tvName;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
