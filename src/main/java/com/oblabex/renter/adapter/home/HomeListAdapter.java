/*
 * RecyclerView adapter for the home-screen lists of WishHistory rooms, where one constructor
 * string, source, chooses how each card is filled. onBindItemHolder casts the row to bindItem.
 * bindItem wires the tap and long-press handlers and the rent-status badge, then dispatches to one
 * of four source-specific binders. Those binders share bindRentTypes for the row of rent-type
 * icons. The holder's views are bound by ButterKnife, and Glide loads the images. Holders are
 * recycled, so every visibility and child list that one row may change is set again on each bind.
 */
package com.oblabex.renter.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.IdIndex;
import com.oblabex.renter.model.homepage.WishHistory;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.FullTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseRecyclerAdapter2 {
    /**
     * Row holder whose annotated fields the generated ViewBinder fills during construction, so
     * they are populated before any bind method reads them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView img;
        @Bind(R.id.tv_date)
        TextView dateTextView;
        @Bind(R.id.tv_title)
        FullTextView titleTextView;
        @Bind(R.id.img_isRented)
        ImageView imgIsRented;
        @Bind(R.id.tv_desc)
        TextView descTextView;
        @Bind(R.id.tv_price)
        TextView priceTextView;
        @Bind(R.id.tv_addDesc)
        TextView addDescTextView;
        @Bind(R.id.layout_desc)
        LinearLayout descLayout;
        @Bind(R.id.view)
        CardView cardView;
        @Bind(R.id.ratinbar)
        RatingBar ratingBar;
        @Bind(R.id.tv_score)
        TextView scoreDesc;
        @Bind(R.id.layout_attr_type)
        LinearLayout layoutAttrType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be non-null: bindItem and the click handler switch on it, and a Java switch on a null
     * String throws NullPointerException. Values other than the four handled cases bind no
     * per-source fields and record no tracking event.
     */
    String source;
    public List<IdIndex> items = new ArrayList<>();
    AdapterCallback adapterCallback;
    OnItemClickListener itemClickListener;

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    /**
     * Called when the add-description button of a recent-dialing row is tapped. It gets the
     * clicked view, the row's data and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onAddDescClick(View view, WishHistory wishHistory, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    OnItemLongClickListener itemLongClickListener;

    /**
     * Called on a long press on a card. The third argument is the row's index found in dataList at
     * press time, not the position from bind time.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, WishHistory wishHistory, int indexOf);
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * The source is kept for the lifetime of the adapter, so one instance always renders a single
     * list type.
     */
    public HomeListAdapter(Context context, String source) {
        super(context);
        this.source = source;
    }

    public interface AdapterCallback {
    }

    /**
     * Assumes every item in the base adapter's data is a WishHistory and every holder comes from
     * createViewHolder. Any other type throws ClassCastException here.
     */
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem((MyViewHolder) holder, (WishHistory) item, position);
    }

    /**
     * Rebuilds the strip of rent-type icons, one per entry in rentTypeConfig. A null or empty list
     * clears the strip and hides it.
     */
    public void bindRentTypes(MyViewHolder holder, WishHistory item) {
        if (item.rentTypeConfig != null && item.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.setVisibility(View.VISIBLE);
            // The holder may be recycled from another room, so old icons are removed before new
            // ones are added. Without this, icons would pile up across binds.
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue keyAndValue : item.rentTypeConfig) {
                ImageView imageView = new ImageView(viewContainer);
                // Icons are capped at 20dp tall, and adjustViewBounds keeps their aspect ratio, so
                // wide icons scale down rather than being cropped.
                imageView.setMaxHeight(CommonUtils.dip2px(MogoApplication.getInstance(), 20.0F));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = CommonUtils.dip2px(MogoApplication.getInstance(), 2.0F);
                lp.leftMargin = CommonUtils.dip2px(MogoApplication.getInstance(), 4.0F);
                imageView.setLayoutParams(lp);
                // Each icon URL is built by appending ".png" to the entry's value, so value must
                // be the address without its extension.
                Glide.with(viewContainer)
                        .load(keyAndValue.value + ".png")
                        .into(imageView);
                holder.layoutAttrType.addView(imageView);
            }
        } else {
            holder.layoutAttrType.removeAllViews();
            holder.layoutAttrType.setVisibility(View.GONE);
        }
    }

    /**
     * Browsing-history rows show room info as the title, the price and metro info as the
     * description line.
     */
    private void bindBrowsingItem(MyViewHolder holderItem, int index, WishHistory data) {
        bindRentTypes(holderItem, data);
        bindPlaceholder(holderItem, index, data);
        Glide.with(viewContainer).load(data.bkgrdImgUrl).a(R.drawable.ic_wish_default).into(holderItem.img);
        holderItem.dateTextView.setText(data.title_time);
        if (TextUtils.isEmpty(data.title_roomInfo)) {
            holderItem.titleTextView.setVisibility(View.GONE);
        } else {
            holderItem.titleTextView.setVisibility(View.VISIBLE);
            holderItem.titleTextView.setFullText(data.title_roomInfo);
        }
        // A price that already contains the currency character is shown as it is; otherwise the
        // per-month suffix is appended. For example, "3500" becomes "3500元/月".
        if (data.title_price != null && data.title_price.contains("元")) {
            holderItem.priceTextView.setText(data.title_price);
        } else {
            holderItem.priceTextView.setText(String.format("%s元/月", data.title_price));
        }
        if (TextUtils.isEmpty(data.metroInfo)) {
            holderItem.descTextView.setVisibility(View.GONE);
        } else {
            holderItem.descTextView.setVisibility(View.VISIBLE);
            holderItem.descTextView.setText(data.metroInfo);
        }
    }

    /**
     * Recent-dialing rows either invite the user to add a note or show the saved remark and
     * rating. Which one appears depends on the check just below.
     */
    private void bindRecentDialingItem(final MyViewHolder holderItem, final int index, final WishHistory data) {
        bindRentTypes(holderItem, data);
        bindPlaceholder(holderItem, index, data);
        Glide.with(viewContainer).load(data.bkgrdImgUrl).a(R.drawable.ic_wish_default).into(holderItem.img);
        holderItem.dateTextView.setText(data.title_time);
        if (TextUtils.isEmpty(data.title_roomInfo)) {
            holderItem.titleTextView.setVisibility(View.GONE);
        } else {
            holderItem.titleTextView.setVisibility(View.VISIBLE);
            holderItem.titleTextView.setFullText(data.title_roomInfo);
        }
        if (data.title_price != null && data.title_price.contains("元")) {
            holderItem.priceTextView.setText(data.title_price);
        } else {
            holderItem.priceTextView.setText(String.format("%s元/月", data.title_price));
        }
        // The prompt branch is taken only when title_comment is empty and score is null. Once
        // either is set, the else branch shows remark, rating and evaluation instead.
        if (TextUtils.isEmpty(data.title_comment) && data.score == null) {
            holderItem.descTextView.setVisibility(View.GONE);
            holderItem.scoreDesc.setVisibility(View.GONE);
            holderItem.addDescTextView.setVisibility(View.VISIBLE);
            // The listener reads itemClickListener when tapped, not when bound, so a listener set
            // after binding is still reached.
            holderItem.addDescTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemClickListener != null) {
                        itemClickListener.onAddDescClick(v, data, index);
                    }
                }
            });
            holderItem.ratingBar.setVisibility(View.GONE);
        } else {
            // The description line is reused here for the remark, with a remark label in front,
            // instead of metro info.
            if (TextUtils.isEmpty(data.remark)) {
                holderItem.descTextView.setVisibility(View.GONE);
            } else {
                holderItem.descTextView.setVisibility(View.VISIBLE);
                holderItem.descTextView.setText("备注:" + data.remark);
            }

            holderItem.addDescTextView.setVisibility(View.GONE);
            if (data.score != null) {
                holderItem.ratingBar.setVisibility(View.VISIBLE);
                // The score is passed through intValue(), so any fractional part is dropped before
                // the stars are set.
                holderItem.ratingBar.setRating(data.score.intValue());
            } else {
                holderItem.ratingBar.setVisibility(View.GONE);
            }
            // The evaluation line shows the label followed by scoreDtl when there is detail text.
            // With no detail but a score, it shows the label alone. With neither, it is hidden.
            if (!TextUtils.isEmpty(data.scoreDtl)) {
                holderItem.scoreDesc.setVisibility(View.VISIBLE);
                holderItem.scoreDesc.setText("评价:" + data.scoreDtl);
            } else if (data.score != null) {
                holderItem.scoreDesc.setVisibility(View.VISIBLE);
                holderItem.scoreDesc.setText("评价:");
            } else {
                holderItem.scoreDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recommendation rows use title_roomBasicInfo for the title and title_roomOtherInfo for the
     * description, in place of title_roomInfo and metroInfo.
     */
    private void bindRoomRecommendationItem(MyViewHolder holderItem, int index, WishHistory data) {
        bindRentTypes(holderItem, data);
        Glide.with(viewContainer).load(data.bkgrdImgUrl).a(R.drawable.ic_wish_default).into(holderItem.img);
        holderItem.dateTextView.setText(data.title_time);
        if (TextUtils.isEmpty(data.title_roomBasicInfo)) {
            holderItem.titleTextView.setVisibility(View.GONE);
        } else {
            holderItem.titleTextView.setVisibility(View.VISIBLE);
            holderItem.titleTextView.setFullText(data.title_roomBasicInfo);
        }
        if (data.title_price != null && data.title_price.contains("元")) {
            holderItem.priceTextView.setText(data.title_price);
        } else {
            holderItem.priceTextView.setText(String.format("%s元/月", data.title_price));
        }
        if (TextUtils.isEmpty(data.title_roomOtherInfo)) {
            holderItem.descTextView.setVisibility(View.GONE);
        } else {
            holderItem.descTextView.setVisibility(View.VISIBLE);
            holderItem.descTextView.setText(data.title_roomOtherInfo);
        }
    }

    /**
     * Favorite-room rows fill the same fields, from the same sources, as browsing-history rows.
     */
    private void bindFavoriteRoomItem(MyViewHolder holderItem, int index, WishHistory data) {
        bindRentTypes(holderItem, data);
        bindPlaceholder(holderItem, index, data);
        Glide.with(viewContainer).load(data.bkgrdImgUrl).a(R.drawable.ic_wish_default).into(holderItem.img);
        holderItem.dateTextView.setText(data.title_time);
        if (TextUtils.isEmpty(data.title_roomInfo)) {
            holderItem.titleTextView.setVisibility(View.GONE);
        } else {
            holderItem.titleTextView.setVisibility(View.VISIBLE);
            holderItem.titleTextView.setFullText(data.title_roomInfo);
        }
        if (data.title_price != null && data.title_price.contains("元")) {
            holderItem.priceTextView.setText(data.title_price);
        } else {
            holderItem.priceTextView.setText(String.format("%s元/月", data.title_price));
        }
        if (TextUtils.isEmpty(data.metroInfo)) {
            holderItem.descTextView.setVisibility(View.GONE);
        } else {
            holderItem.descTextView.setVisibility(View.VISIBLE);
            holderItem.descTextView.setText(data.metroInfo);
        }
    }

    private void bindPlaceholder(MyViewHolder holderItem, int index, WishHistory data) {
    }

    /**
     * Steps common to every source come first: the tap and long-press handlers and the rent-status
     * badge. Then the row is dispatched on source to fill its text and images.
     */
    public void bindItem(MyViewHolder holderItem, final WishHistory data, final int index) {
        Logger.log("HomeListAdapter", "onBindItemHolder: " + index);

        // A tap opens the room-detail screen through an implicit intent action. It passes the
        // roomId converted to a String, plus this adapter's source, and then records a tracking
        // event named for the source.
        holderItem.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                // Concatenating with "" always puts a String extra, whatever the type of roomId.
                intent.putExtra("roomId", "" + data.roomId);
                intent.putExtra("source", source);
                viewContainer.startActivity(intent);

                switch (source) {
                    case "browsingRecord":
                        EventTracker.track("HomeListActivityHistory", "RoomDetailActivity");
                        break;
                    case "recentDialing":
                        EventTracker.track("HomeListActivityDial", "RoomDetailActivity");
                        break;
                    case "roomRecommendation":
                        EventTracker.track("HomeListActivityRecommend", "RoomDetailActivity");
                        break;
                    case "favoriteRoom":
                        EventTracker.track("HomeListActivityFavorite", "RoomDetailActivity");
                        break;
                }
            }
        });

        // The long-press handler is attached only if a listener was registered before this bind.
        if (itemLongClickListener != null) {
            holderItem.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.log("HomeListAdapter", "onLongClick: " + index);

                    // Finds the row by equals in the current dataList instead of using index. This
                    // gives its position at press time, even if items were removed after binding.
                    // If no element matches, i ends equal to the list size.
                    if (dataList != null) {
                        // position of this item in the current data list
                        int i = 0;
                        for (Object o : dataList) {
                            if (o.equals(data)) {
                                break;
                            }
                            i++;
                        }
                        itemLongClickListener.onItemLongClick(v, data, i);
                    }
                    return true;
                }
            });
        }

        // When rentStatus equals 0x02, the rented badge replaces the price. When it is null or any
        // other value, the price shows and the badge is hidden. Both branches set both views, so a
        // recycled row is reset.
        if (data.rentStatus == null) {
            holderItem.imgIsRented.setVisibility(View.GONE);
            holderItem.priceTextView.setVisibility(View.VISIBLE);
        } else if (data.rentStatus == 0x02) {
            holderItem.imgIsRented.setVisibility(View.VISIBLE);
            holderItem.priceTextView.setVisibility(View.GONE);
        } else {
            holderItem.imgIsRented.setVisibility(View.GONE);
            holderItem.priceTextView.setVisibility(View.VISIBLE);
        }

        // The same four source strings as in the click handler. Any other value leaves the row's
        // text, images and icons as the recycled holder last had them.
        switch (source) {
            case "browsingRecord":
                bindBrowsingItem(holderItem, index, data);
                break;
            case "recentDialing":
                bindRecentDialingItem(holderItem, index, data);
                break;
            case "roomRecommendation":
                bindRoomRecommendationItem(holderItem, index, data);
                break;
            case "favoriteRoom":
                bindFavoriteRoomItem(holderItem, index, data);
                break;
        }
    }

    /**
     * Inflating with a null parent leaves the row without layout params from XML. Full width,
     * wrap-content height and 16dp side margins are therefore set here by hand.
     */
    @Override
    public MyViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_list, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = CommonUtils.dip2px(viewContainer, 16.0F);
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }
}
