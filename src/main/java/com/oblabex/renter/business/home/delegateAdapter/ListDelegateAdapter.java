/*
 * Shows room entries as rows of the home page list and sends a tap on a row to that room's target
 * page with a tracking event. The constructor registers one row layout and a view type.
 * onCreateHolder builds a RoomListViewHolder for that type, and convert casts each item to a
 * RoomsBean and passes it to bindRoom. bindRoom stores the room as the row's tag, which the click
 * handler reads back later, and then shows, hides or clears each field depending on whether its
 * value is empty.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.a.i;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.router.core.RouterManager;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.business.home.data.model.RoomsBean;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.buriedpoint.BuriedPointKeys;
import com.oblabex.renter.util.buriedpoint.BuriedPointTracker;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.List;

public class ListDelegateAdapter extends BaseDelegateAdapter {
    private int viewType;
    public ListDelegateAdapter(Context context, int viewItem){
        // viewItem goes to the base class and is also kept, so that onCreateHolder can recognise
        // its own rows.
        super(R.layout.item_home_room_list,new i(),viewItem);
        viewType = viewItem;
    }

    public void setRooms(List<RoomsBean> itemList){
        setItems(itemList);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Only the view type given at construction gets a RoomListViewHolder. bindRoom casts every
        // holder it receives to that class, so this branch is what makes the cast hold for this
        // adapter's rows.
        if(this.viewType == viewType){
            return new RoomListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_room_list,parent,false));
        }else{
            return super.onCreateHolder(parent, viewType);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // Every item is cast to RoomsBean, so the list given to setRooms is the only kind of data
        // this adapter binds.
        bindRoom(holder,(RoomsBean)item,position);
    }

    protected void bindRoom(final BaseViewHolder holder, final RoomsBean room, int position){
        RoomListViewHolder room_viewHolder = (RoomListViewHolder)holder;
        Context context = room_viewHolder.itemView.getContext();
        // The tag carries the bound room to onRoomClick, which reads it back from the clicked
        // view. Rebinding a recycled row replaces both the tag and the listener.
        room_viewHolder.itemView.setTag(room);
        // The lambda captures the position at bind time and passes it on only for the tracking
        // index.
        room_viewHolder.itemView.setOnClickListener(v -> onRoomClick(position, v));

        // For a null room only the tag and the click listener are reset. The row's views keep
        // whatever they showed before.
        if(room != null) {
            if (!TextUtils.isEmpty(room.getPictureUrl())) {
                // The 4dp corner radius is applied only on the branch that loads a picture.
                room_viewHolder.mImgIcon.setRectAdius(DisplayUtil.dp2px(context, 4.0f));
                Glide.with(context).load(room.getPictureUrl()).into(room_viewHolder.mImgIcon);
            }
            if (TextUtils.isEmpty(room.getTitle())) {
                room_viewHolder.mTxtTitle.setVisibility(View.GONE);
            } else {
                room_viewHolder.mTxtTitle.setVisibility(View.VISIBLE);
                room_viewHolder.mTxtTitle.setText(room.getTitle());
            }
            if (!TextUtils.isEmpty(room.getDetailDesc())) {
                room_viewHolder.mTxtDesc.setText(room.getDetailDesc());
                room_viewHolder.mTxtDesc.setVisibility(View.VISIBLE);
            } else {
                room_viewHolder.mTxtDesc.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(room.getSubTitle())) {
                room_viewHolder.mTxtInfo.setVisibility(View.GONE);
            } else {
                room_viewHolder.mTxtInfo.setVisibility(View.VISIBLE);
                room_viewHolder.mTxtInfo.setText(room.getSubTitle());
            }
            if (!TextUtils.isEmpty(room.getLocation())) {
                room_viewHolder.mTxtSubwayInfo.setText(room.getLocation());
                room_viewHolder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                // The location text is emptied rather than hidden, so its line keeps its space
                // while only the pin icon disappears.
                room_viewHolder.mTxtSubwayInfo.setText("");
                room_viewHolder.mImgLoc.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(room.getAdIconUrl())) {
                room_viewHolder.ivAd.setVisibility(View.GONE);
            } else {
                room_viewHolder.ivAd.setVisibility(View.VISIBLE);
                Glide.with(context).load(room.getAdIconUrl()).into(room_viewHolder.ivAd);
            }
            // The hot label icon needs both a label object and a non-empty icon URL; without
            // either, the coupon image is hidden.
            if (room.getHotLabel() != null && !TextUtils.isEmpty(room.getHotLabel().getIconPicUrl())) {
                Glide.with(context).load(room.getHotLabel().getIconPicUrl()).into(room_viewHolder.ivCouponReduction);
                room_viewHolder.ivCouponReduction.setVisibility(View.VISIBLE);
            } else {
                room_viewHolder.ivCouponReduction.setVisibility(View.GONE);
            }
            List<RoomsBean.RoomLabel> labels = room.getLabels();
            if (labels != null && !labels.isEmpty()) {
                // Old icons are removed on both branches, so a recycled row never keeps label
                // icons from the room it showed before.
                room_viewHolder.mLayoutAttrType.removeAllViews();
                for (RoomsBean.RoomLabel label : labels) {
                    // One wrap-sized ImageView is added per label. Each is capped at 16dp tall,
                    // with its bounds adjusted to keep the image's proportions, and has a 4dp
                    // right margin that separates it from the next icon.
                    ImageView imageView = new ImageView(context);
                    imageView.setMaxHeight(DisplayUtil.dp2px(MogoApplication.getAppContext(), 16.0f));
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DisplayUtil.dp2px(MogoApplication.getAppContext(), 4.0f);
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(context).load(label.getIconPicUrl()).into(imageView);
                    room_viewHolder.mLayoutAttrType.addView(imageView);
                }
            } else {
                room_viewHolder.mLayoutAttrType.removeAllViews();
            }

            if (!TextUtils.isEmpty(room.getShowPrice())) {
                // Example: if formatPrice returns "2500", the text becomes "2500元/月". Characters 0
                // to 4 are bold, and the unit suffix from 4 to 7 is drawn at 75% size.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(DisplayUtil.formatPrice(room.getShowPrice())).append("元/月");
                // formatPrice is called again for each span boundary, so both boundaries depend on
                // it returning the same text it appended above.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(room.getShowPrice()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(room.getShowPrice()).length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                room_viewHolder.mTxtPrice.setText(builder);
            } else {
                room_viewHolder.mTxtPrice.setText("");
            }
            // Only the last row hides its divider. For example, with 5 items, position 4 gets
            // INVISIBLE, which keeps the divider's space, while every other row is made visible
            // again in case a recycled view had been the last one.
            View dividerView = holder.getView(R.id.divider_view);
            if (position == getItemCount() - 1) {
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                if (dividerView.getVisibility() != View.VISIBLE)
                    dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the views of one room row. The fields are package-visible so that the generated
     * binding class can assign them.
     */
    public static class RoomListViewHolder extends BaseViewHolder {

        @BindView(R.id.img_icon)
        RoundImageView mImgIcon;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_desc)
        TextView mTxtDesc;
        @BindView(R.id.txt_info)
        TextView mTxtInfo;
        @BindView(R.id.img_loc)
        ImageView mImgLoc;
        @BindView(R.id.txt_subway_info)
        TextView mTxtSubwayInfo;
        @BindView(R.id.layout_attr_type)
        LinearLayout mLayoutAttrType;
        @BindView(R.id.txt_price)
        TextView mTxtPrice;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;
        @BindView(R.id.iv_ad)
        ImageView ivAd;

        public RoomListViewHolder (View itemView){
            super(itemView);
            // Binding in the constructor fills every annotated field once per inflated row, and
            // the holder is then reused for whichever room is bound next.
            ButterKnife.bind(this, itemView);
        }
    }

    // Opens the room's target page and records the click with its 1-based position
    final static void onRoomClick(int position,View v) {
        // The room comes from the tag set in bindRoom. With a null tag or an empty skip URL,
        // nothing is opened and no tracking event is sent.
        RoomsBean room = (RoomsBean) v.getTag();
        if (room != null && !TextUtils.isEmpty(room.getClickSkipUrl())) {
            RouterManager.getInstance().build(room.getClickSkipUrl()).navigate(v.getContext());
            PointExtension pointExtension = new PointExtension();
            // The number is turned into text by concatenating it onto an empty string; position 0
            // is recorded as "1".
            pointExtension.index = "" + (position + 1);
            pointExtension.roomId = "" + room.getRoomId();
            pointExtension.sourceType = "" + room.getSourceType();
            pointExtension.trackerId = room.getTrackerId();
            BuriedPointTracker.track(pointExtension, BuriedPointKeys.HOME_PAGE, BuriedPointKeys.HOME_ROOM_CLICK);
        }
    }
}
