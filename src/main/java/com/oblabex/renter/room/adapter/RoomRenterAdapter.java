/*
 * Binds RoomRenter rows into room_detail_renter_item views for a room's renter list, driven by
 * BaseQuickAdapter calling convert once per visible row. The row whose roomId equals the stored
 * current room id is labelled as the current listing. Other rows are laid out by rentTypeKey: keys
 * 1 and 3 show area, orientation and price, and key 2 shows sex and a slash-joined renter profile.
 * The current room id is shared state read on every bind, so resetWithRoomId and update store it
 * before passing new data on. A wrapper turns the base adapter's item clicks into
 * RoomRenterClickListener calls.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.detail.RoomRenter;

import java.util.List;

public class RoomRenterAdapter extends BaseQuickAdapter<RoomRenter, BaseViewHolder> {
    /**
     * Used only to resolve the price colour during binding.
     */
    private Context context;
    /**
     * Compared with each item's roomId in convert to choose between the current-listing layout and
     * the rentTypeKey layouts.
     */
    private int currentRoomId;

    public RoomRenterAdapter(Context context, @Nullable List<RoomRenter> data, int roomId) {
        super(R.layout.room_detail_renter_item, data);
        this.context = context;
        currentRoomId = roomId;
    }

    /**
     * The id is set before setNewData so that the rows rebound for the new list compare against
     * the new room rather than the previous one.
     */
    public void resetWithRoomId(List<RoomRenter> data, int roomId) {
        currentRoomId = roomId;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRenter item) {
        // Views are looked up again on every bind; the holder is not cached on the BaseViewHolder.
        RenterHolder holder = new RenterHolder(helper);
        // A null item returns early and leaves the row's views untouched.
        if (item == null) return;
        // Visibility is set both ways because rows are recycled, so a view reused at position 0
        // must lose the divider and a view moved away from it must regain it.
        if (helper.getLayoutPosition() == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        int priceColor = ContextCompat.getColor(context, R.color.item_price);
        // A match on room id takes precedence over rentTypeKey, so the current room always gets
        // the fixed state text and a hidden arrow.
        if (currentRoomId == item.roomId) {
            holder.tvRoomName.setText(item.roomName);
            holder.tvRoomState.setText("当前房源");
            StringBuilder infoSb = buildAreaText(item.area, item.face);
            holder.tvRoomInfo.setText(infoSb);
            StringBuilder priceSb = buildPriceText(item.salePrice);
            holder.tvRenterPrice.setText(priceSb);
            holder.ivRightArrow.setVisibility(View.INVISIBLE);
        } else {
            // Among non-current rows, only key 1 shows the right arrow and tints the state text
            // with the price colour; any other key falls to default and sets nothing.
            switch (item.rentTypeKey) {
                case 1:
                    holder.tvRoomName.setText(item.roomName);
                    holder.tvRoomState.setText(item.rentTypeValue);
                    holder.tvRoomState.setTextColor(priceColor);
                    holder.tvRoomInfo.setText(buildAreaText(item.area, item.face));
                    holder.tvRenterPrice.setText(buildPriceText(item.salePrice));
                    holder.ivRightArrow.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvRoomName.setText(item.roomName);
                    holder.tvRoomState.setText(item.rentTypeValue);
                    // Sex codes 1 and 2 get their own labels; any other value, including 0, shows
                    // "-".
                    if (item.sex == 1) {
                        holder.tvRoomInfo.setText("男");
                    } else if (item.sex == 2) {
                        holder.tvRoomInfo.setText("女");
                    } else {
                        holder.tvRoomInfo.setText("-");
                    }
                    String tip2 = joinNonEmpty(item.constellation, item.career, item.hobby);
                    holder.tvRenterPrice.setText(tip2);
                    holder.ivRightArrow.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.tvRoomName.setText(item.roomName);
                    holder.tvRoomState.setText(item.rentTypeValue);
                    holder.tvRoomInfo.setText(buildAreaText(item.area, item.face));
                    holder.tvRenterPrice.setText(buildPriceText(item.salePrice));
                    holder.ivRightArrow.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns "-" when all three values are null or empty. Otherwise it prefixes each non-empty
     * value with "/" and strips the leading slash; for example, an empty constellation with "X"
     * and "Y" builds "/X/Y" and returns "X/Y".
     */
    private String joinNonEmpty(String constellation, String career, String hobby) {
        if (TextUtils.isEmpty(constellation) && TextUtils.isEmpty(career) && TextUtils.isEmpty(hobby)) {
            return "-";
        } else {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(constellation)) {
                sb.append("/").append(constellation);
            }
            if (!TextUtils.isEmpty(career)) {
                sb.append("/").append(career);
            }
            if (!TextUtils.isEmpty(hobby)) {
                sb.append("/").append(hobby);
            }
            String joinedString = sb.toString();
            // At least one piece was appended with a leading slash in this branch, so the first
            // character is always removed here.
            if (joinedString.startsWith("/")) {
                return joinedString.substring(1);
            }
            return joinedString;
        }
    }

    @NonNull
    private StringBuilder buildAreaText(String area, String face) {
        StringBuilder infoSb = new StringBuilder();
        infoSb.append(area).append("㎡");
        if (!TextUtils.isEmpty(face)) {
            infoSb.append("/").append("朝").append(face);
        }
        return infoSb;
    }

    @NonNull
    private StringBuilder buildPriceText(String price) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(price)) {
            sb.append(AppUtil.getIntegerPrice(price)).append("元/月");
        } else {
            sb.append("-");
        }
        return sb;
    }

    /**
     * A plain holder for the six row views, filled from the BaseViewHolder by id.
     */
    private class RenterHolder {
        View topLine;
        TextView tvRoomName;
        TextView tvRoomState;
        TextView tvRoomInfo;
        TextView tvRenterPrice;
        ImageView ivRightArrow;

        public RenterHolder(BaseViewHolder helper) {
            tvRoomName = helper.getView(R.id.room_name_tv);
            tvRoomState = helper.getView(R.id.room_state_tv);
            tvRoomInfo = helper.getView(R.id.room_info_tv);
            tvRenterPrice = helper.getView(R.id.renter_price_tv);
            ivRightArrow = helper.getView(R.id.iv_right_arrow);
            topLine = helper.getView(R.id.top_line);
        }
    }

    /** The older room detail's name for resetWithRoomId. */
    public void update(List<RoomRenter> data, int roomId) {
        resetWithRoomId(data, roomId);
    }

    /** Row taps for the older room detail, with the tapped row's view. */
    public void setOnItemClickListener(final RoomRenterClickListener listener) {
        // Adapts the base adapter's callback by dropping its adapter argument. Only onItemClick is
        // forwarded; onItemLongClick is never called from this wrapper.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(view, position);
            }
        });
    }

    public interface RoomRenterClickListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }
}
