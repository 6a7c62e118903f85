/*
 * Shows a list of RoomSelectPayType entries as rows, each with a price, a pay type and an optional
 * logo image. The list comes from the constructor or from setPayTypes, which redraws all rows.
 * getItemCount reads the list's size through getPayTypeCount, so a null list shows no rows. Each
 * bind fills one row from the entry at its position. When a click listener is present, the bind
 * also attaches click and long-click handlers that report the row view and a position taken from
 * the holder.
 */
package com.oblabex.renter.adapter.roomsearch;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.RoomSelectPayType;

import java.util.List;

/**
 * 房间选择弹窗中的付款方式与价格列表适配器
 */
public class RoomDetailRoomSelectDialogPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RoomSelectPayType> payTypes;
    private Context context;
    private ItemClickListener itemClickListener;

    /**
     * Keeps the given list itself and redraws every row, so each visible row is bound again from
     * the new entries.
     */
    public void setPayTypes(List<RoomSelectPayType> payTypes) {
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    public RoomDetailRoomSelectDialogPriceAdapter(Context context, List<RoomSelectPayType> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dailog_room_detail_room_select_price_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            RoomSelectPayType ppt = payTypes.get(position);
            if (ppt != null) {
                if (!TextUtils.isEmpty(ppt.payPrice)) {
                    ((ItemViewHolder) holder).mTvPriceTitle.setText(ppt.payPrice);
                } else {
                    ((ItemViewHolder) holder).mTvPriceTitle.setText("");
                }
                // The logo is shown only for a non-empty tipsLogo, and ".png" is appended to the
                // value before loading, so a tipsLogo of "a/b" loads "a/b.png".
                if (!TextUtils.isEmpty(ppt.tipsLogo)){
                    ((ItemViewHolder) holder).mImgMogobao.setVisibility(View.VISIBLE);
                    // Clearing first cancels any load still pending for this recycled view, so an
                    // image requested for an earlier row cannot land on this one.
                    Glide.clear(((ItemViewHolder) holder).mImgMogobao);
                    Glide.with(context).load(ppt.tipsLogo + ".png").into(((ItemViewHolder) holder).mImgMogobao);
                }else {
                    ((ItemViewHolder) holder).mImgMogobao.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).mTvForegiftType.setText(ppt.payType);

                // Both listeners are set again on every bind. The position handed on is read from
                // the holder at click time and is not captured from the bind's position argument.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            int pos = holder.e();
                            itemClickListener.onItemClick(holder.itemView, pos);
                        }
                    });

                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int pos = holder.e();
                            itemClickListener.onItemLongClick(holder.itemView, pos);
                            // Returning false marks the long press as not handled by this
                            // listener.
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * A null list counts as zero rows, so getItemCount never reads a null list.
     */
    public int getPayTypeCount() {
        if (payTypes == null){
            return 0;
        }
        return payTypes.size();
    }

    @Override
    public int getItemCount() {
        return getPayTypeCount();
    }

    /**
     * 列表中的每个item
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_price_title)
        TextView mTvPriceTitle;
        @Bind(R.id.tv_foregift_type)
        TextView mTvForegiftType;
        @Bind(R.id.img_mogobao)
        ImageView mImgMogobao;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through ButterKnife, so the inflated layout must contain all
            // three ids.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callbacks for a tap and a long press on a row, each given the row view and the position read
     * at the time of the event.
     */
    public interface ItemClickListener {

        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);

    }

}
