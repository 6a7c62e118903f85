/*
 * Shows Baidu SuggestionInfo results in item_simple_list rows. The title is built by
 * TextHighlighter from the current keyword and each suggestion's key, and the subtitle is city
 * plus district. The keyword is read at bind time, so setKeyword changes only rows bound after it,
 * and rows already on screen need a notify call.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.helper.TextHighlighter;

import java.util.List;

public class SuggestionKeywordAdapter extends RecyclerAdapter<SuggestionInfo, SuggestionKeywordAdapter.SuggestionSimpleHolder> {
    /**
     * Null until setKeyword is called. It is passed to the highlighter as it is.
     */
    String keyword;

    public SuggestionKeywordAdapter(Context context, List<SuggestionInfo> mockData) {
        super(context, mockData);
    }

    @Override
    public void bindHolder(SuggestionSimpleHolder holder, int position) {
        SuggestionInfo suggestionInfo = data.get(position);
        // Null entries are skipped, leaving the reused row unchanged.
        if (suggestionInfo != null) {
            TextHighlighter.setHighlightText(context, holder.titleView, keyword, suggestionInfo.key);
            // A null city or district becomes the text null here, so the subtitle hides only when
            // both are empty strings.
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
    public SuggestionSimpleHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so row params are set explicitly to fill the width.
        View view = View.inflate(context, R.layout.item_simple_list, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new SuggestionSimpleHolder(view);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    class SuggestionSimpleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        View rootView;

        public SuggestionSimpleHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
