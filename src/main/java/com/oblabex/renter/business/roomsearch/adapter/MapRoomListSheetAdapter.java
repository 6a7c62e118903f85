/*
 * Builds the rows of a room list shown in a sheet over a map, filling each row from a RoomInfo
 * with a photo, title, formatted monthly price, coupon badge, rent-type icons, offer logos and
 * publish time. createHolder inflates the row and wraps it in MyViewHolder, whose views
 * ButterKnife fills. bindItem then resets and refills those views on every bind, because holders
 * are reused for other rooms. Icon rows are rebuilt from fresh ImageViews each time, and Glide
 * loads their images.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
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
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

public class MapRoomListSheetAdapter extends BaseRecyclerAdapter2 {

    public MapRoomListSheetAdapter(Context context) {
        super(context);
    }

    /**
     * The casts throw ClassCastException if a holder does not come from createHolder or if the
     * item is not a RoomInfo.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem((MyViewHolder) holder, (RoomInfo) item, position);
    }

    public void bindItem(MyViewHolder holder, RoomInfo roomInfo, int position) {
        // Photo, title, price and rent types come from the item read again from list at this
        // position. Coupon, offers and publish time come from the roomInfo argument.
        RoomInfo info = (RoomInfo) list.get(position);

        holder.bg.setRectAdius(DisplayUtil.dip2px(context, 4f));

        // The no-image picture shows while the photo loads and again if the load fails, and the
        // loaded photo cross-fades in.
        Glide.with(context)
                .load(info.image)
                .placeholder(R.mipmap.ic_no_img)
                .error(R.mipmap.ic_no_img)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(holder.bg);
        holder.subtitle.setText(info.subtitle);


        // An empty formatted price hides the price view entirely, rather than showing a unit
        // suffix with no number.
        if (TextUtils.isEmpty(DisplayUtil.formatPrice(info.showPrice))) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The starting-price suffix is used only when showPrice is all digits and below
            // maxShowPrice. For example, "2500" with a max of 3000 gets it, while "3000" with
            // 3000, or "2500.5", gets the plain suffix. isDigitsOnly runs before Integer.valueOf,
            // so a non-numeric price never reaches the parse.
            if (info.maxShowPrice != null && TextUtils.isDigitsOnly(info.showPrice) && Integer.valueOf(info.showPrice) < info.maxShowPrice) {
                spannableStringBuilder.append(DisplayUtil.formatPrice(info.showPrice)).append("元/月起");
            } else {
                spannableStringBuilder.append(DisplayUtil.formatPrice(info.showPrice)).append("元/月");

            }
            // Bold covers the formatted number and the 0.75 size covers the suffix. If formatPrice
            // returns four characters, bold spans 0 to 4 and the smaller text spans 4 to 7 or 4 to
            // 8, depending on the suffix.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(info.showPrice)
                    .length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(info.showPrice).length(),
                    +spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(spannableStringBuilder);
        }

        // This is a boxed flag: only the value 1 shows the coupon badge. The null branch keeps
        // null from being unboxed.
        if (roomInfo.hasCouponReduction != null) {
            holder.ivCouponReduction.setVisibility(roomInfo.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.ivCouponReduction.setVisibility(View.GONE);
        }

        // attribute
        holder.ll_atrribute_layout.removeAllViews();
        if (info.attributeConfig != null && info.attributeConfig.size() > 0) {
        }

        // roomType
        holder.layoutAttrType.removeAllViews();
        // The icon container was just emptied, because a reused holder still carries the previous
        // room's icons. With configs present, the text badge is hidden and one 16dp-high icon is
        // added per entry with a non-null value, 8dp apart.
        if (info.rentTypeConfig != null && info.rentTypeConfig.size() > 0) {
            holder.type.setVisibility(View.GONE);
            for (KeyAndValue keyAndValue : info.rentTypeConfig) {
                if (keyAndValue.value != null) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(MogoApplication.getInstance(), 16f));
                    layoutParams.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 8f);
                    imageView.setLayoutParams(layoutParams);
                    // Values already ending in .png or .jpg load as given. Any other value gets
                    // ".png" appended, so "abc" loads "abc.png", and that load skips the fade.
                    if (keyAndValue.value.endsWith(".png") || keyAndValue.value.endsWith(".jpg")) {
                        Glide.with(context)
                                .load(keyAndValue.value)
                                .into(imageView);
                    } else {
                        Glide.with(context)
                                .load(keyAndValue.value + ".png")
                                .dontAnimate()
                                .into(imageView);
                    }
                    holder.layoutAttrType.addView(imageView);
                }
            }
        } else {
            // Without configs, the single text badge is shown and its background is picked from
            // rentType.key.
            holder.type.setVisibility(View.VISIBLE);
            KeyAndValue rentType = info.rentType;
            if ("1".equals(rentType.key)) {//单间
                holder.type.setBackgroundResource(R.mipmap.ic_single_apartment);
            } else if ("2".equals(rentType.key)) {//合租
                holder.type.setBackgroundResource(R.mipmap.ic_roommate);
            } else if ("3".equals(rentType.key)) {//整租
                holder.type.setBackgroundResource(R.mipmap.ic_entire_rent);
            }

        }

        //月付优惠
        if (roomInfo.offers != null && roomInfo.offers.size() > 0) {
            // The container is emptied before filling, so a recycled row does not keep the
            // previous room's offer logos.
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.VISIBLE);

            for (KeyAndValue value : roomInfo.offers) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getInstance(), 50f), DisplayUtil.dip2px(MogoApplication.getInstance(), 20f)));
                Glide.with(context)
                        .load(value.keyLogo)
                        .into(image);
                holder.ll_monthpay_event.addView(image);
            }
        } else {
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
            // The date is set to empty text so a reused row does not keep the previous room's
            // date.
            holder.date.setText("");
        }
        else {
            holder.date.setText(roomInfo.lastPublishTimeText);
        }


        // The description block is hidden on every bind, whatever the item holds.
        holder.ll_apart_desc.setVisibility(View.GONE);

    }

    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout root's own width and height are not kept as layout params.
        // None are set here, so the RecyclerView's layout manager supplies its defaults.
        View infateView = View.inflate(parent.getContext(), R.layout.item_map_room_list, null);
        MyViewHolder myViewHolder = new MyViewHolder(infateView);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        RoundImageView bg;//房间图片
        @BindView(R.id.img_type_month)
        ImageView typeMonthpay;

        @BindView(R.id.tv_subtitle)
        TextView subtitle;//标题
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.ll_atrribute_layout)
        LinearLayout ll_atrribute_layout; //属性行
        @BindView(R.id.layout_attr_roomType)
        LinearLayout layoutAttrType; // 房源属性
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event; //月付优惠
        @BindView(R.id.layout_desc)
        LinearLayout ll_apart_desc;//公寓描述
        @BindView(R.id.txt_type)
        TextView mTvapartType;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
