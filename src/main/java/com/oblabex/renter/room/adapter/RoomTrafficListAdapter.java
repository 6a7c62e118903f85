/*
 * Fills a RecyclerView with room rows that each show picture, title, labels, price and a travel
 * time for one chosen traffic mode. onCreateItemHolder inflates a row, and the holder binds its
 * views through ButterKnife. onBindItemHolder then writes one RoomInfo into those views and
 * attaches click handlers that report the row's room to the listener. trafficMode is shared by all
 * rows and is set through the constructor, replaceDataWithMode or addDataWithMode, each time
 * before the data change. clear() empties and drops the list, and addDataWithMode creates a fresh
 * one if needed.
 */
package com.oblabex.renter.room.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.model.LabelVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.NumericUtils;
import com.oblabex.renter.room.R;

import java.util.ArrayList;
import java.util.List;

public class RoomTrafficListAdapter extends SimpleRecyclerAdapter<RoomInfo, RoomTrafficListAdapter.ItemViewHolder> {
    /**
     * May stay null. Clicks are then ignored, because both handlers check it at click time.
     */
    private OnTrafficItemClickListener listener;
    /**
     * 1 walk, 2 ride, 3 bus, 4 drive; these pick the tvDistance text in onBindItemHolder. Any
     * other value leaves that text as it was, including text from the row's previous item.
     */
    private int trafficMode;
    /**
     * Used to inflate rows, to load images through Glide, to convert dp to px and to read strings.
     */
    private Activity context;

    public RoomTrafficListAdapter(Activity context, int trafficMode, List<RoomInfo> data) {
        super(context);
        // The caller's list is kept by reference, not copied, so clear() empties that same list.
        this.mData = data;
        this.context = context;
        this.trafficMode = trafficMode;
    }

