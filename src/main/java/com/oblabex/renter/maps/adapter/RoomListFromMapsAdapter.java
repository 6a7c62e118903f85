/*
 * Renders map search results as room rows. For each RoomListVo, convert binds a fresh
 * RoomListViewHolder to the row view, then shows or hides the picture, texts, badges, label icons
 * and formatted price depending on whether each value is present. Tapping a row reads the item
 * back from the row's tag and navigates to a room detail route. trimDecimalZero formats the
 * displayed price. Rows are reused, so each field is reset in both branches of its check instead
 * of keeping the previous item's state.
 */
package com.oblabex.renter.maps.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.data.model.RoomListVo;

import java.util.List;

public class RoomListFromMapsAdapter extends BaseQuickAdapter<RoomListVo, BaseViewHolder> {
   /**
    * Every row inflates the one item layout passed to the base adapter; the list data itself is
    * supplied through the base class.
    */
   public RoomListFromMapsAdapter() {
        super(R.layout.item_room_list_from_maps);
    }

    // Drops a zero fractional part, e.g. "1200.00" becomes "1200".
    public static String trimDecimalZero(String price) {
        if(price != null && price.contains(".")) {
            // A price like "1.2.0" splits into three parts, and "1200." into one because split
            // drops trailing empty parts; both are returned unchanged.
            String[] split = price.split("\\.");
            if(split.length == 2) {
                // -1 acts as a sentinel: if the fraction does not parse, as in "1200.5x", the zero
                // check fails and the input is returned as is.
                int floatPart = -1;
                try {
                    floatPart = Integer.parseInt(split[1]);
                } catch (NumberFormatException ignored) {
                    ;
                }

                if(floatPart == 0) {
                    try {
                        // Parsing the whole part also strips leading zeros, so "0012.00" gives
                        // "12". A value too large for int, such as "3000000000.00", or an empty
                        // whole part as in ".00", falls to the catch and is returned unchanged.
                        int intPart = Integer.parseInt(split[0]);
                        return intPart + "";
                    } catch (NumberFormatException ignored) {
                        return price;
                    }
                }
            }
        }

        return price;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomListVo roomVo) {
        // The position is read up front for the divider check at the end of the method.
        int i = baseViewHolder.getAdapterPosition();
        final Context context = baseViewHolder.itemView.getContext();
        // The item is stored as the row's tag so the click handler reads whatever item the row
        // holds at click time; a null tag makes the click do nothing.
        baseViewHolder.itemView.setTag(roomVo);
        baseViewHolder.itemView.setOnClickListener(v -> {
            RoomListVo roomVo1 = (RoomListVo) v.getTag();
            if (roomVo1 == null) {
                return;
            }
            // For roomId 42 and sourceType 1, this builds a route ending in
            // ?roomId=42&sourceType=1&source=maps.
            RouteTable.from("mogorenter:///room/detail?roomId=" + roomVo1.getRoomId() + "&sourceType=" + roomVo1.getSourceType() + "&source=maps").
                    build().navigate(context);
        });

        // The tag and click listener are set before this check, so a row bound to a null item
        // still has a listener, which returns early.
        if (null == roomVo) {
            return;
        }

        // A new holder binds this row's views on every call; it is not cached on the row.
        RoomListViewHolder roomListViewHolder = new RoomListViewHolder(baseViewHolder.itemView);
        if(!TextUtils.isEmpty(roomVo.getPictureUrl())) {
            roomListViewHolder.mImgIcon.setRectAdius(DensityUtils.dpToPx(context, 4.0f));
            Glide.with(context).load(roomVo.getPictureUrl()).placeholder(R.mipmap.ic_img_loading).into(roomListViewHolder.mImgIcon);
        } else {
            // Loading a null model still shows the placeholder, so a reused row does not keep the
            // previous room's picture.
            Glide.with(context).load((String) null).placeholder(R.mipmap.ic_img_loading).into(roomListViewHolder.mImgIcon);
        }

        if(TextUtils.isEmpty(roomVo.getTitle())) {
            roomListViewHolder.mTxtTitle.setVisibility(View.GONE);
        } else {
            roomListViewHolder.mTxtTitle.setVisibility(View.VISIBLE);
            roomListViewHolder.mTxtTitle.setText(roomVo.getTitle());
        }

        if(!TextUtils.isEmpty(roomVo.getDetailDesc())) {
            roomListViewHolder.mTxtDesc.setText(roomVo.getDetailDesc());
            roomListViewHolder.mTxtDesc.setVisibility(View.VISIBLE);
        } else {
            roomListViewHolder.mTxtDesc.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(roomVo.getSubTitle())) {
            roomListViewHolder.mTxtInfo.setVisibility(View.GONE);
        } else {
            roomListViewHolder.mTxtInfo.setVisibility(View.VISIBLE);
            roomListViewHolder.mTxtInfo.setText(roomVo.getSubTitle());
        }

        // Only the location icon is hidden when there is no location; the text view stays visible
        // and is emptied.
        if(!TextUtils.isEmpty(roomVo.getLocation())) {
            roomListViewHolder.mTxtSubwayInfo.setText(roomVo.getLocation());
            roomListViewHolder.mImgLoc.setVisibility(View.VISIBLE);

        } else {
            roomListViewHolder.mTxtSubwayInfo.setText("");
            roomListViewHolder.mImgLoc.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(roomVo.getAdIconUrl())) {
            roomListViewHolder.ivAd.setVisibility(View.GONE);
        } else {
            roomListViewHolder.ivAd.setVisibility(View.GONE);
            Glide.with(context).load(roomVo.getAdIconUrl()).into(roomListViewHolder.ivAd);
        }

        if (roomVo.getHotLabel() != null && !TextUtils.isEmpty(roomVo.getHotLabel().getIconPicUrl())) {
            Glide.with(context).load(roomVo.getHotLabel().getIconPicUrl()).into(roomListViewHolder.ivCouponReduction);
            roomListViewHolder.ivCouponReduction.setVisibility(View.VISIBLE);
        } else {
            roomListViewHolder.ivCouponReduction.setVisibility(View.GONE);
        }

        List<RoomListVo.LabelsBean> list = roomVo.getLabels();
        if(list != null && !list.isEmpty()) {
            // Old label icons are removed before new ones are added, because the row may still
            // hold another room's labels.
            roomListViewHolder.mLayoutAttrType.removeAllViews();

            for(RoomListVo.LabelsBean labelsBean : list) {
                ImageView imageView = new ImageView(context);
                // A maximum height combined with adjustViewBounds scales each icon to at most 14dp
                // tall while keeping its aspect ratio; the 4dp right margin spaces the icons
                // apart.
                imageView.setMaxHeight(DensityUtils.dpToPx(context, 14.0F));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.rightMargin = DensityUtils.dpToPx(context, 4.0F);
                imageView.setLayoutParams(layoutParams);
                // ".png" is appended to each label's icon address before loading.
                Glide.with(context).load(labelsBean.getIconPicUrl() + ".png").into(imageView);
                roomListViewHolder.mLayoutAttrType.addView(imageView);
            }
        } else {
            roomListViewHolder.mLayoutAttrType.removeAllViews();
        }

        if(!TextUtils.isEmpty(roomVo.getShowPrice())) {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
            // The price is trimmed once here and trimmed again below to compute the span offsets.
            // For "1200.00", the text is "1200" plus the unit suffix: the first span covers
            // offsets 0 to 4, and the 0.75 size span runs from 4 to the end.
            priceBuilder.append(trimDecimalZero(roomVo.getShowPrice()));
            priceBuilder.append("元/月");
            StyleSpan boldSpan = new StyleSpan(1);
            priceBuilder.setSpan(boldSpan, 0, trimDecimalZero(roomVo.getShowPrice()).length(), 18);
            RelativeSizeSpan unitSizeSpan = new RelativeSizeSpan(0.75F);
            priceBuilder.setSpan(unitSizeSpan, trimDecimalZero(roomVo.getShowPrice()).length(), priceBuilder.length(), 18);
            roomListViewHolder.mTxtPrice.setText(priceBuilder);
        } else {
            roomListViewHolder.mTxtPrice.setText("");
        }

        View view = baseViewHolder.getView(R.id.divider_view);
        // The last row hides its divider with INVISIBLE, which keeps its space. Other rows show it
        // again, since a reused row may have been last before.
        if(i == getItemCount() - 1) {
            view.setVisibility(View.INVISIBLE);
        } else if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds one row's views; its constructor has ButterKnife fill the fields annotated with
     * BindView from the given row view.
     */
    public static class RoomListViewHolder {
        @BindView(2869)
        RoundImageView mImgIcon;
        @BindView(3087)
        TextView mTxtTitle;
        @BindView(3083)
        TextView mTxtDesc;
        @BindView(3084)
        TextView mTxtInfo;
        @BindView(2659)
        ImageView mImgLoc;
        @BindView(3086)
        TextView mTxtSubwayInfo;
        @BindView(2703)
        LinearLayout mLayoutAttrType;
        @BindView(3085)
        TextView mTxtPrice;
        @BindView(2683)
        ImageView ivCouponReduction;
        @BindView(2679)
        ImageView ivAd;

        public RoomListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
