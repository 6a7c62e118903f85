/*
 * Fills RecyclerView rows for a list of rooms with travel details: picture, title, subtitle, first
 * metro line, coupon mark, publish time, rent-type and offer icons, a formatted monthly price, a
 * label for the travel mode and a travel time cut from the traffic description. The base adapter
 * calls createHolder and bindHolder, which pass on to createItemViewHolder and bindItem. A single
 * traffic mode applies to every row; setItems and addItems replace it before handing the list to
 * the base adapter, so rows bound after that use the new mode. Taps on the navigation area and on
 * the whole row go to the optional listener.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomTrafficListAdapter extends BaseRecyclerAdapter {

    /**
     * Used to inflate rows, load images through Glide and read string resources.
     */
    private Activity activity;
    // 1 walk, 2 ride, 3 bus, 4 drive
    private int trafficMode;

    /**
     * Optional receiver of row taps; while it is null, taps do nothing.
     */
    OnRoomTrafficListener listener;
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts expect every item to be a RoomInfo and every holder to come from createHolder;
        // anything else throws ClassCastException.
        bindItem((ItemViewHolder) holder, (RoomInfo) item, position);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The caller's list itself becomes dataList; the assignment makes no copy.
     */
    public RoomTrafficListAdapter(Activity activity, int mode, List<RoomInfo> data) {
        super(activity);
        this.dataList = data;
        this.activity = activity;
        this.trafficMode = mode;
    }

    public void setListener(OnRoomTrafficListener listener){
        this.listener = listener;
    }

    public void addItems(int mode, List<RoomInfo> list) {
        // Makes sure a list exists before appending, as the constructor may have been given null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // The mode applies to the whole adapter, so rows that were already shown also get the new
        // label the next time they are bound.
        trafficMode = mode;
        addData(list);
    }

    public void setItems(int mode,List<RoomInfo> list) {
        trafficMode = mode;
        setData(list);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's size, so the row is given full width
        // and wrapped height here.
        View itemView = View.inflate(activity, R.layout.room_list_item_traffic, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new ItemViewHolder(itemView);
    }

    public void bindItem(final ItemViewHolder holder, final RoomInfo info, final int position) {
        // The room comes from dataList at position; if that entry is null the method changes
        // nothing on the row.
        final RoomInfo roomInfo = dataList.get(position);
        if (roomInfo != null) {
            // The 4dp corner radius is set only when there is an image; otherwise loading null
            // through Glide replaces whatever image the recycled row still showed.
            if(!TextUtils.isEmpty(roomInfo.imageNew)) {
                holder.mImgIcon.setRectAdius(DisplayUtil.dip2px(activity, 4f));
                Glide.with(activity).load(roomInfo.imageNew).into(holder.mImgIcon);
            } else {
                Glide.with(activity).load((String) null).into(holder.mImgIcon);
            }
            if (roomInfo.attributeConfig != null && roomInfo.attributeConfig.size() > 0) {
            }
            // mLayoutAttr is emptied on every bind and nothing is added to it afterwards.
            holder.mLayoutAttr.removeAllViews();

            if (TextUtils.isEmpty(roomInfo.title)) {
                holder.mTxtTitle.setVisibility(View.GONE);
            } else {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setText(roomInfo.title);
            }

            if (TextUtils.isEmpty(roomInfo.subtitleNew)) {
                holder.mTxtInfo.setVisibility(View.GONE);
            } else {
                holder.mTxtInfo.setVisibility(View.VISIBLE);
                holder.mTxtInfo.setText(roomInfo.subtitleNew);
            }

            // Only the first metro entry is shown; when there are none the text is emptied and the
            // location icon hidden.
            if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0) {
                holder.mTxtSubwayInfo.setText(roomInfo.metroInfo.get(0));
                holder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSubwayInfo.setText("");
                holder.mImgLoc.setVisibility(View.GONE);
            }

            // hasCouponReduction is boxed: null, and any value other than 1, hide the coupon
            // image.
            if (null != roomInfo.hasCouponReduction) {
                holder.ivCouponReduction.setVisibility(roomInfo.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }

            holder.mTxtPublishTime.setText(roomInfo.lastPublishTimeText);
            holder.mTxtPublishTime.setVisibility(TextUtils.isEmpty(roomInfo.lastPublishTimeText) ? View.GONE : View.VISIBLE);
            // Rent-type icons are rebuilt on every bind so a recycled row does not keep old ones;
            // each attr.value gets ".png" appended and is loaded as an image at most 16dp tall
            // with a 4dp right margin.
            if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
                holder.mLayoutAttrType.removeAllViews();
                for (KeyAndValue attr : roomInfo.rentTypeConfig) {
                    ImageView imgType = new ImageView(activity);
                    imgType.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(), 16.0f));
                    imgType.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lparam.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4.0f);
                    imgType.setLayoutParams(lparam);
                    Glide.with(activity).load(attr.value + ".png").into(imgType);
                    holder.mLayoutAttrType.addView(imgType);
                }
            } else {
                holder.mLayoutAttrType.removeAllViews();
            }



            // Offer icons are rebuilt the same way, one fixed 50dp by 20dp image per keyLogo; with
            // no offers the row is emptied and hidden.
            if(roomInfo.offers == null || roomInfo.offers.size() <= 0){
                holder.ll_monthpay_event.removeAllViews();
                holder.ll_monthpay_event.setVisibility(View.GONE);
            } else {
                holder.ll_monthpay_event.setVisibility(View.VISIBLE);
                holder.ll_monthpay_event.removeAllViews();
                for (KeyAndValue payEventEntity: roomInfo.offers) {
                    ImageView imgView = new ImageView(activity);
                    imgView.setAdjustViewBounds(true);
                    imgView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getInstance(), 50.0f), DisplayUtil.dip2px(MogoApplication.getInstance(), 20.0f)));
                    Glide.with(activity).load(payEventEntity.keyLogo).into(imgView);
                    holder.ll_monthpay_event.addView(imgView);
                }
            }



            if (!TextUtils.isEmpty(roomInfo.showPrice)) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // isDigitsOnly is checked before Integer.valueOf, so a price that is not all
                // digits never gets parsed and takes the plain suffix. For example, showPrice
                // "3000" with maxShowPrice 3500 gives 3000 < 3500 and the "start" suffix; with
                // maxShowPrice 3000, or none at all, it gets yuan_per_month.
                if (roomInfo.maxShowPrice == null || (!TextUtils.isDigitsOnly(roomInfo.showPrice)) || (Integer.valueOf(roomInfo.showPrice) >= roomInfo.maxShowPrice)) {
                    sb.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append(activity.getString(R.string.yuan_per_month));
                } else {
                    sb.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append(activity.getString(R.string.yuan_per_month_start));
                }
                // The formatted price is bolded and the suffix after it shrunk to 0.75 size; both
                // spans take their boundary from formatPrice, so it must return the same text each
                // time it is called.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(roomInfo.showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sb.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(roomInfo.showPrice).length(), sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTxtPrice.setText(sb);
            } else {
                holder.mTxtPrice.setText("");
            }

            holder.llMoreRoomLayout.setVisibility(View.GONE);

            // Only modes 1 to 4 set a label; any other value leaves mTvDistance with the text it
            // already had, from the layout or an earlier bind.
            if(trafficMode == 1){
                holder.mTvDistance.setText(activity.getString(R.string.traffic_mode_walk_line));
            } else if(trafficMode == 2){
                holder.mTvDistance.setText(activity.getString(R.string.traffic_mode_ride_line));
            } else if(trafficMode == 3){
                holder.mTvDistance.setText(activity.getString(R.string.traffic_mode_bus_line));
            } else if(trafficMode == 4){
                holder.mTvDistance.setText(activity.getString(R.string.traffic_mode_drive_line));
            }

            if (!TextUtils.isEmpty(roomInfo.trafficDesc)) {
                String desc = roomInfo.trafficDesc;
                // A travel time is shown only when trafficDesc contains the about string and some
                // text remains after the cut.
                if (desc.contains(activity.getString(R.string.about))) {
                    // keep only the text after the "about" marker
                    desc = desc.substring(desc.indexOf(activity.getString(R.string.about)) + 2);
                    if (!TextUtils.isEmpty(desc)) {
                        holder.mTvTime.setVisibility(View.VISIBLE);
                        holder.mTvTime.setText(desc);
                    } else {
                        holder.mTvTime.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTvTime.setVisibility(View.GONE);
                }
            } else {
                holder.mTvTime.setVisibility(View.GONE);
            }


            // Listeners are set again on every bind and capture this bind's roomInfo, so a
            // recycled row reports the room it now shows; VdsAgent.onClick passes the tap to the
            // GrowingIO SDK before the listener is called.
            holder.mFlNavigationLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        listener.onNavigationClick(roomInfo);
                    }
                }
            });

            // A tap anywhere else on the row sends the row view together with its room.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, roomInfo);
                    }
                }
            });

            // The description block, like the more-room layout above, is hidden on every row.
            holder.ll_apart_desc.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView, so each id below must exist in
     * room_list_item_traffic with a matching view type, or construction throws.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        RoundImageView mImgIcon;
        @BindView(R.id.layout_attr)
        LinearLayout mLayoutAttr;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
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
        @BindView(R.id.txt_publishTime)
        TextView mTxtPublishTime;
        @BindView(R.id.tv_navigation)
        TextView mTvNavigation;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;
        @BindView(R.id.mFlNavigationLayout)
        RelativeLayout mFlNavigationLayout;
        @BindView(R.id.ll_more_room)
        LinearLayout llMoreRoomLayout;
        @BindView(R.id.layout_desc)
        LinearLayout ll_apart_desc;
        @BindView(R.id.txt_type)
        TextView mTvapartType;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets taps from each row: onNavigationClick from the navigation area, onItemClick from the
     * rest of the row.
     */
    public interface OnRoomTrafficListener {
        void onNavigationClick(RoomInfo item);
        void onItemClick(View view, RoomInfo item);
    }
}
