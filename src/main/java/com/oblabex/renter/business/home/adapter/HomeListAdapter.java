/*
 * Feeds a RecyclerView of room cards built from WishHistory records and lays out each card
 * according to the list type string given at construction. onBindItemHolder first does the work
 * shared by all types: the click and long-click handlers, the rented, similar-room and coupon
 * states driven by rentStatus, and a row of offer logos. It then dispatches on listType to one of
 * four bind methods that fill the image, title, price and description. Price text is built with a
 * SpannableStringBuilder in which the price, or its first run of digits, is bolded and in most
 * cases enlarged 1.3 times. Taps on the add-description action and long presses on cards are
 * reported through listeners registered with the two setters.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.home.view.activity.SimilarRoomRouter;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.model.IdIndex;
import com.oblabex.renter.model.homepage.WishHistory;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends SimpleRecyclerAdapter<WishHistory, HomeListAdapter.MyViewHolder> {
    /**
     * 列表的类型
     */
    String listType;

    /**
     * The type is stored unchanged as listType, which is passed as the source of the room detail
     * request and switched on during every bind, so a null type makes binding throw.
     */
    public HomeListAdapter(Context context, String type) {
        super(context);
        listType = type;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView img;
        @BindView(R.id.tv_date)
        TextView dateTextView;
        @BindView(R.id.tv_title)
        TextView titleTextView;
        @BindView(R.id.layout_isRented)
        View viewIsRented;
        @BindView(R.id.tv_price)
        TextView priceTextView;
        @BindView(R.id.tv_desc)
        TextView descTextView;
        @BindView(R.id.tv_addDesc)
        TextView addDescTextView;
        @BindView(R.id.layout_desc)
        LinearLayout descLayout;
        @BindView(R.id.layout_adddesc)
        ViewGroup addDescLayout;
        @BindView(R.id.view)
        FrameLayout cardView;
        @BindView(R.id.txt_score_desc)
        TextView scoreDesc;
        @BindView(R.id.txt_score)
        TextView scoreText;
        @BindView(R.id.img_score)
        ImageView scoreImg;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;
        @BindView(R.id.btn_similar)
        Button btnSimilar;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<IdIndex> idIndexList = new ArrayList();

    /** The rooms checked in the wish list screen's edit mode. */
    public List<WishHistory> selectedItems = new ArrayList<>();

    /**
     * Because holders are recycled, every visibility set below comes in pairs: any branch that
     * shows a view has a sibling branch that hides it, so nothing from the previously bound record
     * survives.
     */
    @Override
    public void onBindItemHolder(MyViewHolder holder, WishHistory history, int position) {
        // Opens room detail for this record with listType as the source; the lambda captures the
        // record bound now and is replaced on the next bind.
        holder.cardView.setOnClickListener(view -> {
            RoomDetailRequest.newBuilder()
                    .setRoomId("" + history.roomId)
                    .setSourceType(history.sourceType)
                    .setSource(listType)
                    .build()
                    .navigate(mContext);
        });
        // The long-click handler is attached only if a listener was registered before this bind,
        // so registering one later affects only rows bound after that.
        if (longClickListener != null) {
            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils2.logVerbose("HomeListAdapter", "onLongClick: " + position);
                    // The index is found by scanning mData with equals instead of using the
                    // captured position, so it follows the record's place in mData at the moment
                    // of the press; for example, if an earlier item was removed without this row
                    // being rebound, a record bound at position 3 reports 2. Returning true
                    // consumes the long press, so the card's click handler does not also fire.
                    if (mData != null) {
                        int index = 0;
                        for (WishHistory h : mData) {
                            if (h.equals(history)) {
                                break;
                            }
                            index++;
                        }
                        longClickListener.onItemLongClick(v, history, index);
                    }
                    return true;
                }
            });
        }
        // A null rentStatus and any value other than 2 get the same available look: price shown,
        // rented overlay and similar button hidden, and the coupon badge shown only when
        // hasCouponReduction is 1, with null treated like 0.
        if (history.rentStatus == null) {
            holder.viewIsRented.setVisibility(View.GONE);
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.btnSimilar.setVisibility(View.GONE);

            if (history.hasCouponReduction != null) {
                holder.ivCouponReduction.setVisibility(history.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }
        } else if (history.rentStatus == 2) {
            // Status 2 marks the room as rented: the overlay replaces the price and coupon badge,
            // and the similar-rooms button appears only when sourceType equals "2".
            holder.viewIsRented.setVisibility(View.VISIBLE);
            holder.priceTextView.setVisibility(View.GONE);
            holder.ivCouponReduction.setVisibility(View.GONE);
            if (TextUtils.equals(history.sourceType, "2")) {
                holder.btnSimilar.setVisibility(View.VISIBLE);
            } else {
                holder.btnSimilar.setVisibility(View.GONE);
            }
        } else {
            holder.viewIsRented.setVisibility(View.GONE);
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.btnSimilar.setVisibility(View.GONE);

            if (history.hasCouponReduction != null) {
                holder.ivCouponReduction.setVisibility(history.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }
        }
        // This listener is set on every bind, even while the button is hidden, so it targets the
        // current record; concatenating with "" turns a null sourceType into the text "null".
        holder.btnSimilar.setOnClickListener(view -> {
            SimilarRoomRouter.newBuilder()
                    .setRoomId("" + history.roomId)
                    .setSourceType("" + history.sourceType)
                    .build().navigate(mContext);
        });
        // removeAllViews comes first in both branches because the row is recycled, and without it
        // logos from the previously bound record would remain or pile up. Each offer adds one 50
        // by 20 dp image loaded from its keyLogo, so three offers give three badges side by side.
        if (history.offers != null && history.offers.size() > 0) {
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.VISIBLE);
            for (KeyAndValue keyAndValue : history.offers) {
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(BaseApplication.getContext(), 50f), AppUtil.dpToPx(BaseApplication.getContext(), 20f)));
                Glide.with(mContext).load(keyAndValue.keyLogo).into(imageView);
                holder.ll_monthpay_event.addView(imageView);
            }
        } else {
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.GONE);
        }
        // A listType outside these four cases falls through without binding image, date, title or
        // price.
        switch (listType) {
            case "recentDialing":
                bindRecentDialingHolder(holder, position, history);
                break;
            case "roomRecommendation":
                bindRoomRecommendationHolder(holder, position, history);
                break;
            case "favoriteRoom":
                bindFavoriteRoomHolder(holder, position, history);
                break;
            case "browsingRecord":
                bindBrowsingRecordHolder(holder, position, history);
                break;
            default:

        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the inflated row itself.
     */
    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false));
    }

    /**
     * Fills image, date and title, then emphasizes the digits of the price, and picks the
     * description area from whether titleComment or score is present.
     */
    private void bindRecentDialingHolder(MyViewHolder holder, int position, WishHistory history) {
        bindBaseInfo(holder, position, history);
        Glide.with(mContext)
                .load(history.bkgrdImgUrl)
                .placeholder(R.drawable.ic_wish_default)
                .into(holder.img);
        holder.dateTextView.setText(history.titleTime);
        if (TextUtils.isEmpty(history.titleRoomInfo)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(history.titleRoomInfo);
        }
        // Appends "元/月" unless the price already contains "元"; the spans are computed on
        // titlePrice alone, so the appended unit stays plain.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(history.titlePrice);
        if (!history.titlePrice.contains("元")) {
            span.append("元/月");
        }
        // Finds the first run of digits to emphasize: "2300" is all digits, giving start 0 and end
        // 4; "约1500" gives start 1 and end 5 because the run reaches the end; "1500元起" gives start
        // 0 and end 4; "面议" has no digit, so start falls back to 0 and the whole text is
        // emphasized. An empty price counts as all digits and gives an empty range.
        int start = -1;
        int end = history.titlePrice.length();
        if (!TextUtils.isDigitsOnly(history.titlePrice)) {
            int len = history.titlePrice.length();
            char[] chars = new char[len];
            TextUtils.getChars(history.titlePrice, 0, history.titlePrice.length(), chars, 0);
            for (int i = 0; i < len; ++i) {
                if (Character.isDigit(chars[i])) {
                    start = i;
                    break;
                }
            }
            if (start != -1) {
                for (int i = start; i < len; ++i) {
                    if (!Character.isDigit(chars[i])) {
                        end = i;
                        break;
                    }
                }
            }
        }
        if (start < 0) {
            start = 0;
        }
        span.setSpan(new RelativeSizeSpan(1.3f), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.priceTextView.setText(span);
        // With neither comment nor score, the desc layout is shown but its text hidden, leaving
        // only the add-description action, and that only for a room that is not rented (status 2)
        // and has a landlord. Its tap passes the record and the bind-time position to
        // clickListener, which is read at tap time, so a listener registered after binding still
        // receives it.
        if (TextUtils.isEmpty(history.titleComment) && history.score == null) {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.descTextView.setVisibility(View.GONE);
            holder.scoreDesc.setVisibility(View.GONE);
            //房间已出租则不显示
            if (history.rentStatus != null && history.rentStatus == 2) {
                holder.addDescTextView.setVisibility(View.GONE);
            } else if (history.landlord == null) {
                holder.addDescTextView.setVisibility(View.GONE);
            } else {
                holder.addDescTextView.setVisibility(View.VISIBLE);
                holder.addDescTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(v, history, position);
                        }
                    }
                });
            }
            holder.scoreText.setVisibility(View.GONE);
            holder.scoreImg.setVisibility(View.GONE);
        } else {
            // Otherwise the remark is shown after the remark_colon prefix, the add action is
            // hidden, and the score picks an icon: 1 gives ic_score_1, 2 or 3 give ic_score_3, and
            // any other value, such as 0, 4 or 5, gives ic_score_5; scoreDtl fills scoreDesc when
            // it is not empty.
            holder.descLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(history.remark)) {
                holder.descTextView.setVisibility(View.GONE);
            } else {
                holder.descTextView.setVisibility(View.VISIBLE);
                holder.descTextView.setText(mContext.getString(R.string.remark_colon) + history.remark);
            }
            holder.addDescTextView.setVisibility(View.GONE);
            if (history.score != null) {
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreImg.setVisibility(View.VISIBLE);
                if (history.score == 1) {
                    holder.scoreImg.setImageResource(R.drawable.ic_score_1);
                } else if (history.score == 2 || history.score == 3) {
                    holder.scoreImg.setImageResource(R.drawable.ic_score_3);
                } else {
                    holder.scoreImg.setImageResource(R.drawable.ic_score_5);
                }
            } else {
                holder.scoreText.setVisibility(View.GONE);
                holder.scoreImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(history.scoreDtl)) {
                holder.scoreDesc.setVisibility(View.VISIBLE);
                holder.scoreDesc.setText(history.scoreDtl);
            } else {
                holder.scoreDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a favorite room with titleRoomInfo as the title and metroInfo as the description.
     */
    private void bindFavoriteRoomHolder(MyViewHolder holder, int position, WishHistory history) {
        bindHeaderInfo(holder, history);
        bindBaseInfo(holder, position, history);
        Glide.with(mContext)
                .load(history.bkgrdImgUrl)
                .placeholder(R.drawable.ic_wish_default)
                .into(holder.img);
        holder.dateTextView.setText(history.titleTime);

        if (TextUtils.isEmpty(history.titleRoomInfo)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(history.titleRoomInfo);
        }
        // No unit is appended here: the whole titlePrice is bolded, and it is enlarged only when
        // it has no "元", so "2300" is enlarged while "2300元/月" is only bold.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(history.titlePrice);
        if (!history.titlePrice.contains("元")) {
            span.setSpan(new RelativeSizeSpan(1.3f), 0, history.titlePrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, history.titlePrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.priceTextView.setText(span);
        if (TextUtils.isEmpty(history.metroInfo)) {
            holder.descTextView.setVisibility(View.GONE);
        } else {
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(history.metroInfo);
        }
    }

    /**
     * Binds a browsing-record row like a recent-dialing one, but with metroInfo as the description
     * and a unit that may mark a starting price.
     */
    private void bindBrowsingRecordHolder(MyViewHolder holder, int position, WishHistory history) {
        bindHeaderInfo(holder, history);
        bindBaseInfo(holder, position, history);
        Glide.with(mContext)
                .load(history.bkgrdImgUrl)
                .placeholder(R.drawable.ic_wish_default)
                .into(holder.img);
        holder.dateTextView.setText(history.titleTime);

        if (TextUtils.isEmpty(history.titleRoomInfo)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(history.titleRoomInfo);
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(history.titlePrice);
        if (!history.titlePrice.contains("元")) {
            // "元/月起" is used only when titlePrice is non-empty, all digits and below maxShowPrice:
            // "2000" with a maxShowPrice of 3000 becomes "2000元/月起", while "3000" with the same
            // limit gets "元/月". The digits check runs before Integer.valueOf, so a price such as
            // "约2000" never reaches parsing.
            if (history.maxShowPrice != null && !TextUtils.isEmpty(history.titlePrice)
                    && TextUtils.isDigitsOnly(history.titlePrice)
                    && Integer.valueOf(history.titlePrice) < history.maxShowPrice) {
                span.append("元/月起");
            } else {
                span.append("元/月");
            }
        }
        // The same digit-run search as in bindRecentDialingHolder; the appended unit lies past
        // end, so it is never enlarged.
        int start = -1;
        int end = history.titlePrice.length();
        if (!TextUtils.isDigitsOnly(history.titlePrice)) {
            int len = history.titlePrice.length();
            char[] chars = new char[len];
            TextUtils.getChars(history.titlePrice, 0, history.titlePrice.length(), chars, 0);
            for (int i = 0; i < len; ++i) {
                if (Character.isDigit(chars[i])) {
                    start = i;
                    break;
                }
            }
            if (start != -1) {
                for (int i = start; i < len; ++i) {
                    if (!Character.isDigit(chars[i])) {
                        end = i;
                        break;
                    }
                }
            }
        }
        if (start < 0) {
            start = 0;
        }
        span.setSpan(new RelativeSizeSpan(1.3f), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.priceTextView.setText(span);

        holder.descLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(history.metroInfo)) {
            holder.descTextView.setVisibility(View.GONE);
        } else {
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(history.metroInfo);
        }

    }

    /**
     * Uses titleRoomBasicInfo as the title and titleRoomOtherInfo as the description, and appends
     * "元/月" unconditionally; only titlePrice itself, such as the "2300" of "2300元/月", is enlarged
     * and bolded.
     */
    private void bindRoomRecommendationHolder(MyViewHolder holder, int position, WishHistory history) {
        bindHeaderInfo(holder, history);
        Glide.with(mContext)
                .load(history.bkgrdImgUrl)
                .placeholder(R.drawable.ic_wish_default)
                .into(holder.img);
        holder.dateTextView.setText(history.titleTime);
        if (TextUtils.isEmpty(history.titleRoomBasicInfo)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(history.titleRoomBasicInfo);
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(history.titlePrice).append("元/月");
        span.setSpan(new RelativeSizeSpan(1.3f), 0, history.titlePrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, history.titlePrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.priceTextView.setText(span);
        if (TextUtils.isEmpty(history.titleRoomOtherInfo)) {
            holder.descTextView.setVisibility(View.GONE);
        } else {
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(history.titleRoomOtherInfo);
        }
    }

    /**
     * 头部信息绑定，当前为空实现
     */
    public void bindHeaderInfo(MyViewHolder holder, WishHistory history) {

    }

    private void bindBaseInfo(MyViewHolder holder, int position, WishHistory history) {

    }


    /**
     * Receives only the add-description tap from recent-dialing rows, since card taps navigate
     * directly; while it is null those taps do nothing.
     */
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, WishHistory wishHistory, int position);
    }

    /**
     * Read at bind time to decide whether a card gets a long-click handler; it is given the record
     * and its index in mData.
     */
    private OnItemLongClickListener longClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, WishHistory wishHistory, int position);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Register this before the list is bound, because rows already bound get no long-click handler
     * until they are bound again.
     */
    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
