/*
 * Shows a list of RoomSelectPayType entries as RecyclerView rows, each with a price title, a pay
 * type label and an optional logo image loaded through Glide. setPayTypes swaps the whole list and
 * redraws every row, and a null list counts as zero rows. Clicks and long clicks on a row are
 * passed, with the row's layout position, to the listener field, but only for rows bound while
 * that field is non-null.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.RoomSelectPayType;

import java.util.List;

public class RoomDetailRoomSelectDialogPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RoomSelectPayType> payTypes;
    private OnItemClickListener listener;
    public RoomDetailRoomSelectDialogPriceAdapter(Context context, List<RoomSelectPayType> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
    }

    /**
     * The new list replaces the old reference and notifyDataSetChanged rebinds every visible row;
     * passing null makes getItemCount report zero.
     */
    public void setPayTypes(List<RoomSelectPayType> payTypes) {
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dailog_room_detail_room_select_price_item, viewGroup, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // On a null entry binding stops here, so the recycled holder keeps whatever it showed
            // for its previous item.
            RoomSelectPayType payType = payTypes.get(position);
            if(payType==null){
                return;
            }
            // A null or empty payPrice writes an empty string, so a recycled row does not keep the
            // price of the item it showed before.
            if(!TextUtils.isEmpty(payType.payPrice))
            ((ItemViewHolder) holder).mTvPriceTitle.setText(payType.payPrice);
            else
            ((ItemViewHolder) holder).mTvPriceTitle.setText("");
            // With a tipsLogo the URL is that value plus ".png", e.g. "img/logo" loads
            // "img/logo.png"; without one the image is GONE and takes no space in the row.
            if(!TextUtils.isEmpty(payType.tipsLogo)){
                ((ItemViewHolder) holder).mImgMogobao.setVisibility(View.VISIBLE);
                // cancel any pending load on the recycled view before starting a new one
                Glide.clear(((ItemViewHolder) holder).mImgMogobao);
                Glide.with(context)
                        .load(payType.tipsLogo+".png")
                        .into(((ItemViewHolder) holder).mImgMogobao);
            }else{
                ((ItemViewHolder) holder).mImgMogobao.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).mTvForegiftType.setText(payType.payType);
            // Listeners are attached only when listener is non-null at bind time; a row bound
            // while it is null keeps whatever click listeners its view already had.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The position is read at click time rather than taken from the bind-time
                        // position, so it reflects inserts or moves made after binding.
                        int pos = holder.getLayoutPosition();
                        listener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        listener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so releasing the touch
                        // can also fire the click listener above.
                        return false;
                    }
                });
            }
        }

    }

    /**
     * Guards against a null list, so the adapter can be built or reset with null and simply shows
     * no rows.
     */
    public int getPayTypeCount(){
        return payTypes==null?0:payTypes.size();
    }
    @Override
    public int getItemCount() {
        return getPayTypeCount();
    }

    /**
     * ButterKnife.bind fills the three annotated view fields from itemView when the holder is
     * created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_price_title)
        TextView mTvPriceTitle;
        @BindView(R.id.tv_foregift_type)
        TextView mTvForegiftType;
        @BindView(R.id.img_mogobao)
        ImageView mImgMogobao;
        public ItemViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row view and its layout position; a long click is never reported as consumed,
     * whatever the implementation does.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
