/*
 * Fills a RecyclerView with room listing rows, reading RoomInfo objects from the inherited data
 * list. createItemViewHolder inflates a row and onBindViewHolder hands it to bindItemView.
 * bindItemView sets the image, two rows of tag icons, the title, subtitle, first metro line and
 * publish time, and a price with a smaller unit suffix. For a non-null item, each of these parts
 * is filled, hidden or emptied on every bind, so a recycled row keeps nothing from its earlier
 * item.
 */
package com.oblabex.renter.adapter.brands;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class PreferredBrandRoomAdapter extends RecyclerAdapter {
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }


    /**
     * data is the untyped list from RecyclerAdapter and must hold RoomInfo elements, because
     * binding casts each one. context must be an Activity, or the cast throws ClassCastException.
     */
    public PreferredBrandRoomAdapter(Context context, List data) {
        super(context);
        this.data = data;
        activity = (Activity) context;
    }

    public void bindItemView(final ItemViewHolder holder, final int position) {
        // An element that is not a RoomInfo throws ClassCastException here. A null element skips
        // binding and leaves the row as it was last bound.
        RoomInfo obj = (RoomInfo) data.get(position);
        if (obj != null) {
            // With no image URL any pending load is cleared and the image emptied, so a recycled
            // row does not keep its previous image.
            if (!TextUtils.isEmpty(obj.imageNew)) {
                Glide.with(context)
                        .load(obj.imageNew)
                        .into(holder.imgIcon);
            } else {
                // Besides cancelling a pending load, the drawable is emptied by hand so no earlier
                // picture stays on the recycled view.
                Glide.clear(holder.imgIcon);
                holder.imgIcon.setImageDrawable(null);
            }

            //标签设置
            if (obj.attributeConfig != null && obj.attributeConfig.size() > 0) {
                // Tag icons are rebuilt on every bind. The old ImageViews are removed, then one
                // icon per entry is added, sized 16 by 16 dp with an 8 dp left margin and loaded
                // from kv.value. For example, three entries give three icons.
                holder.layoutAttr.removeAllViews();
                for (KeyAndValue kv : obj.attributeConfig) {
                    ImageView img = new ImageView(context);
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(CommonUtils.dipToPx(MogoApplication.getInstance(), 16.0F), CommonUtils.dipToPx(MogoApplication.getInstance(), 16.0F));
                    itemLp.leftMargin = CommonUtils.dipToPx(MogoApplication.getInstance(), 8.0F);
                    img.setLayoutParams(itemLp);
                    Glide.with(context)
                            .load(kv.value)
                            .into(img);
                    holder.layoutAttr.addView(img);
                }
            } else {
                holder.layoutAttr.removeAllViews();
            }

            //标题
            if (TextUtils.isEmpty(obj.title)) {
                holder.txtTitle.setVisibility(View.GONE);
            } else {
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtTitle.setFullText(obj.title);
            }

            //信息
            if (TextUtils.isEmpty(obj.subtitleNew)) {
                holder.txtInfo.setVisibility(View.GONE);
            } else {
                holder.txtInfo.setVisibility(View.VISIBLE);
                holder.txtInfo.setText(obj.subtitleNew);
            }

            //地铁信息
            if (obj.metroInfo != null && obj.metroInfo.size() > 0) {
                // Only the first metro entry is shown, and the location icon appears only together
                // with it. Example: with two entries, just the first is displayed.
                holder.txtSubwayInfo.setText(obj.metroInfo.get(0));
                holder.imgLoc.setVisibility(View.VISIBLE);
            } else {
                // The text is emptied rather than the view hidden, which still wipes a recycled
                // row's earlier metro line.
                holder.txtSubwayInfo.setText("");
                holder.imgLoc.setVisibility(View.GONE);
            }

            //发布时间
            if (TextUtils.isEmpty(obj.lastPublishTimeText)) {
                holder.txtPublishTime.setVisibility(View.GONE);
            } else {
                holder.txtPublishTime.setVisibility(View.VISIBLE);
                holder.txtPublishTime.setText(obj.lastPublishTimeText);
            }

            //类型标签(对应rentType)

            if (obj.rentTypeConfig != null && obj.rentTypeConfig.size() > 0) {
                //出租标签
                holder.layoutAttrType.removeAllViews();
                for (KeyAndValue kv : obj.rentTypeConfig) {
                    ImageView img = new ImageView(context);
                    // Height is capped at 16 dp, and adjustViewBounds lets the width follow the
                    // image's aspect ratio within the WRAP_CONTENT params.
                    img.setMaxHeight(CommonUtils.dipToPx(MogoApplication.getInstance(), 16.0F));//最大高度限定下
                    img.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemLp.rightMargin = CommonUtils.dipToPx(MogoApplication.getInstance(), 4.0F);//各个标签间距
                    img.setLayoutParams(itemLp);
                    // The load URL is kv.value with .png appended, so a value of x loads x.png.
                    Glide.with(context)
                            .load(kv.value + ".png")
                            .into(img);
                    holder.layoutAttrType.addView(img);
                }
            } else {
                holder.layoutAttrType.removeAllViews();
            }
            //价格
            if (!TextUtils.isEmpty(obj.showPrice)) {
                SpannableStringBuilder sp = new SpannableStringBuilder();
                // formatPrice is called twice, once for the text and once for the span start, so
                // it must return the same string both times. The span runs from the formatted
                // price length to sp.length(), covering exactly the three unit characters.
                // Example: a formatted price of 4 characters gives a span from 4 to 7, drawn at
                // 0.75 of the text size.
                sp.append(CommonUtils.formatPrice(obj.showPrice)).append("元/月");
                //元/月这三字大小调整
                sp.setSpan(new RelativeSizeSpan(0.75f), CommonUtils.formatPrice(obj.showPrice).length(), sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.price.setText(sp);
            } else {
                holder.price.setText("");
            }
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent drops the layout params of the item layout's root. For
        // that reason full-width, wrap-height RecyclerView params are set by hand on the next
        // line.
        View view = View.inflate(context, R.layout.item_home_roomlist_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.img_loc)
        ImageView imgLoc;
        @Bind(R.id.layout_attr)
        LinearLayout layoutAttr;
        @Bind(R.id.txt_title)
        FullTextView txtTitle;
        @Bind(R.id.txt_info)
        TextView txtInfo;
        @Bind(R.id.txt_subway_info)
        TextView txtSubwayInfo;
        @Bind(R.id.txt_price)
        TextView price;
        @Bind(R.id.layout_attr_type)
        LinearLayout layoutAttrType;
        @Bind(R.id.txt_publishTime)
        TextView txtPublishTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
