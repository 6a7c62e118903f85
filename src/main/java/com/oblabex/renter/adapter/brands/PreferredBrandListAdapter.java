/*
 * Shows brand cards in two alternating layouts. getItemViewType keeps the base class's type unless
 * it is 1, and then picks the first or second card type by whether the position is even or odd.
 * onCreateViewHolder inflates the matching layout with a fixed 180dp height and 10dp side and
 * bottom margins. onBindViewHolder gives the first row an extra top gap, then fills name, stars,
 * room count, price range and picture.
 */
package com.oblabex.renter.adapter.brands;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;

import java.util.List;

/**
 * 运营品牌列表
 */
public class PreferredBrandListAdapter extends RecyclerAdapter<PreferredBrand, RecyclerView.ViewHolder> {

    /**
     * These values are compile-time constants because they are final and set from literals, which
     * lets onCreateViewHolder use them as case labels.
     */
    private final int firstViewType = 0x10;
    private final int secondViewType = 0x11;

    public PreferredBrandListAdapter(Context context, List<PreferredBrand> list) {
        super(context, list);
    }

    /**
     * The top margin is set on every bind, not only at creation, so a holder reused away from
     * position 0 drops the extra gap.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //设置topMargin
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The same rule is applied to either params type: 10dp at position 0 and 0 elsewhere. With
        // any other params type the margin is left untouched.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams1 = ((LinearLayout.LayoutParams) layoutParams);
            if (position == 0) {
                layoutParams1.topMargin = CommonUtils.dp2px(h, 10);
            } else {
                layoutParams1.topMargin = 0;
            }
        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams1 = ((RecyclerView.LayoutParams) layoutParams);
            if (position == 0) {
                layoutParams1.topMargin = CommonUtils.dp2px(h, 10);
            } else {
                layoutParams1.topMargin = 0;
            }
        }

        // A null brand returns after the margin step, so spacing stays correct even for empty
        // entries.
        PreferredBrand brand = g.get(position);
        if (brand == null) return;
        if (holder instanceof ItemViewHolderFirst) {
            // Each text is written only when its value is non-empty.
            if (!TextUtils.isEmpty(brand.brandName)) {
                ((ItemViewHolderFirst) holder).tvTitle.setText(brand.brandName);
            }

            // brandStars is parsed as an integer, so "4" gives a rating of 4 and a non-numeric
            // string throws NumberFormatException. Null or empty gives 0.
            if (!TextUtils.isEmpty(brand.brandStars)) {
                ((ItemViewHolderFirst) holder).rbStars.setRating(Integer.valueOf(brand.brandStars));
            } else {
                ((ItemViewHolderFirst) holder).rbStars.setRating(0);
            }

            if (!TextUtils.isEmpty(brand.roomCountNotice)) {
                ((ItemViewHolderFirst) holder).tvRoomNum.setText(brand.roomCountNotice);
            }
            if (!TextUtils.isEmpty(brand.roomPriceRange)) {
                ((ItemViewHolderFirst) holder).tvPrice.setText(brand.roomPriceRange);
            }

            // Clearing first cancels any request still pending on this reused view. Without a URL,
            // the view is only cleared.
            if (!TextUtils.isEmpty(brand.appThemeRecommendPicUrl)) {
                Glide.clear(((ItemViewHolderFirst) holder).imgeBrand);
                Glide.with(h).load(brand.appThemeRecommendPicUrl).into(((ItemViewHolderFirst) holder).imgeBrand);
            } else {
                Glide.clear(((ItemViewHolderFirst) holder).imgeBrand);
            }

        } else if (holder instanceof ItemViewHolderSecond) {
            // Same steps as the first holder, applied to the second holder's fields.
            if (!TextUtils.isEmpty(brand.brandName)) {
                ((ItemViewHolderSecond) holder).tvTitle.setText(brand.brandName);
            }

            if (!TextUtils.isEmpty(brand.brandStars)) {
                ((ItemViewHolderSecond) holder).rbStars.setRating(Integer.valueOf(brand.brandStars));
            } else {
                ((ItemViewHolderSecond) holder).rbStars.setRating(0);
            }

            if (!TextUtils.isEmpty(brand.roomCountNotice)) {
                ((ItemViewHolderSecond) holder).tvRoomNum.setText(brand.roomCountNotice);
            }
            if (!TextUtils.isEmpty(brand.roomPriceRange)) {
                ((ItemViewHolderSecond) holder).tvPrice.setText(brand.roomPriceRange);
            }

            if (!TextUtils.isEmpty(brand.appThemeRecommendPicUrl)) {
                Glide.clear(((ItemViewHolderSecond) holder).imgeBrand);
                Glide.with(h).load(brand.appThemeRecommendPicUrl).into(((ItemViewHolderSecond) holder).imgeBrand);
            } else {
                Glide.clear(((ItemViewHolderSecond) holder).imgeBrand);
            }

        }
    }


    /**
     * For base type 1, position 0 gives 0x10, position 1 gives 0x11 and position 2 gives 0x10
     * again. Parity is taken on the adapter position, so rows of other types shift the
     * alternation. Every other base type passes through unchanged.
     */
    @Override
    public int getItemViewType(int i) {
        int listItemViewType = super.getItemViewType(i);
        int viewType = listItemViewType;
        // 普通列表项按奇偶位置交替使用两种布局
        if (listItemViewType == 1) {
            if (i % 2 == 0) {
                viewType = firstViewType;
            } else {
                viewType = secondViewType;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The -1 width is MATCH_PARENT. One new params object is built per call and given to
        // whichever view is inflated.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, CommonUtils.dp2px(h, 180));
        int margin = CommonUtils.dp2px(h, 10);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;

        switch (viewType) {
            case firstViewType: {
                View view = LayoutInflater.from(h).inflate(R.layout.item_preferred_brand_list_first, parent, false);
                view.setLayoutParams(layoutParams);
                return new ItemViewHolderFirst(view);
            }
            case secondViewType: {
                View view = LayoutInflater.from(h).inflate(R.layout.item_preferred_brand_list_second, parent, false);
                view.setLayoutParams(layoutParams);
                return new ItemViewHolderSecond(view);
            }

        }
        // Any type other than the two card types falls back to the first layout.
        View view = LayoutInflater.from(h).inflate(R.layout.item_preferred_brand_list_first, parent, false);
        view.setLayoutParams(layoutParams);
        return new ItemViewHolderFirst(view);
    }

    /**
     * Has the same fields as ItemViewHolderSecond. The two classes exist so onBindViewHolder can
     * tell the layouts apart with instanceof.
     */
    static class ItemViewHolderFirst extends RecyclerView.ViewHolder {
        @Bind(R.id.imge_brand)
        ImageView imgeBrand;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.rb_stars)
        ProperRatingBar rbStars;
        @Bind(R.id.tv_room_num)
        TextView tvRoomNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        public ItemViewHolderFirst(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Separate type for odd-position cards. Its fields mirror ItemViewHolderFirst one for one.
     */
    static class ItemViewHolderSecond extends RecyclerView.ViewHolder {
        @Bind(R.id.imge_brand)
        ImageView imgeBrand;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.rb_stars)
        ProperRatingBar rbStars;
        @Bind(R.id.tv_room_num)
        TextView tvRoomNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        public ItemViewHolderSecond(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
