/*
 * Renders PlaceSuggestionResult entries into item_simple_list rows and picks the layout by the
 * type field. A searchWord entry shows only its name. Every other entry shows a title, a subtitle,
 * and either the default icon or a brand logo. The subtitle comes from typeName, or from a fixed
 * label for a known type. The data list and context are fields inherited from RecyclerAdapter, and
 * moveToTop lets a caller move a chosen entry to the front.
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

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.helper.TextHighlighter;

import java.util.List;

public class PlaceSuggestionAdapter extends RecyclerAdapter<PlaceSuggestionResult, PlaceSuggestionAdapter.PlaceSuggestionHolder> {
    public PlaceSuggestionAdapter(Context context, List<PlaceSuggestionResult> mockData) {
        super(context, mockData);
    }

    @Override
    public void bindHolder(PlaceSuggestionHolder holder, int position) {
        // A null entry skips all binding, leaving a recycled row as it was last shown.
        PlaceSuggestionResult data = this.data.get(position);
        if (data != null) {
            //searchWord类型只显示搜索词
            if (TextUtils.equals(data.type, "searchWord")) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.searchWordView.setVisibility(View.VISIBLE);
                holder.searchWordView.setText(data.name);
            } else {
                // Rows are reused between the two kinds, so everything the searchWord branch hides
                // is made visible again here.
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.searchWordView.setVisibility(View.GONE);
                TextHighlighter.setSuffixSmallText(holder.titleView, data.name);
                holder.titleView.setGravity(Gravity.LEFT);
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.leftSearchImgContainer.setVisibility(View.VISIBLE);
                // A non-empty typeName is shown as is. Otherwise a known type maps to a fixed
                // label, so station with no typeName shows 地铁. An unknown or empty type hides the
                // subtitle.
                if (!TextUtils.isEmpty(data.typeName)) {
                    holder.subtitleView.setText(data.typeName);
                } else if (TextUtils.isEmpty(data.typeName) && !TextUtils.isEmpty(data.type)) {
                    switch (data.type) {
                        case "hobby":
                            holder.subtitleView.setText("室友爱好");
                            break;
                        case "busiArea":
                            holder.subtitleView.setText("商圈");
                            break;
                        case "subway":
                            holder.subtitleView.setText("地铁线");
                            break;
                        case "station":
                            holder.subtitleView.setText("地铁");
                            break;
                        case "constellation":
                            holder.subtitleView.setText("室友星座");
                            break;
                        case "district":
                            holder.subtitleView.setText("行政区");
                            break;
                        case "community":
                            holder.subtitleView.setText("小区");
                            break;
                        case "career":
                            holder.subtitleView.setText("室友职业");
                            break;
                        // Types without a label hide the subtitle, and this includes the two brand
                        // types handled below.
                        default:
                            holder.subtitleView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
                // Brand types swap the default icon for the logo view. Any other type restores the
                // icon and hides the logo, which undoes a reused brand row.
                if (TextUtils.equals("preferredBrand", data.type)) {
                    //优选品牌加载网络logo
                    holder.iconView.setVisibility(View.GONE);
                    holder.preferredLogoView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(data.logoImage).into(holder.preferredLogoView);
                } else if (TextUtils.equals("commonBrand", data.type)) {
                    //普通品牌显示默认图标
                    holder.iconView.setVisibility(View.GONE);
                    holder.preferredLogoView.setVisibility(View.VISIBLE);
                    // The common brand uses a bundled background. It also clears any Glide request
                    // on the view, so a logo loaded for an earlier preferred-brand row does not
                    // stay on top.
                    holder.preferredLogoView.setBackgroundResource(R.mipmap.ic_normal_brand);
                    Glide.with(context).clear(holder.preferredLogoView);
                } else {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.preferredLogoView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public PlaceSuggestionHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row has no layout params until they are set here to
        // full width and wrapped height.
        View view = View.inflate(context, R.layout.item_simple_list, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new PlaceSuggestionHolder(view);
    }

    /**
     * Removes the entry at position and inserts the given result at the front, so the size stays
     * the same. With [A, B, C], moveToTop(2, C) gives [C, A, B]. A position at or past the end
     * does nothing, and a negative one makes remove throw. The passed object is inserted as given,
     * even if it is not the one removed.
     */
    public void moveToTop(int position, PlaceSuggestionResult placeSuggestionResult) {
        if (data != null) {
            if (data.size() > position) {
                data.remove(position);
                data.add(0, placeSuggestionResult);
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

    class PlaceSuggestionHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        FrameLayout leftSearchImgContainer;
        ImageView iconView;
        ImageView preferredLogoView;
        TextView searchWordView;
        LinearLayout contentLayout;

        public PlaceSuggestionHolder(View itemView) {
            super(itemView);
            searchWordView = (TextView) itemView.findViewById(R.id.tv_search_word);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_search_item_content);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            leftSearchImgContainer = (FrameLayout) itemView.findViewById(R.id.fl_left_search_img);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            preferredLogoView = (ImageView) itemView.findViewById(R.id.iv_peferred_logo_icon);
        }
    }
}
