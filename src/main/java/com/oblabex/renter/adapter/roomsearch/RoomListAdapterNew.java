/*
 * Shows a list of RoomInfo listings as RecyclerView rows. bindItem fills each row's image, icon
 * strips, title, subtitle, metro line, price and publish time. The caller's list is shared by
 * reference and changed through addRooms and clearRooms, and both refresh the whole list. Every
 * ImageView that Glide loads into is recorded in loadedImages: untrackChildren drops a strip's
 * icons before the strip is rebuilt, and releaseImages cancels the loads of all that remain. In
 * transport mode each row also shows a navigation bar, whose icon follows trafficMode and whose
 * clicks go to the OnNavigationClickListener.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.ui.roomsearch.list.RoomListMode;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.FullTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房源列表adapter
 */
public class RoomListAdapterNew extends RecyclerAdapter {

    // 1 walk, 2 cycle, 3 bus or train, 4 car
    private int trafficMode = 3;

    /**
     * Every ImageView that Glide loads into is kept here, until its row drops it, so releaseImages can clear its request.
     * The contains() check stops a recycled row icon from being listed twice.
     */
    private List<ImageView> loadedImages = new ArrayList<>();

    /**
     * Read when the navigation bar is clicked, not when the row is bound, so a listener set after
     * binding still receives clicks. While it is null, clicks do nothing.
     */
    OnNavigationClickListener clickListener;

    /**
     * Every Glide load is started with this fragment, and bindItem does nothing while the fragment
     * is not added.
     */
    private Fragment fragment;

    /**
     * Chooses between the transport layout, which has a navigation bar, and the plain layout,
     * which shows its own publish time. No method of this class changes it after construction.
     */
    private RoomListMode displayMode;

    /**
     * Stores roomList itself rather than a copy, so addRooms and clearRooms also change the
     * caller's list.
     */
    public RoomListAdapterNew(Fragment fragment, List<RoomInfo> roomList, RoomListMode displayMode) {
        super(fragment.getContext());
        this.displayMode = displayMode;
        list = roomList;
        this.fragment = fragment;
    }

    /**
     * Receives the RoomInfo of the row whose navigation bar was tapped in transport mode.
     */
    public interface OnNavigationClickListener{
        void onNavigationClick(RoomInfo roomInfo);
    }