    public void setListener(OnTrafficItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // With a null parent the XML root's layout params are not applied. The next line therefore
        // sets full width and content height explicitly.
        View itemView = View.inflate(context, R.layout.room_list_item_traffic, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    /**
     * 替换数据并更新出行方式
     */
    public void replaceDataWithMode(int trafficMode, List<RoomInfo> data) {
        // Set before setNewData so that rows bound after that call already read the new mode.
        this.trafficMode = trafficMode;
        setNewData(data);
    }


    @Override
    public void onBindItemHolder(ItemViewHolder holder, RoomInfo viewBean, int position) {
        // Reads the entry from mData by position. A null entry returns at once and leaves the
        // recycled holder showing its old content. Below, most fields come from viewBean, while
        // trafficTime and the click payload come from this entry.
        final RoomInfo roomInfo = mData.get(position);
        if (roomInfo == null)
            return;
        // With 5 items, only position 4 hides its bottom divider. INVISIBLE rather than GONE keeps
        // the divider's space in the layout.
        if (position == getItemCount() - 1) {
            holder.bottomDividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomDividerLine.setVisibility(View.VISIBLE);
        }

        // The corner radius is 4dp converted to px and set before loading; the placeholder shows
        // while the image loads. With no URL, clear() removes any image a recycled holder was
        // still showing.
        if (!TextUtils.isEmpty(viewBean.pictureUrl)) {
            holder.imgIcon.setRectAdius(DensityUtils.dp2px(context, 4f));
            Glide.with(context)
                    .load(viewBean.pictureUrl)
                    .placeholder(com.oblabex.renter.common.R.mipmap.ic_placeholder_normal)
                    .into(holder.imgIcon);
        } else {
            Glide.with(context).clear(holder.imgIcon);
        }

        if (TextUtils.isEmpty(viewBean.title)) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(viewBean.title);
        }

        // 详细描述暂不用
        if (TextUtils.isEmpty(viewBean.detailDesc)) {
            holder.txtDesc.setVisibility(View.GONE);
        } else {
            holder.txtDesc.setVisibility(View.GONE);
            holder.txtDesc.setText(viewBean.detailDesc);
        }

        if (TextUtils.isEmpty(viewBean.subTitle)) {
            holder.txtInfo.setVisibility(View.GONE);

        } else {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(viewBean.subTitle);
        }

        // With no location, the text is emptied and the pin icon hidden; locLl itself stays
        // visible.
        if (!TextUtils.isEmpty(viewBean.location)) {
            holder.txtSubwayInfo.setText(viewBean.location);
            holder.imgLoc.setVisibility(View.VISIBLE);
        } else {
            holder.txtSubwayInfo.setText("");
            holder.imgLoc.setVisibility(View.GONE);
        }

        // adLabel's icon wins over adIconUrl when both are present. The ad image view is hidden
        // only when neither is set.
        if (viewBean.adLabel != null) {
            // 广告
            holder.ivAd.setVisibility(View.VISIBLE);
            Glide.with(context).load(viewBean.adLabel.getIconPicUrl()).into(holder.ivAd);
        } else if (!TextUtils.isEmpty(viewBean.adIconUrl)) {
            // 广告
            holder.ivAd.setVisibility(View.VISIBLE);
            Glide.with(context).load(viewBean.adIconUrl).into(holder.ivAd);
        } else {
            holder.ivAd.setVisibility(View.GONE);
        }

        // hotLabel
        if (viewBean.hotLabel != null && !TextUtils.isEmpty(viewBean.hotLabel.getIconPicUrl())) {
            String iconPicUrl = viewBean.hotLabel.getIconPicUrl();
            // A URL such as ".../hot" becomes ".../hot.png". The check is case-sensitive, so
            // ".../hot.PNG" also gets ".png" added.
            if (!iconPicUrl.endsWith(".png")) {
                iconPicUrl = iconPicUrl + ".png";
            }
            Glide.with(context).load(iconPicUrl).into(holder.ivHotLabel);
            holder.ivHotLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivHotLabel.setVisibility(View.GONE);
        }

        // 第二个badge
        List<RoomInfo.HotLabelBean> priceLabels = viewBean.priceLabels;
        if (priceLabels != null && !priceLabels.isEmpty()) {
            // Old icons are removed first because holders are reused; otherwise each bind would
            // append more icons to the row.
            holder.llPriceLabels.removeAllViews();
            for (int j = 0; j < priceLabels.size(); j++) {
                RoomInfo.HotLabelBean label = priceLabels.get(j);
                // Each badge is capped at 15dp high. adjustViewBounds lets its width follow the
                // image's aspect ratio, and a 4dp right margin separates badges.
                ImageView imageView = new ImageView(context);
                imageView.setMaxHeight(DensityUtils.dp2px(context, 15f));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(context, 4f);
                imageView.setLayoutParams(layoutParams);
                String url = label.getIconPicUrl();
                // An entry with an empty URL gets no view added. Its ImageView is built above and
                // then dropped.
                if (TextUtils.isEmpty(url))
                    continue;
                if (!url.endsWith(".png"))
                    url = url + ".png";
                Glide.with(context).load(url).into(imageView);
                holder.llPriceLabels.addView(imageView);
            }
        } else {
            holder.llPriceLabels.removeAllViews();
        }

        // 标签
        List<LabelVo> labels = viewBean.labels;
        if (labels != null && labels.size() > 0) {
            holder.flowLayout.removeAllViews();
            for (int i = 0; i < viewBean.labels.size(); i++) {
                // Only indices 0 to 3 are looked at, so at most four labels appear. Entries
                // skipped for an empty URL still use up one of the four.
                if (i > 3)
                    break;
                LabelVo labelVo = viewBean.labels.get(i);
                ImageView imageView = new ImageView(context);
                imageView.setMaxHeight(DensityUtils.dp2px(context, 18f));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(context, 4f);
                imageView.setLayoutParams(layoutParams);
                // Same rule as the badges: empty URLs are skipped, and ".png" is appended when
                // missing.
                if (TextUtils.isEmpty(labelVo.iconPicUrl))
                    continue;
                if (!labelVo.iconPicUrl.endsWith(".png"))
                    labelVo.iconPicUrl = labelVo.iconPicUrl + ".png";
                Glide.with(context).load(labelVo.iconPicUrl).into(imageView);
                holder.flowLayout.addView(imageView);
            }
        } else {
            holder.flowLayout.removeAllViews();
        }

        if (!TextUtils.isEmpty(viewBean.showPrice)) {
            // The bold span runs from 0 to the length of NumericUtils.getIntegerPrice(showPrice),
            // and the 0.75 size span covers the rest. This split only lines up if that length
            // equals the length of the AppUtil.getIntegerPrice text appended first.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // "2500" is all digits and, with isMaxShowPrice false, gets "元/月起". "2500.5", or any
            // price with isMaxShowPrice true, gets "元/月".
            if (viewBean.isMaxShowPrice || !TextUtils.isDigitsOnly(viewBean.showPrice)) {
                // 拼装房间价格和元/月
                builder.append(AppUtil.getIntegerPrice(viewBean.showPrice)).append("元/月");
            } else {
                builder.append(AppUtil.getIntegerPrice(viewBean.showPrice)).append("元/月起");
            }
            // 设置字体加粗
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, NumericUtils.getIntegerPrice(viewBean.showPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 设置元/月字体大小
            builder.setSpan(new RelativeSizeSpan(0.75f), NumericUtils.getIntegerPrice(viewBean.showPrice).length(), builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.txtPrice.setText(builder);

        } else {
            // Emptied so that a recycled row does not keep the previous room's price.
            holder.txtPrice.setText("");
        }
        if (trafficMode == 1) {
            holder.tvDistance.setText(context.getString(R.string.traffic_mode_walk_line));
        } else if (trafficMode == 2) {
            holder.tvDistance.setText(context.getString(R.string.traffic_mode_ride_line));
        } else if (trafficMode == 3) {
            holder.tvDistance.setText(context.getString(R.string.traffic_mode_bus_line));
        } else if (trafficMode == 4) {
            holder.tvDistance.setText(context.getString(R.string.traffic_mode_drive_line));
        }
        if (!TextUtils.isEmpty(roomInfo.trafficTime)) {
            // For example, trafficTime "15" followed by the minute string read from resources.
            String timeText = roomInfo.trafficTime + context.getString(R.string.minute);
            if (!TextUtils.isEmpty(timeText)) {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(timeText);
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        // A new handler is set on every bind and captures this row's roomInfo. It replaces the old
        // one, so a recycled row reports its current room.
        holder.mFlNavigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNavigationClick(roomInfo);
                }
            }
        });
        holder.llRoomInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRoomInfoClick(roomInfo);
                }
            }
        });
    }

    /**
     * Receives the bound RoomInfo of the clicked row, from either the navigation area or the room
     * info area.
     */
    public interface OnTrafficItemClickListener {
        void onNavigationClick(RoomInfo roomInfo);

        void onRoomInfoClick(RoomInfo roomInfo);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_navigation)
        TextView tvNavigation;
        @BindView(R.id.diliver_two)
        View diliverTwo;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_arrow)
        ImageView tvArrow;
        @BindView(R.id.mFlNavigationLayout)
        RelativeLayout mFlNavigationLayout;
        @BindView(R.id.top_divider_line)
        View topDividerLine;
        @BindView(R.id.img_icon)
        RoundImageView imgIcon;
        @BindView(R.id.iv_hot_label)
        ImageView ivHotLabel;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.iv_ad)
        ImageView ivAd;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_info)
        TextView txtInfo;
        @BindView(R.id.img_loc)
        ImageView imgLoc;
        @BindView(R.id.txt_subway_info)
        TextView txtSubwayInfo;
        @BindView(R.id.loc_ll)
        LinearLayout locLl;
        @BindView(R.id.flow_layout)
        LinearLayout flowLayout;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.ll_price_labels)
        LinearLayout llPriceLabels;
        @BindView(R.id.bottom_divider_line)
        View bottomDividerLine;
        @BindView(R.id.ll_room_info)
        LinearLayout llRoomInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears the list contents, which is also the list passed in by the caller, then drops the
     * reference and resets showErrorView before redrawing. If the list is already null, nothing
     * happens.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
            mData = null;
            showErrorView = false;
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据并更新出行方式
     */
    public void addDataWithMode(int trafficMode, List<RoomInfo> data) {
        // clear() may have set mData to null, so a fresh list is created before addData appends to
        // it.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        this.trafficMode = trafficMode;
        addData(data);

    }
}
