/*
 * Displays saved rooms in a RecyclerView, one row per BehaviorRcord in the base adapter's mData.
 * onCreateItemHolder inflates a row whose holder binds its views by id. onBindItemHolder attaches
 * tap and long-press handlers and switches the row between the rented and priced states.
 * bindItemView then fills the image, title, styled price, description and favorite icon. Taps open
 * room detail or similar rooms through router builders keyed by the entity's roomId and
 * sourceType. Long presses and favorite taps go to optional listeners set from outside.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.business.home.view.activity.SimilarRoomRouter;
import com.oblabex.renter.room.data.favorites.BehaviorRcord;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.ArrayList;

public class WishAdapter extends SimpleRecyclerAdapter<BehaviorRcord, WishAdapter.MyViewHolder> {

    /**
     * onBindItemHolder attaches a long-press handler only when this is non-null.
     */
    private OnItemLongClickListener longClickListener;
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Read at bind time, so setting it after rows are bound affects only rows bound afterwards.
     */
    private OnFavoriteClickListener favoriteClickListener;

    public WishAdapter(Context context) {
        super(context);
    }

    @Override
    public WishAdapter.MyViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View itemView = inflater.inflate(R.layout.item_wish_list, parent, false);
        return new WishAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(final WishAdapter.MyViewHolder holder, final BehaviorRcord entity, final int position) {

        LogUtils2.logVerbose("HomeListAdapter", "onBindItemHolder: " + position);

        // Handlers are recreated on every bind so each captures the entity now bound to this row,
        // not one from an earlier use of the recycled view.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" hands both ids to the builder as strings whatever their
                // field types. The source tag is fixed for this list.
                RoomDetailRequest.newBuilder().setRoomId(entity.roomId + "").setSourceType(entity.sourceType + "").setSource("favoriteRoom").build().navigate(mContext);
            }
        });

        // Returning true below consumes the long press, so no ordinary tap follows it.
        if (null != longClickListener) {
            holder.parentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils2.logVerbose("HomeListAdapter", "onLongClick: " + position);

                    // Reports the entity's index in mData found by equals, not the position
                    // captured at bind. With no equal element the loop ends with index equal to
                    // mData.size(). With a null mData the listener is not called.
                    if (null != mData) {
                        int index = 0;
                        for (BehaviorRcord data : mData) {
                            if (data.equals(entity)) {
                                break;
                            }
                            index++;
                        }
                        longClickListener.onItemLongClick(view, entity, index);
                    }
                    return true;
                }
            });
        }

        // A rentStatus of 2 shows the rented overlay instead of the price. Both branches set the
        // overlay, the price and the similar link explicitly, because recycled rows would
        // otherwise keep the previous row's state.
        if (entity.rentStatus == 2) {
            holder.viewIsRented.setVisibility(View.VISIBLE);
            holder.priceTextView.setVisibility(View.GONE);

            // Source type 1 hides the similar-rooms link even on rented rows; any other value
            // shows it.
            if (entity.sourceType == 1) {
                holder.similarTextView.setVisibility(View.GONE);
            } else {
                holder.similarTextView.setVisibility(View.VISIBLE);
            }

            // Drops all child views from the monthly-payment container before hiding it.
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.GONE);
        } else {
            holder.viewIsRented.setVisibility(View.GONE);
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.similarTextView.setVisibility(View.GONE);
        }

        // Set on every bind whether or not the link is visible. It opens similar rooms for this
        // row's entity.
        holder.similarTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimilarRoomRouter.newBuilder()
                        .setRoomId(entity.roomId + "")
                        .setSourceType(entity.sourceType + "")
                        .build().navigate(mContext);
            }
        });

        bindItemView(holder, position, entity);
    }

    /**
     * Fills the row's content. The title and description views are hidden when their text is null
     * or empty, and shown with that text otherwise.
     */
    private void bindItemView(final MyViewHolder holder, final int position, final BehaviorRcord entity) {
        // 图片
        ((RequestBuilder) Glide.with(mContext).load(entity.bkgrdImgUrl).placeholder(R.drawable.ic_wish_default)).into(holder.img);

        if (TextUtils.isEmpty(entity.titleRoomInfo)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(entity.titleRoomInfo);
        }
        // Stays empty when titlePrice is null or empty, so the price view is cleared rather than
        // keeping an earlier row's text.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(entity.titlePrice)) {
            builder.append(entity.titlePrice);
            // 加上月价
            if (!entity.titlePrice.contains("元")) {
                // The per-month suffix is added only when the price text lacks the 元 character. It
                // lies past titlePrice's length, so the spans below never cover it.
                builder.append("元/月");
            }
            // The spans are applied only in the non-digit branch. A digits-only price such as 1500
            // becomes 1500元/月 with no enlarged or bold part.
            int priceStart = 0;
            int priceEnd = entity.titlePrice.length();
            // 将价格中的第一段数字放大加粗
            if (!TextUtils.isDigitsOnly(entity.titlePrice)) {
                int length = entity.titlePrice.length();
                char[] dst = new char[length];
                TextUtils.getChars(entity.titlePrice, 0, entity.titlePrice.length(), dst, 0);
                // Finds the first run of digits. For 约1500起, indexFirst becomes 1 and the next
                // loop stops indexEnd at 5, so the span [1,5) covers 1500.
                int indexFirst = -1;
                // Stays at the full length when the digit run reaches the end of the text; for
                // 约1500 the span is still [1,5).
                int indexEnd = priceEnd;
                for (int i = 0; i < dst.length; i++) {
                    if (Character.isDigit(dst[i])) {
                        indexFirst = i;
                        break;
                    }
                }
                if (indexFirst != -1) {
                    for (int i = indexFirst; i < dst.length; i++) {
                        if (!Character.isDigit(dst[i])) {
                            indexEnd = i;
                            break;
                        }
                    }
                }
                // When the price text has no digit, indexFirst stays -1. The start then falls back
                // to 0, and the whole price text is enlarged by 1.3 and made bold.
                priceStart = indexFirst < 0 ? 0 : indexFirst;
                priceEnd = indexEnd;
                builder.setSpan(
                        new RelativeSizeSpan(1.3f), priceStart, priceEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), priceStart, priceEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        holder.priceTextView.setText(builder);
        if (TextUtils.isEmpty(entity.metroInfo)) {
            holder.descTextView.setVisibility(View.GONE);
        } else {
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(entity.metroInfo);
        }
        // Every row gets the same favorites drawable; nothing here varies it by entity.
        holder.checkfavorite.setImageResource(R.drawable.ic_favorites);

        // The favorite tap passes the position captured at bind time, unlike the long press, which
        // recomputes the index.
        if (null != favoriteClickListener) {
            holder.checkfavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favoriteClickListener.onFavoriteClick(view, position, entity);
                }
            });
        }
    }

    public void setFavoriteClickListener(OnFavoriteClickListener favoriteClickListener) {
        this.favoriteClickListener = favoriteClickListener;
    }

    /**
     * The fields are not private because ButterKnife.bind fills them through
     * WishAdapter$MyViewHolder_ViewBinding, which assigns them directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView img;

        @BindView(R.id.checkfavorite)
        ImageView checkfavorite;

        @BindView(R.id.tv_title)
        TextView titleTextView;

        @BindView(R.id.layout_isRented)
        View viewIsRented;

        @BindView(R.id.tv_price)
        TextView priceTextView;

        @BindView(R.id.tv_desc)
        TextView descTextView;

        @BindView(R.id.tv_similar)
        TextView similarTextView;

        @BindView(R.id.layout_desc)
        LinearLayout descLayout;

        @BindView(R.id.view)
        FrameLayout parentView;

        @BindView(R.id.layout_attr_type)
        LinearLayout layoutAttrType;

        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;

        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;

        public MyViewHolder(View view) {
            super(view);
            // Binding in the constructor resolves every view before the holder is first bound; a
            // missing id throws here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the entity and its index in the adapter's data, as found by equals.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, BehaviorRcord entity, int position);
    }

    /**
     * The argument order differs from the long-click callback: the position comes before the
     * entity.
     */
    public interface OnFavoriteClickListener {
        void onFavoriteClick(View view, int position, BehaviorRcord entity);
    }
}