    public void setClickListener(OnNavigationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends after the existing rooms, then rebinds every visible row, not only the added range.
     */
    public void addRooms(List<RoomInfo> roomInfos) {
        list.addAll(roomInfos);
        notifyDataSetChanged();
    }

    /**
     * When there is no list there is nothing to clear, and no refresh is sent.
     */
    public void clearRooms() {
        if(list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Sends no refresh, so a row shows the new icon only when it is next bound.
     */
    public void setTrafficMode(int trafficMode) {
        this.trafficMode = trafficMode;
    }

    /**
     * Cancels the Glide request of each child in a strip and stops tracking it. It must run before
     * removeAllViews: afterwards the layout has no children to walk, and the dropped ImageViews
     * would stay in loadedImages.
     */
    private void untrackChildren(ViewGroup layout) {
        for (int c = 0; c < layout.getChildCount(); c++) {
            View child = layout.getChildAt(c);
            Glide.clear(child);
            loadedImages.remove(child);
        }
    }

    /**
     * Delegates to createItemViewHolder; the view type is passed along but never used there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * The cast assumes every row holder was made by onCreateItemViewHolder; any other holder type
     * would throw here.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder x, int i) {
        bindItem((ItemViewHolder) x, i);
    }

    /**
     * The holder may be a recycled one that still shows an earlier room. For that reason each
     * section below sets its views both when the data is present and when it is empty.
     */
    public void bindItem(ItemViewHolder holder, int position){
        final RoomInfo roomInfo = list.get(position);
        // Stopping here keeps Glide.with(fragment) from being called on a fragment that is not
        // attached, which Glide rejects.
        if (roomInfo == null || !fragment.isAdded()) return;
        // With no image URL the icon is cleared.
        if(!TextUtils.isEmpty(roomInfo.imageNew)){
            Glide.with(fragment).load(roomInfo.imageNew).into(holder.mImgIcon);
        } else {
            // Clearing the request first keeps an earlier load that is still running from filling
            // the icon after it has been emptied.
            Glide.clear(holder.mImgIcon);
            holder.mImgIcon.setImageDrawable(null);
        }
        if(!loadedImages.contains(holder.mImgIcon))
            loadedImages.add(holder.mImgIcon);
        // The attribute strip is rebuilt from scratch. Old children are untracked and removed,
        // then one fixed 16 by 16 dp ImageView with an 8 dp left margin is added for each entry.
        if(roomInfo.attributeConfig != null && roomInfo.attributeConfig.size() > 0 ){
            untrackChildren(holder.mLayoutAttr);
            holder.mLayoutAttr.removeAllViews();
            for (KeyAndValue keyAndValue : roomInfo.attributeConfig){
                // An entry is only added while the fragment is still added; otherwise it is
                // skipped, and the strip keeps the icons built so far.
                if (fragment.isAdded()) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(MogoApplication.getAppContext(), 16.0F), CommonUtils.dpToPx(MogoApplication.getAppContext(), 16.0F));
                    layoutParams.leftMargin = CommonUtils.dpToPx(MogoApplication.getAppContext(), 8.0F);
                    imageView.setLayoutParams(layoutParams);
                    // The entry's value is used directly as the load address. The rent type strip
                    // below appends .png instead.
                    Glide.with(fragment).load(keyAndValue.value).into(imageView);
                    if(!loadedImages.contains(imageView))
                        loadedImages.add(imageView);
                    holder.mLayoutAttr.addView(imageView);
                }
            }
        } else {
            // A missing or empty attribute list still empties the strip, so a recycled row does
            // not keep the previous room's icons.
            untrackChildren(holder.mLayoutAttr);
            holder.mLayoutAttr.removeAllViews();
        }

        // A missing title hides the view rather than setting empty text, so the title takes no
        // space in the row.
        if(TextUtils.isEmpty(roomInfo.title)){
            holder.mTxtTitle.setVisibility(View.GONE);
        } else {
            holder.mTxtTitle.setVisibility(View.VISIBLE);
            holder.mTxtTitle.setFullText(roomInfo.title);
        }
        if(TextUtils.isEmpty(roomInfo.subtitleNew)) {
            holder.mTxtInfo.setVisibility(View.GONE);
        } else {
            holder.mTxtInfo.setVisibility(View.VISIBLE);
            holder.mTxtInfo.setText(roomInfo.subtitleNew);
        }

        // Only the first metro entry is shown. The location pin is shown or hidden with it, while
        // the text view itself stays visible and is blanked.
        if(roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0) {
            holder.mTxtSubwayInfo.setText(roomInfo.metroInfo.get(0));
            holder.mImgLoc.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtSubwayInfo.setText("");
            holder.mImgLoc.setVisibility(View.GONE);
        }
        // Rent type icons are capped at 16 dp high. adjustViewBounds with wrap_content lets each
        // icon's width follow its image's aspect ratio, and a 4 dp right margin separates the
        // icons.
        if(roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
            untrackChildren(holder.mLayoutAttrType);
            holder.mLayoutAttrType.removeAllViews();
            for (KeyAndValue keyAndValue : roomInfo.rentTypeConfig) {
                ImageView imageView = new ImageView(context);
                imageView.setMaxHeight(CommonUtils.dpToPx(MogoApplication.getAppContext(), 16.0F));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = CommonUtils.dpToPx(MogoApplication.getAppContext(), 4.0F);
                imageView.setLayoutParams(layoutParams);
                // The value with .png appended forms the load address; for example, a value ending
                // in /whole loads /whole.png.
                Glide.with(fragment).load(keyAndValue.value + ".png").into(imageView);
                if(!loadedImages.contains(imageView))
                    loadedImages.add(imageView);
                holder.mLayoutAttrType.addView(imageView);
            }
        } else {
            untrackChildren(holder.mLayoutAttrType);
            holder.mLayoutAttrType.removeAllViews();
        }
        // Only the 元/月 suffix is drawn at 0.75 of the text size. The span starts at the length of
        // the formatted price: a formatted price of 2500 gives 2500元/月, with the span over indexes
        // 4 to 7. formatPrice is called twice, so the span start relies on both calls returning
        // the same text.
        if(!TextUtils.isEmpty(roomInfo.showPrice)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(CommonUtils.formatPrice(roomInfo.showPrice)).append("元/月");
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), CommonUtils.formatPrice(roomInfo.showPrice).length(),
                    spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTxtPrice.setText(spannableStringBuilder);
        } else {
            holder.mTxtPrice.setText("");
        }

        // The similar rooms views are hidden on every bind, whichever display mode is set.
        holder.mLlSimilarRooms.setVisibility(View.GONE);
        holder.mTvSimilarRooms.setVisibility(View.GONE);
        // Transport mode moves the publish time into the navigation bar next to the traffic
        // description, and hides the row's own publish time.
        if(displayMode == RoomListMode.TRANSPORT_MODE) {
            holder.mFlNavigationLayout.setVisibility(View.VISIBLE);
            holder.mViewPlaceHolder.setVisibility(View.VISIBLE);
            holder.mTvNavigation.setText(roomInfo.trafficDesc);
            // A new listener is set on every bind so that it captures this row's roomInfo; the
            // final local is what lets the anonymous class use it.
            holder.mFlNavigationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Passes the click to the GrowingIO agent before the listener is called.
                    VdsAgent.onClick(this, view);
                    if(clickListener != null) {
                        clickListener.onNavigationClick(roomInfo);
                    }
                }
            });

            // A trafficMode outside 1 to 4 sets no image, so the icon keeps whatever it showed
            // before.
            if(trafficMode == 3) {
                holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_busortrain);
            } else if(trafficMode == 4) {
                holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_car);
            } else if(trafficMode == 1) {
                holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_walk);
            } else if(trafficMode == 2) {
                holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_cycle);
            }
            holder.mTxtPublishTime.setVisibility(View.GONE);

            if(TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
                holder.mTvNavigationPublishTime.setText("");
            } else {
                holder.mTvNavigationPublishTime.setText(roomInfo.lastPublishTimeText);
            }
            // The row's bottom padding becomes 0 in this mode; left, top and right padding are
            // kept as they are.
            holder.mLlParentItem.setPadding(holder.mLlParentItem.getPaddingLeft(),
                    holder.mLlParentItem.getPaddingTop(),
                    holder.mLlParentItem.getPaddingRight(),
                    0);
        } else {
            // Outside transport mode the row shows its own publish time, hidden when empty, and
            // both navigation views are hidden.
            if(TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
                holder.mTxtPublishTime.setVisibility(View.GONE);
            } else {
                holder.mTxtPublishTime.setVisibility(View.VISIBLE);
                holder.mTxtPublishTime.setText(roomInfo.lastPublishTimeText);
            }
            holder.mViewPlaceHolder.setVisibility(View.GONE);
            holder.mFlNavigationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * View.inflate with a null parent gives the root no layout params, so full width and
     * wrap_content height are set here for the RecyclerView.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        View itemView = View.inflate(context, R.layout.room_list_item_new, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_parent_item)
        LinearLayout mLlParentItem;
        @Bind(R.id.img_icon)
        ImageView mImgIcon;
        @Bind(R.id.layout_attr)
        LinearLayout mLayoutAttr;
        @Bind(R.id.txt_title)
        FullTextView mTxtTitle;
        @Bind(R.id.txt_info)
        TextView mTxtInfo;
        @Bind(R.id.img_loc)
        ImageView mImgLoc;
        @Bind(R.id.txt_subway_info)
        TextView mTxtSubwayInfo;
        @Bind(R.id.layout_attr_type)
        LinearLayout mLayoutAttrType;
        @Bind(R.id.txt_price)
        TextView mTxtPrice;
        @Bind(R.id.view_place_holder)
        View mViewPlaceHolder;
        @Bind(R.id.txt_publishTime)
        TextView mTxtPublishTime;
        @Bind(R.id.tv_similar_rooms)
        TextView mTvSimilarRooms;
        @Bind(R.id.ll_similar_rooms)
        LinearLayout mLlSimilarRooms;
        @Bind(R.id.diliver_one)
        View mDiliverOne;
        @Bind(R.id.img_traffic_mode)
        ImageView mImgTrafficMode;
        @Bind(R.id.tv_navigation)
        TextView mTvNavigation;
        @Bind(R.id.tv_navigation_publish_time)
        TextView mTvNavigationPublishTime;
        @Bind(R.id.fl_navigation_layout)
        LinearLayout mFlNavigationLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 释放资源
     */
    public void releaseImages(){
        // Cancels the request on every tracked ImageView but leaves them all in loadedImages, so
        // the list is not emptied and later binds keep adding to it.
        if(loadedImages != null)
        {
            for (ImageView imageView : loadedImages)
            {
                if(imageView != null)
                    Glide.clear(imageView);
            }
        }
    }
}
