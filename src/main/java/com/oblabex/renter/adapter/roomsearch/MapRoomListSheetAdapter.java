/*
 * Shows rooms in a sheet as cards, using BaseRecyclerAdapter2's list and context.
 * createItemViewHolder inflates item_map_room_list. bindItem fills a row in order: cover image; a
 * price ending in 元/月 with the unit shrunk; attribute icons; then either one image per
 * rentTypeConfig entry or, when there are none, a single rent-type badge; and finally the
 * publish-time text. Containers are cleared and visibilities set both ways on every bind, because
 * rows are recycled.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.CommonUtils;

/**
 * sheet
 */
public class MapRoomListSheetAdapter extends BaseRecyclerAdapter2<RoomInfo, MapRoomListSheetAdapter.MyViewHolder> {

    public MapRoomListSheetAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(MyViewHolder holder, RoomInfo itemData, final int position) {
        // Reads the item again from list by position rather than using itemData. Image, price and
        // icons come from this lookup, while the date uses itemData.
        RoomInfo data = this.list.get(position);
        Glide.with(context)
                .load(data.image)
                .a(R.mipmap.ic_no_img)
                .b(R.mipmap.ic_no_img)
                .into(holder.bg);
        holder.subtitle.setText(data.subtitle);
        String price = CommonUtils.formatPrice(data.showPrice);
        if (TextUtils.isEmpty(price)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);

            // The unit 元/月 is three characters, which both spans rely on. For "2500" the text is
            // "2500元/月" with length 7: the unit spans 4 to 7 at 0.75x, and the number spans 0 to 4
            // in bold.
            String temp = price + "元/月";

            SpannableStringBuilder builder = new SpannableStringBuilder(temp);
            builder.setSpan(new RelativeSizeSpan(0.75F), temp.length() - 3, temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, temp.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(builder);
        }
        holder.ll_atrribute_layout.removeAllViews();
        if (data.attributeConfig != null && data.attributeConfig.size() > 0) {
            int i = 0;
            for (KeyAndValue myType : data.attributeConfig) {
                ImageView iv = new ImageView(context);
                // padding holds the 18dp used as both the icon's width and height; icons after the
                // first get an 8dp left margin.
                int padding = CommonUtils.dp2px(context, 18);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, padding);
                if (i != 0) {
                    params.leftMargin = CommonUtils.dp2px(context, 8);
                }
                iv.setLayoutParams(params);
                Glide.with(context).load(myType.value).into(iv);
                holder.ll_atrribute_layout.addView(iv);
                i++;
            }
        }

        holder.layoutAttrType.removeAllViews();
        // When rentTypeConfig has entries, the single badge view is hidden and one image per entry
        // is added instead; entries with a null value are skipped.
        if (data.rentTypeConfig != null && data.rentTypeConfig.size() > 0) {
            holder.type.setVisibility(View.GONE);
            for (KeyAndValue myType : data.rentTypeConfig) {
                if (myType.value != null) {
                    ImageView iv = new ImageView(context);
                    // Each image is 16dp high with its width taken from the image, and an 8dp
                    // right margin separates them; these dp values use the application context.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            CommonUtils.dp2px(MogoApplication.getContext(), 16));
                    params.rightMargin = CommonUtils.dp2px(MogoApplication.getContext(), 8);
                    iv.setLayoutParams(params);
                    // Values ending in .png or .jpg are loaded as given; any other value gets .png
                    // appended, so "a/b" loads "a/b.png".
                    if (myType.value.endsWith(".png") || myType.value.endsWith(".jpg")) {
                        Glide.with(context).load(myType.value).into(iv);
                    } else {
                        Glide.with(context).load(myType.value + ".png").b().into(iv);
                    }
                    holder.layoutAttrType.addView(iv);
                }
            }
        } else {
            // Without rentTypeConfig, the badge view is shown again and its background is chosen
            // from rentType.key "1", "2" or "3"; other keys set none.
            holder.type.setVisibility(View.VISIBLE);
            KeyAndValue type = data.rentType;
            if ("1".equals(type.key)) {
                holder.type.setBackgroundResource(R.mipmap.ic_single_apartment);
            } else if ("2".equals(type.key)) {
                holder.type.setBackgroundResource(R.mipmap.ic_roommate);
            } else if ("3".equals(type.key)) {
                holder.type.setBackgroundResource(R.mipmap.ic_entire_rent);
            }
        }
        // A null or empty publish text clears the date view instead of leaving a recycled row's
        // old text.
        if (TextUtils.isEmpty(itemData.lastPublishTimeText)) {
            holder.date.setText("");
        } else {
            holder.date.setText(itemData.lastPublishTimeText);
        }
    }

    @Override
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout attributes in item_map_room_list are not
        // applied as layout params.
        View v = View.inflate(parent.getContext(), R.layout.item_map_room_list, null);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    /**
     * An inner, non-static class; ButterKnife fills the eight annotated fields in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView bg;
        @Bind(R.id.img_type_month)
        ImageView typeMonthpay;
        @Bind(R.id.tv_subtitle)
        TextView subtitle;
        @Bind(R.id.tv_type)
        TextView type;
        @Bind(R.id.tv_price)
        TextView price;
        @Bind(R.id.tv_date)
        TextView date;
        @Bind(R.id.ll_atrribute_layout)
        LinearLayout ll_atrribute_layout;
        @Bind(R.id.layout_attr_roomType)
        LinearLayout layoutAttrType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
