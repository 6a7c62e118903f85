/*
 * Turns a list of RoomInfo into RecyclerView rows showing image, title, description, subtitle,
 * first metro line, coupon and ad marks, rent-type and offer icon strips, and a price. Images are
 * loaded with Glide under the fragment only while it is added. When loadingMore is set and rooms
 * exist, a progress row follows the rooms, and rows rise and fade in until setUserScrolled(true)
 * is called. In TRANSPORT_MODE each row also shows a navigation strip whose icon follows
 * trafficMode and whose clicks go to OnNavigationClickListener. Every view handed to Glide is
 * recorded in loadedImages so releaseImages can clear those requests, and removeIcons keeps that
 * list in step as icon strips are rebuilt.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.RoomListMode;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter;
import com.oblabex.renter.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold RoomInfo, read from the base class's list field by position. The progress row's
 * position is list.size(), one past the last room.
 */
public class RoomListAdapterNew extends BaseRecyclerAdapter2<RoomInfo, RoomListAdapterNew.ItemViewHolder> {
    /**
     * Called with the row's room when its navigation strip is tapped; null means taps do nothing.
     */
    RoomListAdapterNew.OnNavigationClickListener navigationClickListener;
    /**
     * Supplies the context, the Glide lifecycle, and the isAdded check that gates row binding.
     */
    private Fragment fragment;
    /**
     * Only TRANSPORT_MODE changes binding; any other value, including null, uses the publish-time
     * layout.
     */
    private RoomListMode mode;
    //交通方式：1步行 2骑行 3公交 4驾车
    private int trafficMode = 3;
    /**
     * Every ImageView handed to Glide is recorded here so releaseImages can clear its request.
     * The icon views built during binding are new on each bind, so they are dropped from the list
     * when their row's icons are removed.
     */
    private List<ImageView> loadedImages = new ArrayList<>();

    /**
     * Public flag with no reader in this adapter.
     */
    public boolean showExpand = false;

    /**
     * The context passed to the base class comes from the fragment.
     */
    public RoomListAdapterNew(Fragment fragment, List<RoomInfo> rooms, RoomListMode mode) {
        super(fragment.getContext(), rooms);
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Produces the room row holder; the progress row is built separately in onCreateViewHolder.
     */
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /** The older room list's form: its mode enum, mapped by name. */
    public RoomListAdapterNew(Fragment fragment, List<RoomInfo> rooms, RoomListPresenter.RoomListMode mode) {
        // valueOf throws IllegalArgumentException if the new enum has no constant with that name;
        // a null mode stays null.
        this(fragment, rooms, mode == null ? null : RoomListMode.valueOf(mode.name()));
    }

    /**
     * View type of the progress row. bindItem never receives it, because onBindViewHolder returns
     * early for it.
     */
    private static final int TYPE_LOADING = -2;
    /** True while the list's next page loads: a progress row follows the rooms. */
    private boolean loadingMore;
    /** Until the user first drags the list, rows rise and fade in as they are bound. */
    private boolean userScrolled;

    public void setNavigationClickListener(RoomListAdapterNew.OnNavigationClickListener listener) {
        setOnNavigationClickListener(listener);
    }

    public void setUserScrolled(boolean userScrolled) {
        this.userScrolled = userScrolled;
    }

    /**
     * Wraps the older listener so it can be set on the base adapter; the RoomInfo argument is
     * dropped and only the view and position are passed on. A null listener clears the click
     * handler.
     */
    public void setClickListener(final RecyclerAdapter.OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new BaseRecyclerAdapter2.OnItemClickListener<RoomInfo>() {
            @Override
            public void onItemClick(View view, RoomInfo data, int position) {
                listener.onItemClick(view, position);
            }
        });
    }

    public List<RoomInfo> getRooms() {
        return list;
    }

