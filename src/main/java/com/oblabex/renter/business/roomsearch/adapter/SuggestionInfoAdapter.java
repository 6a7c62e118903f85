/*
 * Renders Baidu map SuggestionInfo results into item_simple_list rows, with the key as title and
 * city plus district as subtitle. Each bind first resets the icon area to the plain search icon,
 * because the same layout can also show a brand logo. moveToTop reorders the inherited data list.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;

import java.util.List;

public class SuggestionInfoAdapter extends RecyclerAdapter<SuggestionInfo, SuggestionInfoAdapter.SuggestionInfoViewHolder> {
    public SuggestionInfoAdapter(Context context, List<SuggestionInfo> mockData) {
        super(context, mockData);
    }

    @Override
    public void bindHolder(SuggestionInfoViewHolder holder, int position) {
        // These resets run before the null check. A null entry still gets the plain icon and
        // hidden logo, but its title and subtitle keep their old text.
        holder.leftSearchImgContainer.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.preferredLogoView.setVisibility(View.GONE);
        SuggestionInfo suggestionInfo = data.get(position);

        if (suggestionInfo != null) {
            holder.titleView.setText(suggestionInfo.key);
            holder.titleView.setGravity(Gravity.LEFT);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
            // Concatenation turns a null part into the text null, so the subtitle is hidden only
            // when both parts are empty strings. City A with district B shows AB, with no
            // separator.
            String subtitle = suggestionInfo.city + suggestionInfo.district;
            if (TextUtils.isEmpty(subtitle)) {
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(subtitle);
            }
        }
    }

    @Override
    public SuggestionInfoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // No parent is given to inflate, so full-width, wrap-height params are set by hand.
        View view = View.inflate(context, R.layout.item_simple_list, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new SuggestionInfoViewHolder(view);
    }

    /**
     * Removes the entry at position and puts the given one at index 0, keeping the size. A
     * position at or past the end is ignored, and a negative one makes remove throw.
     */
    public void moveToTop(int position, SuggestionInfo suggestionInfo) {
        if (data != null) {
            if (data.size() > position) {
                data.remove(position);
                data.add(0, suggestionInfo);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size();
    }

    class SuggestionInfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        FrameLayout leftSearchImgContainer;
        ImageView iconView;
        ImageView preferredLogoView;

        public SuggestionInfoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            leftSearchImgContainer = (FrameLayout) itemView.findViewById(R.id.fl_left_search_img);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            preferredLogoView = (ImageView) itemView.findViewById(R.id.iv_peferred_logo_icon);
        }
    }
}
