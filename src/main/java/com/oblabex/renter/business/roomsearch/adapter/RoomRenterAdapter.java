/*
 * Lists renters tied to rooms, one row per renter, and marks the row whose room id matches the
 * current one. Each bind picks one of four fillings of the same five views: the current room, or
 * rent type 1, 2 or 3. The formatting helpers turn empty fields into a dash. The current room id
 * is kept next to the data so the two change together.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.RoomRenter;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

/**
 * 同门租客、合租租客
 */

public class RoomRenterAdapter extends BaseQuickAdapter<RoomRenter, BaseViewHolder> {
    private Context context;
    /**
     * A renter with this room id gets the current-room filling, whatever its rent type.
     */
    private int currentRoomId;

    @Override
    protected void convert(BaseViewHolder viewHolder, RoomRenter renter) {
        bindRenter(viewHolder, renter);
    }

    public RoomRenterAdapter(Context context, List<RoomRenter> data, int currentRoomId) {
        super(R.layout.room_detail_renter_item, data);
        this.context = context;
        this.currentRoomId = currentRoomId;
    }

    /**
     * The id is stored before setNewData, so the redraw that call triggers already compares
     * against the new room.
     */
    public void setRenters(List<RoomRenter> data, int currentRoomId) {
        this.currentRoomId = currentRoomId;
        setNewData(data);
    }

    protected void bindRenter(BaseViewHolder viewHolder, RoomRenter renter) {
        // The five views are looked up again on every bind; a null renter then changes nothing.
        RenterViewHolder holder = new RenterViewHolder(viewHolder);
        if (renter == null) return;

        int priceColor = ContextCompat.getColor(context, R.color.item_price);

        // The current room shows its name, a fixed state label, its area and price, and hides the
        // arrow. The return skips the rent-type switch.
        if (currentRoomId == renter.roomId) {
            holder.nameView.setText(renter.roomName);
            holder.stateView.setText("当前房源");
            StringBuilder areaBuilder = formatArea(renter.area, renter.face);
            holder.infoView.setText(areaBuilder);
            StringBuilder priceBuilder = formatPrice(renter.salePrice);
            holder.priceView.setText(priceBuilder);
            holder.arrowView.setVisibility(View.INVISIBLE);
            return;
        }
        // Keys other than 1, 2 or 3 set no view.
        switch (renter.rentTypeKey) {
            // Type 1 is the only case that tints the state text with the price color and shows the
            // arrow.
            case 1:
                holder.nameView.setText(renter.roomName);
                holder.stateView.setText(renter.rentTypeValue);
                holder.stateView.setTextColor(priceColor);

                holder.infoView.setText(formatArea(renter.area, renter.face));
                holder.priceView.setText(formatPrice(renter.salePrice));
                holder.arrowView.setVisibility(View.VISIBLE);
                break;
            // Type 2 describes the person. The info line shows the sex (1 male, 2 female,
            // otherwise a dash), and the price line holds the joined personal details.
            case 2:
                holder.nameView.setText(renter.roomName);
                holder.stateView.setText(renter.rentTypeValue);

                if (renter.sex == 1) {
                    holder.infoView.setText("男");
                } else if (renter.sex == 2) {
                    holder.infoView.setText("女");
                } else {
                    holder.infoView.setText("-");
                }

                String info = buildInfoText(renter.constellation, renter.career, renter.hobby);
                holder.priceView.setText(info);
                holder.arrowView.setVisibility(View.INVISIBLE);
                break;
            // Type 3 fills the same content as type 1 but does not tint the state text and hides
            // the arrow.
            case 3:
                holder.nameView.setText(renter.roomName);
                holder.stateView.setText(renter.rentTypeValue);

                holder.infoView.setText(formatArea(renter.area, renter.face));
                holder.priceView.setText(formatPrice(renter.salePrice));
                holder.arrowView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Joins the non-empty fields with '/' in a fixed order by prefixing each with '/' and then
     * stripping the leading one. Empty constellation, career A and hobby B gives '/A/B', then
     * 'A/B'. All three empty gives '-'.
     */
    private String buildInfoText(String constellation, String career, String hobby) {
        boolean isEmpty = true;
        String info;
        if (!TextUtils.isEmpty(constellation)) {
            isEmpty = false;
        }
        if (!TextUtils.isEmpty(career)) {
            isEmpty = false;
        }
        if (!TextUtils.isEmpty(hobby)) {
            isEmpty = false;
        }
        if (isEmpty) {
            info = "-";
        } else {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(constellation)) {
                builder.append("/").append(constellation);
            }
            if (!TextUtils.isEmpty(career)) {
                builder.append("/").append(career);
            }
            if (!TextUtils.isEmpty(hobby)) {
                builder.append("/").append(hobby);
            }
            info = builder.toString();
            if (info.startsWith("/")) {
                info = info.substring(1);
            }
        }
        return info;
    }

    /**
     * A non-empty price goes through DisplayUtil.formatAmount and gets the per-month unit; an
     * empty or null price gives '-'.
     */
    private StringBuilder formatPrice(String price) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(price)) {
            builder.append(DisplayUtil.formatAmount(price)).append("元/月");
        } else {
            builder.append("-");
        }
        return builder;
    }

    /**
     * The area is appended as given, with the orientation part only when face is non-empty. Area
     * 20 with face 南 gives '20㎡/朝南'; with no face it gives '20㎡'.
     */
    private StringBuilder formatArea(String area, String face) {
        StringBuilder builder = new StringBuilder();
        builder.append(area).append("㎡");
        if (!TextUtils.isEmpty(face)) {
            builder.append("/").append("朝").append(face);
        }
        return builder;
    }

    /**
     * Typed shortcuts to the row's five views, found by id through the quick-adapter holder.
     */
    private class RenterViewHolder {
        TextView nameView;
        TextView stateView;
        TextView infoView;
        TextView priceView;
        ImageView arrowView;

        public RenterViewHolder(BaseViewHolder viewHolder) {
            nameView = (TextView) viewHolder.getView(R.id.room_name_tv);
            stateView = (TextView) viewHolder.getView(R.id.room_state_tv);
            infoView = (TextView) viewHolder.getView(R.id.room_info_tv);
            priceView = (TextView) viewHolder.getView(R.id.renter_price_tv);
            arrowView = (ImageView) viewHolder.getView(R.id.tv_right_arrow);
        }
    }
}
