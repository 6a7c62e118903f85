/*
 * Shows a list of RoomInfo records as cards: a full-width cover image, a subtitle, a price line, a
 * row of attribute icons and a badge chosen by rent type. onCreateHolder and onBindHolder are the
 * base adapter's hooks and pass straight to createItemHolder and bindItem; setData swaps the whole
 * list and redraws it. Views are inflated and images loaded through the context field.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

public class MapRoomListAdapter extends BaseRecyclerAdapter2 {


    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder)holder,position);
    }

    @Override
    public void setData(List data) {
        // The given list is kept as is, and getItemCount treats a null list as empty.
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public List<RoomInfo> getData() {
        return items;
    }

    Activity context;


    protected MapRoomListAdapter(){
        super(null);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = context.getLayoutInflater().inflate(R.layout.item_map_room_list, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public void bindItem(MyViewHolder holder, int position) {
        RoomInfo data = (RoomInfo) items.get(position);

        // The image is requested at screen width by 180 dp; ic_no_img shows while loading and when
        // loading fails.
        Glide.with(context).load(data.image).override(DisplayUtil.getScreenWidth(context), DisplayUtil.dp2px(context, 180.0F)).placeholder(R.mipmap.ic_no_img).error(R.mipmap.ic_no_img).into(holder.bg);
        holder.subtitle.setText(data.subtitle);
        String price = DisplayUtil.formatPrice(data.showPrice);
        // When formatPrice gives an empty string the price view is hidden.
        if (TextUtils.isEmpty(price)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannablePrice = new SpannableStringBuilder();
            spannablePrice.append("¥").append(price).append("/月");
            // Span bounds 1 to price.length() + 1 cover just the digits between the leading ¥ and
            // the trailing /月: for price "2500" the text is ¥2500/月, and characters 1 to 5 become
            // bold and 1.3 times larger.
            spannablePrice.setSpan(new RelativeSizeSpan(1.3f), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannablePrice.setSpan(new StyleSpan(Typeface.BOLD), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(spannablePrice);
        }
        // Holders are reused, so the previous room's icons are removed before this room's are
        // added.
        holder.ll_atrribute_layout.removeAllViews();
        if (data.attributeConfig != null && data.attributeConfig.size() > 0) {
            int i = 0;
            for (KeyAndValue kv : data.attributeConfig) {
                ImageView iv = new ImageView(context);
                // Each icon is 18 dp square, with an 8 dp left gap before every icon but the
                // first.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 18.0F), DisplayUtil.dp2px(context, 18.0F));
                if (i != 0) {
                    params.leftMargin = DisplayUtil.dp2px(context, 8.0F);
                }
                iv.setLayoutParams(params);
                Glide.with(context).load(kv.value).into(iv);
                holder.ll_atrribute_layout.addView(iv);
                i++;
            }
        }

        KeyAndValue type = data.rentType;
        // Keys "1", "2" and "3" pick the single apartment, roommate and entire rent badge images.
        if ("1".equals(type.key)) {
            holder.type.setBackgroundResource(R.mipmap.ic_single_apartment);
        } else if ("2".equals(type.key)) {
            holder.type.setBackgroundResource(R.mipmap.ic_roommate);
        } else if ("3".equals(type.key)) {
            holder.type.setBackgroundResource(R.mipmap.ic_entire_rent);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the view fields below from the item view before
            // bindItem runs.
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.iv_bg)
        ImageView bg;
        @BindView(R.id.tv_subtitle)
        TextView subtitle;

        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.ll_atrribute_layout)
        LinearLayout ll_atrribute_layout;
    }
}
