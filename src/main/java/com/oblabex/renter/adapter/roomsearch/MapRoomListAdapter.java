/*
 * Shows rooms from a map search as cards. The base RecyclerAdapter calls createItemHolder and
 * bindHolder(RecyclerView.ViewHolder, int), which forward to createHolder and the typed
 * bindHolder. The typed bindHolder loads the cover image, formats the monthly price with a larger
 * bold figure, draws one small icon per attribute, and picks a rent-type badge. The untyped data
 * field from the base class is set by the constructor or setDataList, and grown by appendRooms,
 * which notifies only the inserted range so existing rows are not rebound.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.app.Activity;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.CommonUtils;

import java.util.List;

/**
 * 房间列表适配器
 */
public class MapRoomListAdapter extends RecyclerAdapter {
    /**
     * Used for the layout inflater, Glide requests, and dp and screen-size conversions.
     */
    Activity activity;

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The cast selects the MyViewHolder overload below; without it, this method would call itself.
     */
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    /**
     * data holds the given list itself, and appendRooms adds into that same list.
     */
    public MapRoomListAdapter(Activity activity, List<RoomInfo> rooms) {
        super(activity);
        this.activity = activity;
        this.data = rooms;
    }

    /**
     * Takes a raw List, so no element type is checked here; bindHolder later casts each item to
     * RoomInfo. The whole list is replaced and every row rebinds.
     */
    public void setDataList(List rooms) {
        this.data = rooms;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass adapter notifications.
     */
    public List<RoomInfo> getDataList() {
        return data;
    }


    /**
     * Adds to the current list, then passes the start index and count of the new rows. For
     * example, 10 rooms plus 5 more gives (10, 5). data must be non-null and accept addAll.
     */
    public void appendRooms(List<RoomInfo> list) {
        int originSize = data.size();
        int incrementSize = list.size();
        this.data.addAll(list);
        notifyItemRangeInserted(originSize, incrementSize);
    }

    /**
     * Inflates against the parent for layout params, but with attachToRoot false, because the
     * RecyclerView attaches the row itself.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_map_room_list, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // data is untyped here, hence the cast.
        RoomInfo data = (RoomInfo) this.data.get(position);
        // The image is requested at screen width by 180dp, with ic_no_img shown while loading and
        // on failure.
        Glide.with(activity)
                .load(data.image)
                .override(CommonUtils.getScreenWidth(activity), CommonUtils.dp2px(activity, 180))
                .placeholder(R.mipmap.ic_no_img)
                .error(R.mipmap.ic_no_img)
                .into(holder.bg);
        holder.subtitle.setText(data.subtitle);
        // An empty formatted price hides the price view; otherwise it is set visible again,
        // because rows are reused.
        String price = CommonUtils.formatPrice(data.showPrice);
        if (TextUtils.isEmpty(price)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥").append(price).append("/月");
            // The span from 1 to price.length()+1 covers exactly the price digits after the
            // one-character ¥ and before /月. For example, "2500" gives "¥2500/月" spanning 1 to 5,
            // so only 2500 is enlarged 1.3x and bolded.
            builder.setSpan(new RelativeSizeSpan(1.3f), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(builder);
        }
        // Old icons are removed first, because a recycled row still holds the previous room's
        // attribute icons.
        holder.ll_atrribute_layout.removeAllViews();
        if (data.attributeConfig != null &&data.attributeConfig.size() > 0) {
            int i = 0;
            for (KeyAndValue myType : data.attributeConfig) {
                ImageView iv = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dp2px(activity, 18),
                        CommonUtils.dp2px(activity, 18));

                // Each icon is 18dp square, and all but the first get an 8dp left gap, so 3 icons
                // take 3×18 + 2×8 = 70dp.
                if (i != 0) {
                    params.leftMargin = CommonUtils.dp2px(activity, 8);
                }
                iv.setLayoutParams(params);
                Glide.with(activity).load(myType.value).into(iv);
                holder.ll_atrribute_layout.addView(iv);
                i++;
            }
        }

        // Rent-type keys "1", "2" and "3" each pick a badge background; other keys set none.
        KeyAndValue type = data.rentType;
        if ("1".equals(type.key)) {
            holder.type.setBackgroundResource(R.mipmap.ic_single_apartment);
        } else if ("2".equals(type.key)) {
            holder.type.setBackgroundResource(R.mipmap.ic_roommate);
        } else if ("3".equals(type.key)) {
            holder.type.setBackgroundResource(R.mipmap.ic_entire_rent);
        }
    }


    @Override
    public int getItemCount() {
        // data is null until a list is set, and then counts as empty.
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView bg;
        @BindView(R.id.tv_subtitle)
        TextView subtitle;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.ll_atrribute_layout)
        LinearLayout ll_atrribute_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