    /** The rooms shown, replacing the list; null shows none. */
    public void setRooms(List<RoomInfo> rooms) {
        // Copies the list, so changes the caller makes later don't reach the adapter.
        setData(rooms == null ? new ArrayList<RoomInfo>() : new ArrayList<>(rooms));
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Notifies only on a real change, so repeated calls with the same value don't rebind every
     * row; the item count grows or shrinks by one with this flag.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore != loadingMore) {
            this.loadingMore = loadingMore;
            notifyDataSetChanged();
        }
    }

    /**
     * No progress row on an empty list: with 0 rooms the count stays 0 even while loading.
     */
    private boolean showsLoadingRow() {
        return loadingMore && !list.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: 10 rooms while loading give 11 rows, and position 10 is the progress row.
        return super.getItemCount() + (showsLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks showsLoadingRow first, so position list.size() is treated as a room row whenever
        // no progress row is shown.
        return showsLoadingRow() && position == list.size() ? TYPE_LOADING : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // A bare ProgressBar, full width and as tall as it needs, wrapped in an anonymous
            // holder with no fields.
            ProgressBar bar = new ProgressBar(parent.getContext());
            bar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(bar) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row has nothing to bind and never animates.
        if (holder.getItemViewType() == TYPE_LOADING) {
            return;
        }
        super.onBindViewHolder(holder, position);
        // Starts 160 px low and fully transparent, then slides up and fades in over 300 ms. Each
        // bind before the first drag replays this, including rebinds of rows already on screen.
        if (!userScrolled && holder instanceof ItemViewHolder) {
            holder.itemView.setTranslationY(160);
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().translationY(0).alpha(1f).setDuration(300).start();
        }
    }

    public void setOnNavigationClickListener(RoomListAdapterNew.OnNavigationClickListener listener) {
        this.navigationClickListener = listener;
    }

    /**
     * Appends after the existing rooms and redraws all rows.
     */
    public void addRooms(List<RoomInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null.
     */
    public void clearRooms() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Read on the next bind: 1 walk, 2 cycle, 3 bus, 4 car. Rows already drawn keep their icon
     * until they are rebound.
     */
    public void setTrafficMode(int mode) {
        this.trafficMode = mode;
    }

    /**
     * Bridge from the base adapter's position-based binding to bindItem, with the room taken from
     * getItem.
     */
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, getItem(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = (String) payloads.get(0);
            RoomInfo roomInfo = list.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // A new horizontal manager and inner adapter are set on each toggle, with five
            // RoomInfo entries that share one price and subtitle.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemHolder.mRvRoomLike.setLayoutManager(manager);
            List<RoomInfo> roomInfos = new ArrayList<>();

            for(int i=0;i<5;i++){
                RoomInfo info = new RoomInfo();
                info.showPrice = "9260";
                info.subtitle = "3室1厅1卫-89㎡";
                roomInfos.add(info);
            }

            RoomListInnerAdapter innerAdapter = new RoomListInnerAdapter(context, roomInfos);
            itemHolder.mRvRoomLike.setAdapter(innerAdapter);
            // The room's isExpand flag stores the state, so it survives holder reuse. If it is
            // false, the list grows from scaleY 0 and the flag becomes true; if it is true, the
            // list shrinks and is hidden, and the flag becomes false.
            if (!list.get(position).isExpand) {
                animateExpand(false, itemHolder.mRvRoomLike);
                list.get(position).isExpand = true;
            } else {
                animateExpand(true, itemHolder.mRvRoomLike);
                list.get(position).isExpand = false;
            }
        }
    }

    /**
     * The room is read from list at position; the item argument isn't used. A null room leaves the
     * holder exactly as it was.
     */
    public void bindItem(final ItemViewHolder holder, RoomInfo item, final int position) {
        final RoomInfo roomInfo = list.get(position);
        if (roomInfo == null) {
            return;
        }

        // Row content is bound only while the fragment is added, since the Glide loads here are
        // tied to it. Otherwise the holder keeps its old text and images, and only the ad icon's
        // visibility and description block are updated.
        if (fragment.isAdded()) {

            //图片处理
            if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                Glide.with(fragment).load(roomInfo.imageNew).into(holder.mImgIcon);
            } else {
                Glide.with(fragment).clear(holder.mImgIcon);
            }
            // The holder's icon view is the same object on every bind, so it is recorded once.
            if (!loadedImages.contains(holder.mImgIcon)) {
                loadedImages.add(holder.mImgIcon);
            }

            //属性处理
            if (roomInfo.attributeConfig != null && roomInfo.attributeConfig.size() > 0) {
            }
            // The attribute strip is emptied on every bind and nothing is added to it.
            holder.mLayoutAttr.removeAllViews();

            //标题
            if (TextUtils.isEmpty(roomInfo.title)) {
                holder.mTxtTitle.setVisibility(View.GONE);
            } else {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setText(roomInfo.title);
            }

            //详细描述
            if (!TextUtils.isEmpty(roomInfo.detailDesc)) {
                holder.mTxtDesc.setText(roomInfo.detailDesc);
                holder.mTxtDesc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtDesc.setVisibility(View.GONE);
            }

            //详情
            if (TextUtils.isEmpty(roomInfo.subtitleNew)) {
                holder.mTxtInfo.setVisibility(View.GONE);
            } else {
                holder.mTxtInfo.setVisibility(View.VISIBLE);
                holder.mTxtInfo.setText(roomInfo.subtitleNew);
            }

            // Only the first metro entry is shown; with none, the text is cleared and the pin icon
            // hidden.
            if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0) {
                holder.mTxtSubwayInfo.setText(roomInfo.metroInfo.get(0));
                holder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSubwayInfo.setText("");
                holder.mImgLoc.setVisibility(View.GONE);
            }

            //优惠券处理
            if (roomInfo.hasCouponReduction != null) {
                // hasCouponReduction is compared with 1: a value of 1 shows the mark, and any
                // other value or null hides it.
                holder.ivCouponReduction.setVisibility(roomInfo.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }

            //出租类型图标
            if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
                // Old icons go through removeIcons first, so their stale entries leave
                // loadedImages before new ones are added. Each icon is at most 16 dp tall with a 4
                // dp right gap, and its image is loaded from value.value with ".png" appended.
                removeIcons(holder.mLayoutAttrType);
                for (KeyAndValue value : roomInfo.rentTypeConfig) {
                    ImageView imageView = new ImageView(context);
                    imageView.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getContext(), 16f));
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DisplayUtil.dip2px(MogoApplication.getContext(), 4f);
                    imageView.setLayoutParams(params);
                    Glide.with(fragment).load(value.value + ".png").into(imageView);
                    // These ImageViews are new on each pass, so the contains check never matches;
                    // the list grows by one per icon until removeIcons drops them.
                    if (!loadedImages.contains(imageView)) {
                        loadedImages.add(imageView);
                    }
                    holder.mLayoutAttrType.addView(imageView);
                }
            } else {
                removeIcons(holder.mLayoutAttrType);
            }

            //优惠活动
            if (roomInfo.offers != null && roomInfo.offers.size() > 0) {
                holder.ll_monthpay_event.setVisibility(View.VISIBLE);
                removeIcons(holder.ll_monthpay_event);
                for (KeyAndValue value : roomInfo.offers) {
                    ImageView imageView = new ImageView(context);
                    imageView.setAdjustViewBounds(true);
                    // Offer logos are a fixed 50×20 dp box, loaded from keyLogo.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getContext(), 50f), DisplayUtil.dip2px(MogoApplication.getContext(), 20f)));
                    Glide.with(fragment).load(value.keyLogo).into(imageView);
                    if (!loadedImages.contains(imageView)) {
                        loadedImages.add(imageView);
                    }
                    holder.ll_monthpay_event.addView(imageView);
                }
            } else {
                removeIcons(holder.ll_monthpay_event);
                holder.ll_monthpay_event.setVisibility(View.GONE);
            }

            //价格属性
            if (!TextUtils.isEmpty(roomInfo.showPrice)) {
                SpannableStringBuilder pricess = new SpannableStringBuilder();
                // "起" (from) is added only when showPrice is all digits and below maxShowPrice.
                // Example: showPrice "3000" and maxShowPrice 5000 give the formatted price plus
                // "元/月起"; with maxShowPrice null or 3000 the suffix is "元/月". The digit check
                // keeps Integer.valueOf from seeing text such as "3000.5".
                if (roomInfo.maxShowPrice != null
                        && TextUtils.isDigitsOnly(roomInfo.showPrice)
                        && Integer.valueOf(roomInfo.showPrice) < roomInfo.maxShowPrice) {
                    pricess.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月起");
                } else {
                    pricess.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
                }
                // Both spans split at the length of the formatted price. If it is 4 characters,
                // bold covers 0–4 and the 0.75 size covers the 3- or 4-character suffix after it.
                pricess.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(roomInfo.showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                pricess.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(roomInfo.showPrice).length(), pricess.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTxtPrice.setText(pricess);
            } else {
                holder.mTxtPrice.setText("");
            }

            // Similar-room views and the "more" link are hidden on every bind.
            holder.mLlSimilarRooms.setVisibility(View.GONE);
            holder.mTvSimilarRooms.setVisibility(View.GONE);

            if (mode == RoomListMode.TRANSPORT_MODE) {
                holder.mFlNavigationLayout.setVisibility(View.VISIBLE);
                holder.mViewPlaceHolder.setVisibility(View.VISIBLE);

                holder.mTvNavigation.setText(roomInfo.trafficDesc);

                // A new listener is set on each bind so it captures this row's room; on a reused
                // holder it would otherwise report the previous room.
                holder.mFlNavigationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (navigationClickListener != null) {
                            navigationClickListener.onNavigationClick(roomInfo);
                        }
                    }
                });

                // A value outside 1–4 sets no icon, so the holder keeps whatever icon it last
                // showed.
                if (trafficMode == 3) {
                    holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_busortrain);
                } else if (trafficMode == 4) {
                    holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_car);
                } else if (trafficMode == 1) {
                    holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_walk);
                } else if (trafficMode == 2) {
                    holder.mImgTrafficMode.setImageResource(R.mipmap.ic_traffic_mode_cycle);
                }

                // In this mode the publish time moves into the navigation strip, and the row's
                // bottom padding is set to 0.
                holder.mTxtPublishTime.setVisibility(View.GONE);
                if (TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
                    holder.mTvNavigationPublishTime.setText("");
                } else {
                    holder.mTvNavigationPublishTime.setText(roomInfo.lastPublishTimeText);
                }
                holder.mLlParentItem.setPadding(
                        holder.mLlParentItem.getPaddingLeft(),
                        holder.mLlParentItem.getPaddingTop(),
                        holder.mLlParentItem.getPaddingRight(),
                        0);
            } else {
                if (TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
                    holder.mTxtPublishTime.setVisibility(View.GONE);
                } else {
                    holder.mTxtPublishTime.setVisibility(View.VISIBLE);
                    holder.mTxtPublishTime.setText(roomInfo.lastPublishTimeText);
                }

                holder.mViewPlaceHolder.setVisibility(View.GONE);
                holder.mFlNavigationLayout.setVisibility(View.GONE);
            }

            holder.ll_more_room.setVisibility(View.GONE);
        }
        //广告位
        if (!TextUtils.isEmpty(roomInfo.adIconUrl)) {
            holder.ivAd.setVisibility(View.VISIBLE);
            // The ad mark becomes visible even when the fragment is detached, but its image is
            // only loaded while it is added.
            if (fragment.isAdded()) {
                Glide.with(fragment).load(roomInfo.adIconUrl).into(holder.ivAd);
            }
        } else {
            holder.ivAd.setVisibility(View.GONE);
        }
        // The description block is hidden for every room, whatever the mode or fragment state.
        holder.ll_apart_desc.setVisibility(View.GONE);
    }


    /**
     * expand true shrinks scaleY from 1 to 0 and hides the view at the end; false makes it visible
     * at the start, then grows scaleY from 0 to 1, over 300 ms. Cancel does nothing, so a
     * cancelled shrink leaves the view visible.
     */
    private void animateExpand(boolean expand, final View target) {
        ObjectAnimator animator = null;
        if (expand) {
            animator = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f);
        } else {
            animator = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f);
        }
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!expand) {
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (expand) {
                    target.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params from XML are not applied; full
        // width and content height are set here instead.
        View v = View.inflate(context, R.layout.room_list_item_new, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    /**
     * Clears the Glide request of every recorded view, using each view's own context. The list
     * itself is kept, so the same views can be cleared again later.
     */
    public void releaseImages() {
        if (loadedImages != null) {
            for (ImageView imageView : loadedImages) {
                if (imageView != null) {
                    Glide.with(imageView).clear(imageView);
                }
            }
        }
    }

    /**
     * Each child is removed from loadedImages before the layout drops it, so the list doesn't keep
     * detached icons.
     */
    private void removeIcons(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            loadedImages.remove(layout.getChildAt(i));
        }
        layout.removeAllViews();
    }

    /**
     * Holds the row's views, which the matching binding class fills when the constructor calls
     * ButterKnife.bind. The binder it returns is not kept, so the fields stay set for the holder's
     * lifetime.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView mImgIcon;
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
        @BindView(R.id.tv_similar_rooms)
        TextView mTvSimilarRooms;
        @BindView(R.id.ll_similar_rooms)
        LinearLayout mLlSimilarRooms;
        @BindView(R.id.diliver_one)
        View mDiliverOne;
        @BindView(R.id.img_traffic_mode)
        ImageView mImgTrafficMode;
        @BindView(R.id.tv_navigation)
        TextView mTvNavigation;
        @BindView(R.id.tv_navigation_publish_time)
        TextView mTvNavigationPublishTime;
        @BindView(R.id.fl_navigation_layout)
        LinearLayout mFlNavigationLayout;
        @BindView(R.id.ll_parent_item)
        LinearLayout mLlParentItem;
        @BindView(R.id.view_place_holder)
        View mViewPlaceHolder;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;//月付活动展示
        @BindView(R.id.ll_more_room)
        LinearLayout ll_more_room;//查看更多
        @BindView(R.id.rv_room_like)
        RecyclerView mRvRoomLike;
        @BindView(R.id.layout_desc)
        LinearLayout ll_apart_desc;
        @BindView(R.id.txt_type)
        TextView mTvapartType;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;//优惠券减价图标
        @BindView(R.id.iv_ad)
        ImageView ivAd;//广告位
        @BindView(R.id.txt_desc)
        TextView mTxtDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Set through either setter; receives the room whose navigation strip was tapped, only in
     * TRANSPORT_MODE.
     */
    public interface OnNavigationClickListener {
        void onNavigationClick(RoomInfo roomInfo);
    }
}
