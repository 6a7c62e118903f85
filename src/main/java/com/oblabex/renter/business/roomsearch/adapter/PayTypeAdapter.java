/*
 * Binds a list of PayType entries into rows built from room_detail_price_select_item, each showing
 * a monthly price, an optional logo image and a pay display text. The list is held by reference,
 * and both setData overloads swap it and redraw every row. The one PayTypeClickListener is
 * attached to each row while binding. The listener receives the row view and the row's position at
 * the moment of the tap, so it must be set before rows bind to reach them.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.room.data.detail.PayType;
import com.oblabex.renter.room.data.detail.RoomIntroAttrDTO;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PayType> payTypes;

    public PayTypeAdapter(Context context, List<PayType> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
    }
    /**
     * Read only in onBindViewHolder. Rows bound while it is null get no click handlers.
     */
    private PayTypeClickListener listener;


    /**
     * Null-safe count behind getItemCount. A null list gives zero rows instead of failing.
     */
    public int getDataSize() {
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PayTypeViewHolder) {
            // Only PayTypeViewHolder rows are filled. A null entry returns before any text or
            // listener is set, so a recycled row keeps what it showed before.
            PayType payType = payTypes.get(position);
            if (payType == null) {
                return;
            }
            // An empty price clears the title, so a reused row shows no old price.
            if (!TextUtils.isEmpty(payType.salePrice)) {
                //租金
                SpannableStringBuilder priceString = new SpannableStringBuilder();
                priceString.append(AppUtil.getIntegerPrice(payType.salePrice)).append("元/月");
                // The spans cover only the length of the integer-price string. If that string is
                // 2500, the text is 2500元/月: characters 0 to 4 are enlarged 1.2 times and bold,
                // and the unit suffix stays plain.
                priceString.setSpan(new RelativeSizeSpan(1.2f), 0, AppUtil.getIntegerPrice(payType.salePrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceString.setSpan(new StyleSpan(Typeface.BOLD), 0, AppUtil.getIntegerPrice(payType.salePrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ((PayTypeViewHolder) holder).titleView.setText(priceString);
            } else {
                ((PayTypeViewHolder) holder).titleView.setText(null);
            }
            if (!TextUtils.isEmpty(payType.mogoBaoLogo)) {
                //标识图片
                ((PayTypeViewHolder) holder).mogoBaoIcon.setVisibility(View.VISIBLE);
                // The icon is cleared through GlideX before the new load. Then .png is appended to
                // the stored value, so mogoBaoLogo must hold the address without its extension.
                GlideX.clear(((PayTypeViewHolder) holder).mogoBaoIcon);
                Glide.with(context).load(payType.mogoBaoLogo + ".png").into(((PayTypeViewHolder) holder).mogoBaoIcon);
            } else {
                ((PayTypeViewHolder) holder).mogoBaoIcon.setVisibility(View.GONE);
            }
            //压付
            ((PayTypeViewHolder) holder).foregiftTypeView.setText(payType.payDisplayValue);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, so a row that has
                    // moved reports where it now sits.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_detail_price_select_item, parent, false);
        return new PayTypeViewHolder(itemView);
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row.
     */
    public void setData(List<PayType> payTypes) {
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    /** The room intro's pay types; null shows an empty list. */
    public void setData(RoomIntroAttrDTO intro) {
        setData(intro == null ? null : intro.payTypes);
    }

    public List<PayType> getData() {
        return payTypes;
    }

    public void setOnItemClickListener(PayTypeClickListener listener) {
        this.listener = listener;
    }

    class PayTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView mogoBaoIcon;
        TextView foregiftTypeView;

        public PayTypeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_price_title);
            mogoBaoIcon = (ImageView) itemView.findViewById(R.id.img_mogobao);
            foregiftTypeView = (TextView) itemView.findViewById(R.id.tv_foregift_type);
        }
    }

    /**
     * Both callbacks get the tapped row view and its layout position.
     */
    public interface PayTypeClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    /** The row listener under the name the older detail header uses. */
    public interface OnItemClickListener extends PayTypeClickListener {
    }

}
