/*
 * Renders a list of place suggestions in two row layouts: items whose type is "preferredBrand" get
 * a row with a logo image, star rating and room count, and all others get a normal row with title,
 * type label, icon or brand logo, and room count. getItemViewType and bindHolder each derive the
 * layout from the same type test, and createItemHolder builds the matching holder, so the casts in
 * bindHolder depend on those two rules staying in step. The keyword set through setKeyword is
 * shared by every bind and passed with each item's name to fill the title.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.helper.TextHighlighter;
import com.oblabex.renter.room.rating.ValueUtil;

import java.util.List;

public class PlaceSuggestionAdapter2 extends RecyclerAdapter<PlaceSuggestionResult, RecyclerView.ViewHolder> {

    /**
     * Search text handed to TextHighlighter for every title; it is null until setKeyword is
     * called, and a new value only reaches rows bound afterwards.
     */
    String keyword;

    /**
     * Row type codes are compile-time constants, so createItemHolder can use them as switch
     * labels, and they stay clear of 0 (footer) and 1 (empty view) from getItemViewType.
     */
    protected final int normalViewType = 2;
    protected final int preferredBrandViewType = 3;

    public PlaceSuggestionAdapter2(Context context, List<PlaceSuggestionResult> data) {
        super(context, data);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type is recomputed from the item, not read from the holder, so this test must
        // match getItemViewType or the casts below throw ClassCastException. A null item counts as
        // a normal row, and its views are left as they were.
        PlaceSuggestionResult suggestionResult = data.get(position);
        int viewType = suggestionResult != null && TextUtils.equals(suggestionResult.type, "preferredBrand") ? preferredBrandViewType : normalViewType;
        if (viewType == normalViewType) {
            NormalHolder normalHolder = (NormalHolder) holder;
            if (suggestionResult != null) {
                TextHighlighter.setStyledText(context, normalHolder.titleView, keyword, suggestionResult.name);

                // A typeName sent with the item wins. The switch supplies a Chinese label only
                // when typeName is empty and type is not, and an unrecognised type leaves the
                // label empty.
                String typeName = suggestionResult.typeName;
                if (TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(suggestionResult.type)) {
                    switch (suggestionResult.type) {
                        case "career":
                            typeName = "室友职业";
                            break;
                        case "hobby":
                            typeName = "室友爱好";
                            break;
                        case "constellation":
                            typeName = "室友星座";
                            break;
                        case "busiArea":
                            typeName = "商圈";
                            break;
                        case "station":
                            typeName = "地铁站";
                            break;
                        case "subway":
                            typeName = "地铁线";
                            break;
                        case "district":
                            typeName = "行政区";
                            break;
                        case "community":
                            typeName = "小区";
                            break;
                    }
                }
                normalHolder.subtitleView.setText(typeName);

                // Both visibilities are set on each bind because a recycled holder keeps whatever
                // the previous item set. Only the exact label "普通品牌" switches to the brand logo.
                if (TextUtils.equals(typeName, "普通品牌")) {
                    normalHolder.iconView.setVisibility(View.GONE);
                    normalHolder.brandLogoView.setVisibility(View.VISIBLE);
                } else {
                    normalHolder.iconView.setVisibility(View.VISIBLE);
                    normalHolder.brandLogoView.setVisibility(View.GONE);

                }

                // Builds the room count line: roomCount 12 gives "12套房子" and roomCountStrLen 2, so
                // the colorPrimaryDark value held in bottomMargin and the 1.2x size span cover
                // only the digits at [0, 2).
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                int bottomMargin = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                int roomCountStrLen = (suggestionResult.roomCount + "").length();
                spannableString.append(String.format("%d套房子", suggestionResult.roomCount));
                spannableString.setSpan(new ForegroundColorSpan(bottomMargin), 0, roomCountStrLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, roomCountStrLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                normalHolder.roomCountView.setText(spannableString);
            }
        } else if (viewType == preferredBrandViewType) {
            PreferredBrandHolder preferredBrandHolder = (PreferredBrandHolder) holder;
            if (suggestionResult != null) {
                // Loads logoImage into iconView through Glide. starLv is converted with
                // ValueUtil.toInteger before it reaches the rating bar.
                Glide.with(context).load(suggestionResult.logoImage).into(preferredBrandHolder.iconView);
                TextHighlighter.setStyledText(context, preferredBrandHolder.titleView, keyword,
                        suggestionResult.name);
                preferredBrandHolder.ratingBar.setRating(ValueUtil.toInteger(suggestionResult.starLv));

                // The same digit-highlighted room count as the normal row.
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                int bottomMargin = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                int roomCountStrLen = (suggestionResult.roomCount + "").length();
                spannableString.append(String.format("%d套房子", suggestionResult.roomCount));
                spannableString.setSpan(new ForegroundColorSpan(bottomMargin), 0, roomCountStrLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, roomCountStrLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                preferredBrandHolder.roomCountView.setText(spannableString);
            }
        }
    }

    public NormalHolder createNormalHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, so explicit MATCH_PARENT
        // width and WRAP_CONTENT height are applied before the holder is built.
        View view = View.inflate(context, R.layout.item_simple_list_new_normal, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NormalHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Maps the codes from getItemViewType to holders; any other code, such as footer 0 or
        // empty-view 1, returns null here.
        switch(viewType){
            case normalViewType:
                return createNormalHolder(parent, viewType);
            case preferredBrandViewType:
                return createPreferredBrandHolder(parent, viewType);
        }
        return null;
    }

    public PreferredBrandHolder createPreferredBrandHolder(ViewGroup parent, int viewType) {
        // The same inflation as createNormalHolder, using the preferred-brand row layout.
        View view = View.inflate(context, R.layout.item_simple_list_new_preferred_brand, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PreferredBrandHolder(view);
    }

    /**
     * Looks up the normal row's views once per inflated view so that binds reuse them; bindHolder
     * shows exactly one of iconView and brandLogoView.
     */
    public static class NormalHolder extends RecyclerView.ViewHolder{
        View rootView;
        ImageView iconView;
        ImageView brandLogoView;
        TextView titleView;
        TextView subtitleView;
        TextView roomCountView;

        public NormalHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = rootView.findViewById(R.id.icon);
            brandLogoView = rootView.findViewById(R.id.iv_normal_brand_logo_icon);
            titleView = rootView.findViewById(R.id.title);
            subtitleView = rootView.findViewById(R.id.subtitle);
            roomCountView = rootView.findViewById(R.id.tv_room_numbers);
        }
    }

    /**
     * Looks up the preferred-brand row's views once per inflated view, including the rating bar
     * that receives starLv.
     */
    public static class PreferredBrandHolder extends RecyclerView.ViewHolder{
        View rootView;
        ImageView iconView;
        TextView titleView;
        TextView subtitleView;
        ProperRatingBar ratingBar;
        TextView roomCountView;

        public PreferredBrandHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = rootView.findViewById(R.id.icon);
            titleView = rootView.findViewById(R.id.title);
            subtitleView = rootView.findViewById(R.id.subtitle);
            ratingBar = rootView.findViewById(R.id.rb_stars);
            roomCountView = rootView.findViewById(R.id.tv_room_numbers);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setData(List<PlaceSuggestionResult> data) {
        super.setData(data);
    }

    @Override
    public int getItemCount() {
        // Counts only data items; a null list yields 0 rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer, the position one past the last item maps to 0, a null or empty list maps
        // to 1, and otherwise the item's type chooses between 3 and 2.
        if (hasFooterView) {
            if (data != null && position == data.size()) {
                // footer
                return 0;
            }

            if (data == null || data.isEmpty()) {
                // empty view
                return 1;
            } else {
                PlaceSuggestionResult suggestionResult = data.get(position);
                return suggestionResult != null && TextUtils.equals(suggestionResult.type, "preferredBrand") ? preferredBrandViewType : normalViewType;
            }
        } else {
            // Without a footer the same rule applies minus the footer check; for example, an item
            // of type "preferredBrand" at position 0 returns 3.
            if (data == null || data.isEmpty()) {
                // empty view
                return 1;
            } else {
                PlaceSuggestionResult suggestionResult = data.get(position);
                return suggestionResult != null && TextUtils.equals(suggestionResult.type, "preferredBrand") ? preferredBrandViewType : normalViewType;
            }
        }
    }
}
